/*
 * Builds the app's tab bar from the JSON config held by the application object, and picks which
 * tab to show on each resume. When the config's customTab is "1", loadTabsBasedOnConfig adds one
 * TabHost tab per shown entry, using getAppIntentForTab for its Intent and getIndicatorView for
 * its icon and title. It records id→index and index→Intent maps on the application object, then
 * adds optional badge counters; otherwise the base class loads the tabs. onResume reads those maps
 * with the notification fields set by JCPRegistryActivity.onCreate, switches tab and clears those
 * fields. showApplicationAfterUpdate restarts this controller in a new task.
 */
package com.oblevio.registry.mobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.oblevio.catalog.HybridAppTabController;
import com.oblevio.helper.Constants;
import com.oblevio.helper.Log;
import com.oblevio.registry.R;
import com.oblevio.registry.ua.UAInboxFragmentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JCPRegistryAppTabController extends HybridAppTabController {

	/**
	 * Tab id looked up in the application's id→index map to find the deals tab, both for
	 * notification routing and for rich-push launches.
	 */
	public final static String DealsStr = "deals";

	/**
	 * Reset to false on each loadTabsBasedOnConfig call and set true only when customTab is "1".
	 * It also chooses the badge anchor id.
	 */
	public boolean isCustomTab = false;

	@Override
	protected void onResume() {
		super.onResume();

		Log.e("JCPRegistryAppTabController", "onResume"
				+ ((JCPRegistryApplication) appObj).isLoadedFromNotification);

		// A notification launch with a message id copies that id onto the deals tab's stored
		// Intent before switching tabs. If no deals tab is mapped, or no tab mapper exists yet, the
		// lookup throws and no extras are set.
		if (((JCPRegistryApplication)appObj).isLoadedFromNotification &&
				((JCPRegistryApplication)appObj).messageId != null) {

			try {
				Integer index = (Integer) appObj.getTabIdIndexMapper().get(DealsStr);
				Intent intent = (Intent) appObj.getTabIndexIntentMapper().get(
						String.valueOf(index));
				if (intent != null) {
					intent.putExtra("isLoadedFromNotification", Boolean.TRUE);
					intent.putExtra(JCPRegistryApplication.MESSAGE_ID_RECEIVED_KEY,
							((JCPRegistryApplication)appObj).messageId);


				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The tab switch and the clearing of the notification fields happen only once an id map
		// exists. With no map the flags stay set until a later resume.
		JSONObject obj = appObj.getTabIdIndexMapper();

		Log.d("onResume", "obj " + obj);
		if (null != obj) {

			JSONObject defConfig = appObj.getConfigDetails();

			// Stays 0 when the config is missing, so switchTabFor then selects the first tab.
			int defTabindex = 0;

			if (null != defConfig) {
				try {
					String defTabId = "shop";
					// optInt gives 0 when no "shop" tab is mapped. This value is kept whenever a
					// lookup below throws, since the catch leaves defTabindex as it stands.
					defTabindex = appObj.getTabIdIndexMapper().optInt(defTabId);

					// Order of choice: a rich push goes to deals, and any other message id goes to
					// the configured default tab. Otherwise a saved index of 0 or more is
					// restored, and failing that the configured default is used. Example: no
					// notification and a saved index of 2 selects tab 2.
					int lastsavedIdx = getCurrentTabIndex();
					if (((JCPRegistryApplication)appObj).isRichPushMessage) {
						defTabindex = (Integer) appObj.getTabIdIndexMapper().get(
								DealsStr);
					} else if (((JCPRegistryApplication)appObj).messageId != null && !((JCPRegistryApplication)appObj).isRichPushMessage) {

						defTabId = defConfig.getString("defaultTabId");
						defTabindex = obj.getInt(defTabId);
					}

					else if(lastsavedIdx > -1){
						defTabindex = lastsavedIdx;
					}

					else {

						defTabId = defConfig.getString("defaultTabId");
						defTabindex = obj.getInt(defTabId);
					}
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
			// Clearing the three fields after the switch means a later resume without a new
			// notification uses the saved-index or default branch instead of routing again.
			appObj.switchTabFor(defTabindex);
			((JCPRegistryApplication)appObj).isLoadedFromNotification = false;
			((JCPRegistryApplication)appObj).messageId = null;
			((JCPRegistryApplication)appObj).isRichPushMessage = false;
		}
	}
	
	@Override
	protected View getIndicatorView(Drawable img, String title) {

		ViewGroup bar = (ViewGroup) LayoutInflater.from(mTabHost.getContext()).inflate(
				R.layout.tablayout, null);

		ImageView imgv = (ImageView) bar.findViewById(R.id.icon);
		TextView tv = (TextView) bar.findViewById(R.id.title);

		// Starts true and turns false only when a drawable is passed in.
		boolean isEmptyImage = true;
		boolean isEmptyTitle = (title == null || title.length() == 0);

		Log.d("", "isEmptyImage " + isEmptyImage + " isEmptyTitle "
				+ isEmptyTitle);

		if (img != null) {
			isEmptyImage = false;
			
			// setBackground exists only from API 16, so older devices use setBackgroundDrawable.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				imgv.setBackground(img);
			else
				imgv.setBackgroundDrawable(img);

			// For an icon-only tab the icon is centred vertically with a 7 dp bottom margin.
			// Example: at display density 2.0, applyDimension returns 14.0 and the int cast gives
			// 14 px.
			if (isEmptyTitle) {
				RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) imgv
						.getLayoutParams();
				iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				int marginPx = (int) TypedValue
						.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP,
								7,
								getResources()
								.getDisplayMetrics());
				iconLayoutParams.setMargins(0, 0, 0, marginPx);
				imgv.setLayoutParams(iconLayoutParams);

			}
		}

		if (!isEmptyTitle) {
			tv.setText(title);
			tv.setVisibility(View.VISIBLE);
			// For a title-only tab the title is centred in the bar, since no icon sits beside it.
			if (isEmptyImage) {
				RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) tv
						.getLayoutParams();
				titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				tv.setLayoutParams(titleLayoutParams);
			}
		}

		return bar;
	}

	/**
	 * Returning null means loadTabsBasedOnConfig passes null to setDividerDrawable for the custom
	 * tab bar.
	 */
	@Override
	public Drawable getTabDividerDrawable() {
		Log.d(" Divider ", "Registry Tab divider");
		return null;
	}

	@Override
	public Intent getAppIntentForTab(JSONObject tabObj, int tabindex)
			throws Exception {
		String defaultAppUrl = null;
		String tabType = tabObj.getString("type");
		// A non-numeric type throws NumberFormatException out of this method. In
		// loadTabsBasedOnConfig that ends the tab loop in its catch.
		int tabTypeInt = Integer.parseInt(tabType);
		// The URL is optional and stays null when data or data.url is missing.
		if (tabObj.has("data")) {
			JSONObject dataObj = (JSONObject) tabObj.get("data");
			if (dataObj.has("url")) {
				defaultAppUrl = dataObj.getString("url");
			}
		}

		Intent intent;

		if (tabTypeInt == Constants._TAB_TYPE_WEBVIEWCONTROLLER_) {
			intent = new Intent(this, JCPRegistryWebViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("tabJson", tabObj.toString());
			bundle.putString("URL", defaultAppUrl);
			bundle.putInt("tabIndex", tabindex);
			bundle.putInt("tabType", tabTypeInt);
			if (tabTypeInt == Constants._TAB_TYPE_SCANVIEWCONTROLLER_) {

				bundle.putInt("themeType", Constants._SCAN_INTROACTIVITY_THEME_NORMAL);
				bundle.putInt("scanActivityType", Constants._SCANTYPE_NORMAL_);

			}

			else if (tabTypeInt == Constants._TAB_TYPE_BATCHSCANVIEWCONTROLLER_) {

				bundle.putInt("themeType", Constants._SCAN_INTROACTIVITY_THEME_NORMAL);
				bundle.putInt("scanActivityType", Constants._SCANTYPE_BATCH_);
			}

			else if (tabTypeInt == Constants._TAB_TYPE_SCANVIEWCONTROLLER_REDLASER_) {

				bundle.putInt("themeType", Constants._SCAN_INTROACTIVITY_THEME_NORMAL);
				bundle.putInt("scanActivityType", Constants._SCANTYPE_NORMAL_);
				bundle.putInt("scanActivitySdkType", Constants._SCAN_SDK_REDLASER_);

			}

			// Assign this intent bundle to the activity to create view
			intent.putExtra("viewDetails", bundle);

		}

		// ua inbox detail
		else if (tabTypeInt == Constants._TAB_TYPE_UAPUSHMESSAGES_) {
			intent = new Intent(this, UAInboxFragmentActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("tabJson", tabObj.toString());
			bundle.putInt("tabIndex", tabindex);
			bundle.putInt("tabType", tabTypeInt);

			intent.putExtra("viewDetails", bundle);

		} else {

			// Whatever the source, a null Intent makes loadTabsBasedOnConfig skip that entry
			// without using up an index.
			intent = super.getAppIntentForTab(tabObj, tabindex);
		}
		return intent;

	}

	public Intent getAppIntentForType(int tabTypeInt) {

		return null;
	}

	@SuppressLint("NewApi")
	@Override
	public void loadTabsBasedOnConfig() {

		// Current index and tab count restart at 0 on each load. The index moves only when an
		// added tab's id equals the config's defaultTabId.
		setCurrentTabIndex(0);

		tabCount = 0;

		JSONObject defConfig = appObj.getConfigDetails();
		JSONObject appTabMapperObj = new JSONObject();
		JSONObject indexToIntentMapper = new JSONObject();

		try {

			int tabindex = 0;
			JSONArray finalarray = null;

			isCustomTab = false;
			// A null config throws here and the outer catch only logs it, so no tabs or maps are
			// set.
			if (defConfig.has("customTab")) {

				isCustomTab = "1".equalsIgnoreCase(defConfig.getString("customTab"));
			}

			if (isCustomTab) {
				mTabHost = (TabHost) findViewById(android.R.id.tabhost);
				// setup() must run before tabs are added to a TabHost that is found by id.
				mTabHost.setup();

				TabWidget tabWidget = mTabHost.getTabWidget();

				// Set the drawable using
				// android.graphics.drawable.Drawable object.
				tabWidget.setDividerDrawable(getTabDividerDrawable());

				// Show dividers between tabs on Honeycomb and later.
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					tabWidget
					.setShowDividers(TabWidget.SHOW_DIVIDER_MIDDLE); // divider in the middle of the TabWidget
				}

				RelativeLayout tabParentLayout = (RelativeLayout) mTabHost
						.findViewById(R.id.tabBarLayout);

				Log.d("", "tabBarLayout" + tabParentLayout);

				if (tabParentLayout != null) {
					tabParentLayout.setBackgroundColor(Color.LTGRAY);
				}

				// Setting Tabs
				try {

					finalarray = findTabsBasedOnCurrentLocale();

					if (null != finalarray) {
						for (int i = 0; i < finalarray.length(); i++) {
							JSONObject child = (JSONObject) finalarray.get(i);
							// Entries whose showInTabBar is not "1" are skipped without using an
							// index, so tab indexes stay contiguous. Example: A shown, B hidden
							// and C shown give A index 0 and C index 1. A missing showInTabBar key
							// throws and ends the loop in the catch below.
							if (child.getString("showInTabBar").equals("1")) {

								String title = null;
								String type = child.getString("type");
								int typeInt = Integer.parseInt(type);

								String id = child.getString("id");

								Intent intent = getAppIntentForTab(child,
										tabindex);

								if (intent != null) {
									if (child.has("title")) {
										title = child.getString("title");
									}

									TabHost.TabSpec spec = mTabHost.newTabSpec(id);

									saveTabIndex(child, tabindex);

									Drawable imageSrcDrawable = null;
									if (child.has("icons")) {
										try {

											JSONArray imageArray = child
													.getJSONArray("icons");
											String imageName = appObj
													.getImageNameFromJSONArray(imageArray);
											imageSrcDrawable = appObj
													.getDrawableImg(imageName);

										} catch (JSONException e) {

											e.printStackTrace();
										}
									}
									Drawable selectedImageDrawable = null;
									if (child.has("selectedIcons")) {
										try {

											JSONArray imageArray = child
													.getJSONArray("selectedIcons");
											String imageName = appObj
													.getImageNameFromJSONArray(imageArray);
											selectedImageDrawable = appObj
													.getDrawableImg(imageName);

										} catch (JSONException e) {

											e.printStackTrace();
										}
									}

									StateListDrawable bgStates = new StateListDrawable();

									// StateListDrawable uses the first state set that matches, and
									// the empty set matches any state. So the selected icon must
									// be added before the default one.
									if (selectedImageDrawable != null) {
										bgStates.addState(
												new int[] { android.R.attr.state_selected },
												selectedImageDrawable);
									}

									bgStates.addState(new int[] {},
											imageSrcDrawable);

									View indicatorView = getIndicatorView(
											bgStates, title);

									spec.setIndicator(indicatorView);

									// These two maps, stored on the application object below, are
									// what onResume uses to find the deals and default tabs and
									// their Intents.
									indexToIntentMapper.put(
											String.valueOf(tabindex), intent);
									appTabMapperObj.put(id, tabindex);
									spec.setContent(intent);

									// add the spec
									mTabHost.addTab(spec);

									// The matching tab becomes the one shown first. If several
									// entries match, the last one wins.
									if (defConfig.getString("defaultTabId")
											.equalsIgnoreCase(
													child.getString("id"))) {
										performSingleClickActionTabbarHide(child);

										setCurrentTabIndex(tabindex);
									}
									tabCount++;
									tabindex++;
								}
							}
						}

						// Runs only when the tab array is non-null, and shows index 0 when no
						// entry matched defaultTabId.
						mTabHost.setCurrentTab(getCurrentTabIndex());
						mTabHost.setOnTabChangedListener(this);
						setBackgroundColorForSelectedTab(getCurrentTabIndex());

					}

				} catch (Exception e) {
					Log.e("HybridAppTabController",
							"Exception when loading tabs >>>>" + e.toString());
				}

				try {
					// Runs even after the tab loop failed, so the maps then hold only the tabs
					// added before the error.
					appObj.setTabIdIndexMapper(appTabMapperObj); // storing all
					// tab's Index
					// with Ids
					appObj.setTabIndexIntentMapper(indexToIntentMapper);
					appObj.setTabHost(mTabHost);

					// The bar is shown by default. A showTabBar value other than "1" or "true"
					// (any case for "true") hides it, and so does having one tab or none. Example:
					// showTabBar "1" with a single tab still hides the bar.
					boolean isTabBarShown = true;
					if (defConfig.has("showTabBar")) {
						isTabBarShown = defConfig.getString("showTabBar")
								.equals("1") || defConfig
								.getString("showTabBar").equalsIgnoreCase(
										"true");
					}

					Log.d("HybridAppTabController-loadTabsBasedOnConfig",
							"tab count:" + tabCount);

					if (isTabBarShown && tabCount > 1)
						appObj.setTabBarShown(true);
					else {
						findViewById(android.R.id.tabs).setVisibility(View.GONE);
						appObj.setTabBarShown(false);

					}
				} catch (Exception e) {
					Log.e("HybridAppTabController-loadTabsBasedOnConfig",
							"Exception" + e.toString());
				}

				// loading the badge view
				if (finalarray != null) {
					TabHost tabHost = getTabHost();

					// For each entry that became a tab, countidx is the position passed to
					// getChildTabViewAt. It also becomes the click tag and the badge view's id.
					int countidx = 0;
					for (int i = 0; i < finalarray.length(); i++) {
						JSONObject child = (JSONObject) finalarray.get(i);

						// Repeats the first loop's filter and adds the id-map check, so only
						// entries that became tabs are counted. Without the check countidx would
						// drift from the TabWidget child positions.
						if (child.getString("showInTabBar").equals("1") && appTabMapperObj.has(child.getString("id"))) {

							View tab = tabHost.getTabWidget().getChildTabViewAt(
									countidx);

							View imageview = tab.findViewById(R.id.icon);
							tab.setTag(Integer.valueOf(countidx));
							tab.setOnClickListener(this);
							imageview.getWidth();
							imageview.getHeight();

							JSONArray iconsarray = null;

							if (child.has("badgeIcons")) {
								iconsarray = child.getJSONArray("badgeIcons");

							}
							// A badge is built only for entries with a non-empty badgeIcons array,
							// and it is added hidden.
							if (iconsarray != null && iconsarray.length() > 0) {
								TextView bagcount = new TextView(this);
								RelativeLayout.LayoutParams bagcountParam = new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.WRAP_CONTENT,
										RelativeLayout.LayoutParams.WRAP_CONTENT);
								bagcountParam
								.addRule(
										RelativeLayout.ALIGN_PARENT_RIGHT,
										isCustomTab ? R.id.icon
												: android.R.id.icon);
								bagcount.setLayoutParams(bagcountParam);
								bagcount.setTextSize(
										TypedValue.COMPLEX_UNIT_DIP, 10);
								bagcount.setTypeface(Typeface.DEFAULT_BOLD);
								bagcount.setTextColor(Color.WHITE);
								bagcount.setVisibility(View.GONE);
								bagcount.setGravity(Gravity.CENTER);

								String imageNameLocal = null;
								JSONObject imageMapper = appObj
										.getImageMapper();
								// Uses the first badge URI the image mapper knows, and the bundled
								// icn_bagitemcount background if none is known. Example: with
								// badgeIcons [a, b] and only b mapped, b's local image is used.
								for (int index = 0; index < iconsarray
										.length(); index++) {
									String imageStrURI = iconsarray
											.getString(index);
									if (imageMapper.has(imageStrURI)) {
										imageNameLocal = imageMapper
												.getString(imageStrURI);
										break;
									}
								}
								if (imageNameLocal != null) {

									Drawable d = appObj
											.getDrawableImg(imageNameLocal);
									if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
										bagcount.setBackground(d);
									} else {
										bagcount.setBackgroundDrawable(d);
									}
								} else {
									bagcount.setBackgroundResource(R.drawable.icn_bagitemcount);
								}
								// The badge's view id is its tab position, so tab 0's badge has id
								// 0. It is attached only when the tab view is a ViewGroup.
								bagcount.setId(countidx);
								if (tab instanceof ViewGroup) {
									Log.d("load on tab", "Adding count");
									((ViewGroup) tab).addView(bagcount);
								}

							}

							countidx++;

						}
					}
				}

			} else {
				// Without customTab "1" the base class builds the tabs, and none of the steps
				// above run.
				super.loadTabsBasedOnConfig();
			}

		} catch (Exception ex) {
			Log.e("JCPRegistryAppTabController", "Exception when loading tabs >>>>" + ex.toString());
		}

	}

	@Override
	public void showApplicationAfterUpdate() {
		// Show the tab controller activity and finish this one

		Intent startMain = new Intent(Intent.ACTION_VIEW);
		// Starts a fresh tab controller in a new task, then finishes this instance unless it is
		// already finishing.
		startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startMain.setClassName(this, JCPRegistryAppTabController.class.getName());
		startActivity(startMain);
		if (!this.isFinishing())
			finish();
	}

}
