/*
 * Keeps the process-wide state of the hybrid app. At creation it reads the bundled settings, the
 * localized strings and the stored data store; the configuration comes from the data store when a
 * downloaded one is there, else from a bundled asset, and property lookups fall back from
 * configuration to settings. The data store is one JSONObject changed in memory by setters and
 * written whole by writeAppDataStoreToStore, so a change is lost unless a write follows. Tab
 * activities register their host, controller and id-to-index maps here, which tab switching and
 * badges use. Scan results become a URL or JS call, directly or through a server lookup, and go to
 * the configured tab.
 */
package com.oblevio.catalog;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.zxing.Result;
import com.oblevio.helper.Constants;
import com.oblevio.helper.Log;
import com.oblevio.helper.SKHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application base of the hybrid app: configuration and settings, the app data store, the
 * localized strings and the state of the tab bar that the activities share.
 */
public class HybridApplication extends Application {

	public PushNotificationInterface pushNotification;

	private JSONObject settings;
	private JSONObject localConfig;
	/**
	 * Starts empty and is replaced by the stored file's content; readJson yields an empty object
	 * on failure, so it is never null.
	 */
	private JSONObject appDataStore;
	private Localizer localizer;
	private JSONObject jsScriptJson;

	private HybridAppTabController tabControllerActivity;
	private TabHost tabHost;
	private JSONObject tabIdIndexMapper;
	private JSONObject tabIndexIntentMapper;
	private boolean tabBarShown;
	/**
	 * -1 means no such tab, so it never equals a real tab index in switchTabFor.
	 */
	private int storeTabId = -1;
	private int shopTabId = -1;
	private int scanTabId = -1;
	private int backTabId = -1;
	private final Map<String, WebView> webViewObjects = new HashMap<String, WebView>();
	/**
	 * Created once and final; callers change its contents in place.
	 */
	private final JSONObject toggleTabJSON = new JSONObject();
	private boolean onActivityResult;
	private boolean splashScreenShown;

	private Bitmap scannedImage;
	private Result scannedRawResult;

	@Override
	public void onCreate() {
		super.onCreate();
		settings = readJson(getResources().openRawResource(R.raw.applicationsettings_raw));
		localizer = new Localizer(readJson(getResources().openRawResource(R.raw.strings)));
		appDataStore = new JSONObject();
		// Only a failing FileInputStream lands here; a file that does not parse already yields an
		// empty object from readJson.
		try {
			File store = new File(getFilesDir(), Constants._APP_DATASTORE_LOCAL_PATH_);
			if (store.exists())
				appDataStore = readJson(new FileInputStream(store));
		} catch (Exception e) {
			Log.e("HybridApplication-onCreate", "cannot read the app data store " + e);
		}
		// Runs last, so an override sees settings and the data store loaded.
		initializePushNotification();
	}

	private static JSONObject readJson(InputStream in) {
		try {
			// The inner finally closes the stream even when parsing fails, and the outer catch
			// turns any failure, including close, into an empty object.
			try {
				return new JSONObject(IOUtils.toString(in, "UTF-8"));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e("HybridApplication-readJson", e.toString());
			return new JSONObject();
		}
	}

	/** The app sets pushNotification here when it uses a push service. */
	public void initializePushNotification() {
	}

	// ------------------------------------------------------------------ configuration and settings

	public JSONObject getConfigDetails() {
		// A configuration stored by the update check takes precedence over the bundled asset.
		JSONObject stored = appDataStore.optJSONObject(Constants._APP_DATASTORE_KEY_APPLICATION_CONFIG);
		if (stored != null)
			return stored;
		// The asset is read once and cached; if opening it throws, localConfig stays null, this
		// returns null and the next call tries again.
		if (localConfig == null) {
			try {
				localConfig = readJson(getAssets().open(Constants._CONFIG_FILE_LOCAL_PATH_));
			} catch (Exception e) {
				Log.e("HybridApplication-getConfigDetails", e.toString());
			}
		}
		return localConfig;
	}

	public Object getPropertyFromConfigOrSettings(String key) {
		JSONObject config = getConfigDetails();
		// A key present in the configuration wins, even when settings hold a value for it too.
		if (config != null && config.has(key))
			return config.opt(key);
		return settings.opt(key);
	}

	private boolean isSettingOn(String key) {
		Object value = getPropertyFromConfigOrSettings(key);
		// On only for the string "1" or any case of "true"; a JSON true also passes through
		// String.valueOf, but a JSON number 1 is off.
		return "1".equals(value) || "true".equalsIgnoreCase(String.valueOf(value));
	}

	public boolean isShouldLoadFromLocalPath() {
		return isSettingOn(Constants._SETTINGS_KEY_IS_OFFLINE_APP_);
	}

	public String getLocalPathZipName() {
		// The cast expects a string value; any other type throws ClassCastException.
		return (String) getPropertyFromConfigOrSettings(Constants._SETTINGS_KEY_ZIP_NAME_);
	}

	public String getDefaultCatalogName() {
		return (String) getPropertyFromConfigOrSettings(Constants._SETTINGS_KEY_DEFAULT_CATALOG_NAME_);
	}

	public boolean isShouldPlayBeepOnScan() {
		return isSettingOn(Constants._SETTINGS_KEY_SHOULD_PLAY_BEEPONSCAN_);
	}

	/** Maps the configured orientation number to the platform's ActivityInfo value. */
	public int getOrientationConstant() {
		Object value = getPropertyFromConfigOrSettings(Constants._SETTINGS_KEY_SUPPORTED_ORIENTATIONS_);
		// No value gives unspecified; a value that is not a whole number throws from parseInt to
		// the caller.
		if (value == null)
			return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		switch (Integer.parseInt(String.valueOf(value).trim())) {
		case Constants._ORIENTATION_PORTRAIT_CONFIG_:
			return Constants._ORIENTATION_PORTRAIT_ACTUAL_;
		case Constants._ORIENTATION_PORTRAIT_REVERSE_CONFIG_:
			return Constants._ORIENTATION_PORTRAIT_REVERSE_ACTUAL_;
		case Constants._ORIENTATION_LANDSCAPE_CONFIG_:
			return Constants._ORIENTATION_LANDSCAPE_ACTUAL_;
		case Constants._ORIENTATION_LANDSCAPE_REVERSE_CONFIG_:
			return Constants._ORIENTATION_LANDSCAPE_REVERSE_ACTUAL_;
		// Any number outside the four configured values falls back to unspecified.
		default:
			return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		}
	}

	public Localizer getLocalizer() {
		return localizer;
	}

	public JSONObject getJsScriptJson() {
		return jsScriptJson;
	}

	public void setJsScriptJson(JSONObject jsScriptJson) {
		this.jsScriptJson = jsScriptJson;
	}

	// ------------------------------------------------------------------ app data store

	public JSONObject getAppDataStore() {
		return appDataStore;
	}

	public void writeAppDataStoreToStore() {
		try {
			// Replaces the whole file with the current in-memory store; failures are only logged.
			FileOutputStream out = new FileOutputStream(new File(getFilesDir(), Constants._APP_DATASTORE_LOCAL_PATH_));
			try {
				out.write(appDataStore.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			Log.e("HybridApplication-writeAppDataStoreToStore", e.toString());
		}
	}

	public JSONObject getImageMapper() {
		try {
			// The mapper is kept as a JSON string inside the store, so each call parses a fresh
			// copy; a missing key gives "{}", an empty object.
			return new JSONObject(appDataStore.optString(Constants._APP_DATASTORE_KEY_IMAGE_MAPPER_, "{}"));
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	public void setImageMapper(JSONObject imageMapper) {
		try {
			appDataStore.put(Constants._APP_DATASTORE_KEY_IMAGE_MAPPER_, imageMapper.toString());
		} catch (JSONException e) {
			Log.e("HybridApplication-setImageMapper", e.toString());
		}
	}

	public boolean isHtdocsDeployed() {
		// False when the flag was never stored.
		return appDataStore.optBoolean(Constants._STORE_KEY_HTDOCS_DEPLOYED);
	}

	public void setHtdocsDeployed(boolean deployed) {
		try {
			appDataStore.put(Constants._STORE_KEY_HTDOCS_DEPLOYED, deployed);
		} catch (JSONException e) {
			Log.e("HybridApplication-setHtdocsDeployed", e.toString());
		}
	}

	/** Sets the flag and writes the data store at once. */
	public void putIsHtdocsDeployed(boolean deployed) {
		setHtdocsDeployed(deployed);
		writeAppDataStoreToStore();
	}

	public String getCurrentLocale() {
		// Falls back to the device default locale, such as "en_US", when none is stored.
		return appDataStore.optString(Constants._STORE_KEY_CURRENT_LOCALE_, Locale.getDefault().toString());
	}

	// ------------------------------------------------------------------ device

	public String getDeviceUniqueId() {
		String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// Without an ANDROID_ID a random UUID is kept in the in-memory store; it survives a
		// restart only if a later call writes the store.
		if (id == null) {
			id = appDataStore.optString("deviceId", null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				try {
					appDataStore.put("deviceId", id);
				} catch (JSONException e) {
					Log.e("HybridApplication-getDeviceUniqueId", e.toString());
				}
			}
		}
		return id;
	}

	public int getDeviceWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public boolean checkIfCameraPresent() {
		return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}

	// ------------------------------------------------------------------ tab state

	public HybridAppTabController getTabControllerActivity() {
		return tabControllerActivity;
	}

	public void setTabControllerActivity(HybridAppTabController tabControllerActivity) {
		this.tabControllerActivity = tabControllerActivity;
	}

	public TabHost getTabHost() {
		return tabHost;
	}

	public void setTabHost(TabHost tabHost) {
		this.tabHost = tabHost;
	}

	public JSONObject getTabIdIndexMapper() {
		return tabIdIndexMapper;
	}

	public void setTabIdIndexMapper(JSONObject tabIdIndexMapper) {
		this.tabIdIndexMapper = tabIdIndexMapper;
	}

	public JSONObject getTabIndexIntentMapper() {
		return tabIndexIntentMapper;
	}

	public void setTabIndexIntentMapper(JSONObject tabIndexIntentMapper) {
		this.tabIndexIntentMapper = tabIndexIntentMapper;
	}

	public boolean isTabBarShown() {
		return tabBarShown;
	}

	public void setTabBarShown(boolean tabBarShown) {
		this.tabBarShown = tabBarShown;
	}

	public void setStoreTabId(int storeTabId) {
		this.storeTabId = storeTabId;
	}

	public void setShopTabId(int shopTabId) {
		this.shopTabId = shopTabId;
	}

	public void setScanTabId(int scanTabId) {
		this.scanTabId = scanTabId;
	}

	public int getBackTabId() {
		return backTabId;
	}

	public void setBackTabId(int backTabId) {
		this.backTabId = backTabId;
	}

	public Map<String, WebView> getWebViewObjects() {
		return webViewObjects;
	}

	public JSONObject getToggleTabJSON() {
		return toggleTabJSON;
	}

	public boolean isOnActivityResult() {
		return onActivityResult;
	}

	public void setOnActivityResult(boolean onActivityResult) {
		this.onActivityResult = onActivityResult;
	}

	public void setSplashScreenShown(boolean splashScreenShown) {
		this.splashScreenShown = splashScreenShown;
	}

	/**
	 * Selects the tab and makes it the tab controller's current index. The back tab is never
	 * selected: its click goes back in the current web view.
	 */
	public void switchTabFor(int tabIndex) {
		// E.g. with backTabId 3, a call for index 3 returns without changing the selection.
		if (tabIndex == backTabId)
			return;
		HybridAppTabController controller = getTabControllerActivity();
		TabHost host = tabHost;
		if (controller != null) {
			controller.setCurrentTabIndex(tabIndex);
			// The controller's own TabHost is preferred over the one registered here.
			if (controller.mTabHost != null)
				host = controller.mTabHost;
		}
		if (host != null)
			host.setCurrentTab(tabIndex);
	}

	/**
	 * Selects the tab with this id; a JS call or URL goes to its activity as the intent extra
	 * "jscallback", which a Runnable tab activity runs.
	 */
	public void switchTabFor(String tabId, String jscallback) {
		try {
			// Tab id to index, then the index as a string to the tab's Intent; an unknown id
			// throws and is logged below.
			int tabIndex = getTabIdIndexMapper().getInt(tabId);
			Intent intent = (Intent) getTabIndexIntentMapper().get(String.valueOf(tabIndex));
			// The extra goes on the stored Intent before switching; if the newly current activity
			// is Runnable it is run at once to act on it.
			if (jscallback != null)
				intent.putExtra("jscallback", jscallback);
			switchTabFor(tabIndex);
			Activity current = getTabControllerActivity().getCurrentActivity();
			if (jscallback != null && current instanceof Runnable)
				((Runnable) current).run();
		} catch (Exception e) {
			Log.e("HybridApplication-switchTabFor", "cannot switch to tab " + tabId + " " + e);
		}
	}

	/** Shows a positive count in a badge on the tab and hides the badge for zero. */
	public void updateTabBadge(JSONObject argumentsDict) {
		try {
			int tabIndex = getTabIdIndexMapper().getInt(argumentsDict.getString(Constants._METHODTYPE_UPDATE_TABBADGE_KEY_TABID_));
			// E.g. "3" shows 3 and "0" hides the badge; a value that is not a number throws and is
			// only logged.
			int count = Integer.parseInt(argumentsDict.getString(Constants._METHODTYPE_UPDATE_TABBADGE_KEY_BADGEVALUE_));
			ViewGroup tabView = (ViewGroup) getTabHost().getTabWidget().getChildTabViewAt(tabIndex);
			// The "badge" tag lets later calls reuse the same TextView instead of adding another.
			TextView badge = (TextView) tabView.findViewWithTag("badge");
			if (badge == null) {
				badge = new TextView(this);
				badge.setTag("badge");
				tabView.addView(badge);
			}
			badge.setText(String.valueOf(count));
			badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		} catch (Exception e) {
			Log.e("HybridApplication-updateTabBadge", e.toString());
		}
	}

	public void showTabController() {
		setSplashScreenShown(true);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClassName(this, HybridAppTabController.class.getName());
		// NEW_TASK is needed to start an activity from the Application context; CLEAR_TASK drops
		// the start screen below it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	// ------------------------------------------------------------------ images

	/** The local file name that the image mapper holds for the first known URL, else null. */
	public String getImageNameFromJSONArray(JSONArray urls) {
		JSONObject mapper = getImageMapper();
		for (int i = 0; urls != null && i < urls.length(); i++) {
			String url = urls.optString(i);
			if (mapper.has(url))
				return mapper.optString(url);
		}
		return null;
	}

	public Bitmap getDrawableBitmap(String localName) {
		if (localName == null || localName.length() == 0)
			return null;
		File file = new File(getFilesDir(), localName);
		// Decoded from file on every call; a missing file gives null.
		return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
	}

	public BitmapDrawable getDrawableImg(String localName) {
		Bitmap bitmap = getDrawableBitmap(localName);
		return bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
	}

	// ------------------------------------------------------------------ outside services

	/** Analytics is an outside service: the event is logged only. */
	public void trackOnclickEvents(String category, String action, String label) {
		Log.d("HybridApplication-trackOnclickEvents", category + " / " + action + " / " + label);
	}

	public boolean canProceedWithSSLError(SslError error, String cName) {
		return Constants._FOR_HTTPS_SSLERROR_IGNORE_ISSTAGE_;
	}

	// ------------------------------------------------------------------ files for pages

	public void saveFileCallback(Boolean result, WebViewActivity wva, String jsFunction) {
		answerPage(wva, jsFunction, result, null, null);
	}

	public void getFileCallback(Boolean result, String contents, WebViewActivity wva, String jsFunction, String fileName) {
		answerPage(wva, jsFunction, result, contents, fileName);
	}

	private void answerPage(WebViewActivity wva, String jsFunction, Boolean result, String contents, String fileName) {
		// Without a page or a function name there is no one to answer.
		if (wva == null || jsFunction == null)
			return;
		try {
			JSONObject answer = new JSONObject();
			// Code 0 with "success" or 1 with "failed"; putOpt skips null values, so a save answer
			// carries neither fileName nor data.
			answer.put(Constants._SCAN_SERVER_RESPONSE_CODE_, result ? 0 : 1);
			answer.put(Constants._SCAN_SERVER_RESPONSE_MESSAGE_, result ? "success" : "failed");
			answer.putOpt("fileName", fileName);
			answer.putOpt("data", contents);
			wva.loadDataInJSFunction(jsFunction, answer.toString());
		} catch (JSONException e) {
			Log.e("HybridApplication-answerPage", e.toString());
		}
	}

	// ------------------------------------------------------------------ scanning

	public Bitmap getScannedImage() {
		return scannedImage;
	}

	public void setScannedImage(Bitmap scannedImage) {
		this.scannedImage = scannedImage;
	}

	public Result getScannedRawResult() {
		return scannedRawResult;
	}

	public void setScannedRawResult(Result scannedRawResult) {
		this.scannedRawResult = scannedRawResult;
	}

	/** A typed barcode: it must be digits only. */
	public void handleScannedData(String barcode, int scanResultType, JSONObject data, Activity activity) {
		// Trimmed before the check, so " 4006381 " passes as "4006381", while "40-06" is rejected.
		if (barcode == null || !barcode.trim().matches("[0-9]+")) {
			showScanAlert(activity, Constants._LOCALIZE_KEY_STR_ALERT_SCAN_INVALID_BARCODE_ENTERED_,
					Constants._STR_ALERT_SCAN_INVALID_BARCODE_ENTERED_);
			return;
		}
		processScannedData(barcode.trim(), scanResultType, data, activity);
	}

	public void handleScannedData(Result rawResult, Bitmap image, int scanResultType, JSONObject data, Activity activity) {
		processScannedData(rawResult.getText(), scanResultType, data, activity);
	}

	private void processScannedData(final String barcode, int scanResultType, final JSONObject data, final Activity activity) {
		try {
			// Every branch needs the result tab id; a missing key throws and ends in the
			// unexpected-error alert.
			final String tabId = data.getString(Constants._CONFIG_KEY_TAB_SCANTAB_SCANRESULT_TABID_);
			if (scanResultType == Constants._SCAN_RESULT_TYPE_PLACEHOLDER_REPLACE_) {
				String url = data.getString(Constants._CONFIG_KEY_TAB_SCANTAB_SCANRESULT_PLACEHOLDER_)
						.replace(Constants._SCAN_BARCODE_PLACEHOLDER_, barcode);
				scanLanded(tabId, url, activity);
			} else if (scanResultType == Constants._SCAN_RESULT_TYPE_JSFUNCTION_CALL_) {
				// quote wraps the barcode in escaped double quotes, e.g. barcode 123 and function
				// f give javascript:f("123").
				String js = "javascript:" + data.getString(Constants._CONFIG_KEY_TAB_SCANTAB_SCANRESULT_JSFUNCTION_)
						+ "(" + JSONObject.quote(barcode) + ")";
				scanLanded(tabId, js, activity);
			} else {
				final String url = data.getString(Constants._CONFIG_KEY_TAB_DATA_URL_)
						.replace(Constants._SCAN_BARCODE_PLACEHOLDER_, barcode);
				// Any other type asks the server off the UI thread; the answer is handled on the
				// UI thread in onPostExecute.
				new AsyncTask<Void, Void, String>() {
					@Override
					protected String doInBackground(Void... params) {
						return SKHelper.getWebServiceResponse(url);
					}

					@Override
					protected void onPostExecute(String response) {
						handleScanServerResponse(response, tabId, activity);
					}
				}.execute();
			}
		} catch (Exception e) {
			Log.e("HybridApplication-handleScannedData", e.toString());
			showScanAlert(activity, Constants._LOCALIZE_KEY_STR_ALERT_SCAN_UNEXPECTED_ERROR_,
					Constants._STR_ALERT_SCAN_UNEXPECTED_ERROR_);
		}
	}

	private void handleScanServerResponse(String response, String tabId, Activity activity) {
		if (response == null || response.length() == 0) {
			showScanAlert(activity, Constants._LOCALIZE_KEY_STR_ALERT_SCAN_NETWORK_FAILURE_,
					Constants._STR_ALERT_SCAN_NETWORK_FAILURE_);
			return;
		}
		JSONObject answer;
		try {
			answer = new JSONObject(response);
		} catch (JSONException e) {
			showScanAlert(activity, Constants._LOCALIZE_KEY_STR_ALERT_SCAN_INVALID_RESPONSE_,
					Constants._STR_ALERT_SCAN_INVALID_RESPONSE_);
			return;
		}
		// The answer needs code 0 and a URL; a missing code reads as -1 and is rejected.
		if (answer.optInt(Constants._SCAN_SERVER_RESPONSE_CODE_, -1) != 0 || !answer.has(Constants._CONFIG_KEY_TAB_DATA_URL_)) {
			showScanAlert(activity, Constants._LOCALIZE_KEY_STR_ALERT_SCAN_CANNOT_PROCESS_,
					Constants._STR_ALERT_SCAN_CANNOT_PROCESS_);
			return;
		}
		scanLanded(tabId, answer.optString(Constants._CONFIG_KEY_TAB_DATA_URL_), activity);
	}

	/** Hands the result to its tab; a scanner started for a result, not as a tab, closes. */
	private void scanLanded(String tabId, String jsOrUrl, Activity activity) {
		switchTabFor(tabId, jsOrUrl);
		// Only a scanner opened with the cancel-type key in its view bundle closes; one hosted as
		// a tab stays open.
		android.os.Bundle viewDetails = activity.getIntent().getBundleExtra(Constants._VIEW_BUNDLE_NAME_);
		if (viewDetails != null && viewDetails.containsKey(Constants._VIEW_BUNDLE_ACTIVITY_SCANACTIVITY_CANCEL_TYPE_))
			activity.finish();
	}

	private void showScanAlert(Activity activity, String key, String fallback) {
		String text = getLocalizer().getObjectForKey(key);
		// Alerts appear only when a ScanTabActivity is in charge; for any other activity nothing
		// is shown.
		if (activity instanceof ScanTabActivity)
			((ScanTabActivity) activity).showAlertDialog(text != null ? text : fallback);
	}
}
