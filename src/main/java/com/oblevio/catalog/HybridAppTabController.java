/*
 * Builds and drives a tab bar whose tabs, icons, titles, colors and click behavior come from the
 * application's JSON config, with each tab hosting its own activity through an Intent. onCreate
 * reads the config, picks the layout and asks for runtime permissions. The first onResume after
 * onCreate loads the tabs, or first extracts a local zip through CatalogUpdator while a progress
 * screen is shown. Later resumes start the config and catalog updators, and a catalog notification
 * relaunches the activity. The tab index↔intent and id↔index maps are published on the application
 * object, and onClick reads them back to decide what a tap does.
 */
package com.oblevio.catalog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.oblevio.catalogupdator.CatalogUpdator;
import com.oblevio.catalogupdator.LoadFromLocalPath;
import com.oblevio.catalogupdator.LoadFromLocalPathInterface;
import com.oblevio.catalogupdator.Utilities;
import com.oblevio.helper.Constants;
import com.oblevio.helper.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : this class is responsible for creation,updation of tabs depending upon config file.
 */
public class HybridAppTabController extends TabActivity implements LoadFromLocalPathInterface, Observer,
        View.OnClickListener, TabHost.OnTabChangeListener {

    /**
     * Filled by loadTabsBasedOnConfig from getTabHost(); it stays null until tabs are loaded,
     * which is why onWindowFocusChanged checks it before use.
     */
    public TabHost mTabHost;
    /**
     * Counts only the tabs actually added to the host, so hidden tabs and tabs without an intent
     * are left out; loadTabsBasedOnConfig shows the tab bar only when this is above one.
     */
    public int tabCount;
    // click time used for doubleclick event.
    public final static int CLICK_TIME = 5000;
    /**
     * Application object, taken from getApplicationContext() in onCreate; it holds config, data
     * store, tab maps and tab-bar state shared with the other activities.
     */
    public HybridApplication appObj;
    /**
     * A new instance is created on every resume that takes the update path in onResume.
     */
    private ConfigUpdator configUpdatorObj;
    /**
     * Replaced whenever a new catalog check starts. onStop cancels its download task, and update()
     * reads its checkType to decide whether htdocs were deployed.
     */
    private CatalogUpdator catalogUpdatorObj;
    /**
     * Config snapshot taken once in onCreate; setContentLayout and
     * setBackgroundColorForSelectedTab read this field, while the tab-building methods fetch the
     * config again from appObj.
     */
    private JSONObject configDetails;
    /**
     * True from onCreate until the first onPause, onStop or onDestroy; onResume uses it to tell
     * the first resume (load tabs) from later ones (run updators).
     */
    private boolean isFromOnCreate = false;
	/**
	 * Set only when setContentLayout picks the scrollable layout; getTabIndicator pads titles only
	 * while this is true.
	 */
	private boolean isScrollableTabBar = false;
	/**
	 * Static, so the value read in onCreate from the config key "customTab" (true only for "1") is
	 * visible across instances.
	 */
	public static boolean _isCustomTab = false;
	/**
	 * Static flag set from the "shouldShowFooterShadow" property; a shadow view is added only when
	 * this and _isCustomTab are both true.
	 */
	public static boolean _shouldShowFooterShadow = false;

    /*
     * contains if end users want to load htdocs and other resources from local
     * path instead from assets folder
     */
    LoadFromLocalPath loadLocalObj = null;
    /**
     * Cached only by showHideTabbar; the other methods look up android.R.id.tabs directly.
     */
    private TabWidget tabWidget = null;
    /**
     * Index of the tab treated as current. It is set to the default tab while loading, reapplied
     * on every focus gain, and compared in onClick to detect a repeated tap.
     */
    private int currentTabIndex = 0;
    /**
     * Time in milliseconds of the last home reload triggered by tapping the already-current tab; 0
     * until the first one.
     */
    private long tabclicktime = 0;
    /**
     * Key under which the JS script JSON holds the whitelist regular expression.
     */
    private final String _WHITE_LIST = "whitelistdomain";

    /**
     * Config must be read before setContentLayout, because the layout choice and the footer shadow
     * depend on it and on the two static flags set here.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
	    Log.d("HybridAppTabController - oncreate", "#### HybridAppTabController - oncreate ####");
		super.onCreate(savedInstanceState);
	    // A new activity instance starts with this field null, so it is filled here from the
	    // application context, which must be a HybridApplication or the cast throws.
	    if(appObj == null) {
		    Log.d("HybridAppTabController - oncreate", "Application object is null. creating new one");
	        appObj = (HybridApplication) this.getApplicationContext();
	    }
	    else {
		    Log.d("HybridAppTabController - oncreate", "Application object is not null.");
	    }

	    // The config may be null. In that case customTab is not read, and setContentLayout later
	    // falls back to the plain layout through its own catch.
	    configDetails = appObj.getConfigDetails();
		try {
			// read custom tab and footer shadow options
			if(configDetails != null)
				_isCustomTab = "1".equalsIgnoreCase(configDetails.getString("customTab"));
			// Shares the try with the customTab read. If "customTab" is missing, the JSONException
			// skips this line too and the shadow flag keeps its previous static value.
			_shouldShowFooterShadow = "true".equalsIgnoreCase((String)appObj.getPropertyFromConfigOrSettings("shouldShowFooterShadow"));
		} catch (JSONException e) {
			Log.e(this.getClass().getName()+ "_____onCreate()",e.getMessage());
		}

		// Relies on configDetails and the static flags set just above.
		setContentLayout();
		// Registers this activity on the application so other code can reach it; proceedToLoadTabs
		// itself reaches the local-path helper through this registration.
		appObj.setTabControllerActivity(this);
		setRequestedOrientation(appObj.getOrientationConstant());
	    Log.d("HybridAppTabController-onCreate", "" + configDetails);

	    // Resets the counter and raises the first-resume flag. loadLocalObj must exist before
	    // onResume, because both the tab loading and the updators use it.
	    tabCount = 0;
	    isFromOnCreate = true;
	    loadLocalObj = new LoadFromLocalPath(this, this);

		// Runtime permissions apply from API 23. Only permissions not yet granted are requested;
		// for example, if only CAMERA is already granted, the request holds the other three.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int permissionCheck = ContextCompat.checkSelfPermission(this,
					android.Manifest.permission.CAMERA);
			int permissionCheckWrite = ContextCompat.checkSelfPermission(this,
					android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int permissionCheckCoarseLocation = ContextCompat.checkSelfPermission(this,
					android.Manifest.permission.ACCESS_COARSE_LOCATION);
			int permissionCheckFineLocation = ContextCompat.checkSelfPermission(this,
					android.Manifest.permission.ACCESS_FINE_LOCATION);
			List<String> listPermissionsNeeded = new ArrayList<String>();
			// The request is issued only when at least one of the four checks fails, so an
			// all-granted app shows no dialog.
			if ((permissionCheck != PackageManager.PERMISSION_GRANTED) ||
					(permissionCheckWrite != PackageManager.PERMISSION_GRANTED) ||
					(permissionCheckCoarseLocation != PackageManager.PERMISSION_GRANTED) ||
					(permissionCheckFineLocation != PackageManager.PERMISSION_GRANTED)) {
				if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
					listPermissionsNeeded.add(Manifest.permission.CAMERA);
				}
				if (permissionCheckWrite != PackageManager.PERMISSION_GRANTED) {
					listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}
				if (permissionCheckCoarseLocation != PackageManager.PERMISSION_GRANTED) {
					listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
				}
				if (permissionCheckFineLocation != PackageManager.PERMISSION_GRANTED) {
					listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
				}
				// Request code 111 is the one matched in onRequestPermissionsResult.
				requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 111);
			}
		}
	}


	/**
	 * The handler takes no action on either outcome, so tab loading goes ahead whatever the user
	 * answers.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 111: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				}
				return;
			}
		}
	}

    @Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d("onSaveInstanceState", "onSaveInstanceState called");
		super.onSaveInstanceState(outState);
		// Keeps the image mapper string across recreation; if the data store has no "imageMapper"
		// key the JSONException is printed and nothing is saved.
		try {
			String imageDetails = appObj.getAppDataStore().getString("imageMapper");
			outState.putString("imageMapper", imageDetails);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    @Override
	protected void onRestoreInstanceState(Bundle state) {
		Log.d("onRestoreInstanceState", "onRestoreInstanceState called this.isFromOnCreate " + this.isFromOnCreate);
		try {
			// Prefers the value saved in the bundle and falls back to the data store. Any failure,
			// including a null string reaching the JSONObject constructor, is logged and leaves
			// the current mapper untouched.
			String imageDetails = state.getString("imageMapper");
			Log.d("onRestoreInstanceState", "onRestoreInstanceState imageDetails " + imageDetails);

			if(imageDetails == null) {
				imageDetails = appObj.getAppDataStore().getString("imageMapper");
			}
			appObj.setImageMapper(new JSONObject(imageDetails));
		} catch (Exception e) {
			Log.e("ConfigUpdatorActivity-onCreate","JSONexception converting imageMapper to JSON - " + e.toString());
		}
	}

    @Override
	protected void onResume() {
	    Log.d("HybridAppTabController - onResume", "........HybridAppTabController - onResume........");
	    super.onResume();

       // The first resume after onCreate builds the tabs. onPause clears the flag, so every later
       // resume skips this and takes the updator branch below.
       if(isFromOnCreate) {
            checkAndProceedToLoadTabs();
        }
        // Updators are not started when the resume comes back from an activity result; onStop
        // clears that flag again.
        if (!isFromOnCreate && !appObj.isOnActivityResult()) {
            Log.d("HybridAppTabController - onResume", "calling configupdator");

            // start configupdator
            configUpdatorObj = new ConfigUpdator(appObj, this, this, null, true);
            configUpdatorObj.checkForUpdate();

            // start catalogupdator
            Log.d("HybridAppTabController - onResume", "calling catalogupdator");
            // The updator is given this activity as both context and callback target, and is
            // observed so that update() can relaunch the activity when it notifies.
            catalogUpdatorObj = new CatalogUpdator(this, this, 1, loadLocalObj, null, 3);
            String defaultCatalogName = appObj.getDefaultCatalogName();
            // A default catalog name is passed on only when it has more than one character.
            if (defaultCatalogName != null && defaultCatalogName.length() > 1)
                catalogUpdatorObj.setDefaultCatalogName(defaultCatalogName);
            catalogUpdatorObj.startCatalogUpdator();
            catalogUpdatorObj.addObserver(this);
        }
        Log.d("hybrid app tab contrl onres ", "--------------------test");

	}

    /*
     * starts catalog updator
     */
	public void startCatalogUpdator(JSONObject jsonObjOfProperties, WebViewActivity wva, int catalogCheckType) {

		// Only one catalog updator may run at a time. If one is running, a JS callback present in
		// the properties receives {"responseCode":1,"responseMessage":"Another catalog..."} and
		// nothing starts. Otherwise a "catalogid" key is required, and catalogCheckType 2 (check
		// for update) or 1 (download) selects the task for the new updator.
		try {
			// check whether catalog updator is running or not.
			if (catalogUpdatorObj != null && catalogUpdatorObj.isUpdatorRunning()) {
				Log.d("HybridAppTabController - startCatalogUpdator", "catalog updator is running. giving call back to client");
				if (jsonObjOfProperties.has("jscallback")) {
					String jsCallbackStr = jsonObjOfProperties.getString("jscallback");
					JSONObject jsonResultToGiveCallback = new JSONObject();
					jsonResultToGiveCallback.put("responseCode", 1);
					jsonResultToGiveCallback.put("responseMessage",
							"Another catalog is being downloaded. Please try after some time.");
					// The JSON result is passed as a string to the named JS function in the
					// calling web view.
					wva.loadDataInJSFunction(jsCallbackStr, jsonResultToGiveCallback.toString());
				}
			} else {
				// take an object again for catalog update
				Log.d("HybridAppTabController - startCatalogUpdator", "catalog updator is not running. proceeding");

				// Without "catalogid" the request is dropped silently and no callback is sent.
				if (jsonObjOfProperties.has("catalogid")) {
					if (catalogCheckType == 2) {
						Log.d("HybridAppTabController - startCatalogUpdator", "taskType_checkfor_catalogUpdate");
						catalogUpdatorObj = new CatalogUpdator(this, wva, 2, loadLocalObj, jsonObjOfProperties, 2);

					} else if (catalogCheckType == 1) {
						Log.d("HybridAppTabController - startCatalogUpdator", "taskType_download_catalog");
						catalogUpdatorObj = new CatalogUpdator(this, wva, 1, loadLocalObj, jsonObjOfProperties, 2);

					}
					String defaultCatalogName = appObj.getDefaultCatalogName();
					if(defaultCatalogName!=null && defaultCatalogName.length()>1)
						catalogUpdatorObj.setDefaultCatalogName(defaultCatalogName);
					catalogUpdatorObj.startCatalogUpdator();
					catalogUpdatorObj.addObserver(this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Skips the dialog while the activity is finishing, since showing a dialog on a finishing
     * activity's window can fail.
     */
    public void showDebugAlert() {

        if(!this.isFinishing()) {
            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setCanceledOnTouchOutside(false);
            alert.setTitle("ALERT");
            alert.setMessage("app is resumed");
            alert.setButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            alert.show();
        }
    }

    /**
     * Every time the window gains focus the host is pushed back to currentTabIndex, so a tab
     * switched elsewhere without updating that index is reverted here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d("HybridAppTabController - onWindowFocusChanged","onWindowFocusChanged  " + hasFocus);

        if(mTabHost != null) {
            mTabHost.setCurrentTab(currentTabIndex);
        }
    }


	/**
	 * Returns null whatever the arguments.
	 */
	protected View getIndicatorView(Drawable d, String s) {
		return null;

	}

    /**
     * Push notifications follow the activity lifecycle: start here, reStart in onRestart, stop in
     * onStop and destroy in onDestroy, each only when the object exists.
     */
    @Override
	protected void onStart() {
		super.onStart();
		if (appObj.pushNotification != null)
		{
			appObj.pushNotification.start();
		}
	    Log.d("HybridAppTabController - onStart", "##########Hybridapptabcontroller - on start###########");
	}

    /**
     * The app data store is written on every pause. Clearing the first-resume flag sends the next
     * onResume down the updator path.
     */
    @Override
	public void onPause() {
	    Log.d("HybridAppTabController - onPause", "##########Hybridapptabcontroller -  onPause###########");

        //write appDataStore to file
		appObj.writeAppDataStoreToStore();
		isFromOnCreate = false;
		super.onPause();
	}

    @Override
    protected void onRestart() {
        super.onRestart();
	    if (appObj.pushNotification != null)
	    {
		    appObj.pushNotification.reStart();
	    }

    }

    /**
     * Clearing the activity-result flag lets the next resume start the updators. A zip download in
     * progress is cancelled with cancel(true), and its result is only logged.
     */
    @Override
	public void onStop() {
	    super.onStop();
	    isFromOnCreate = false;
		appObj.setOnActivityResult(false);
	    Log.d("HybridAppTabController - onstop" , "hybridapptabcontroller acitivity stopped.");
	    // stop catalog download if in progress
	    if (catalogUpdatorObj != null && catalogUpdatorObj.downLoadZipFilesObj != null) {
		    Log.d("HybridAppTabController -onStop", "downLoadConfigFilesObj!=null");
		    boolean hasStopped = catalogUpdatorObj.downLoadZipFilesObj.cancel(true);
		    Log.d("HybridAppTabController-onStop", "hasStopped - " + hasStopped);
	    }
	    if (appObj.pushNotification != null)
	    {
		    appObj.pushNotification.stop();
	    }
	}

    /**
     * The finishing state is only logged; cleanup is the same either way.
     */
    @Override
	public void onDestroy() {
		if(this.isFinishing()) {
			Log.d("HybridAppTabController - on destroy", "........hybridapptabcontroller acitivity to be destoryed... Someone called finish()");
		} else {
			Log.d("HybridAppTabController - on destroy", "........hybridapptabcontroller acitivity to be destoryed... Not because of is finish()");
		}
	    super.onDestroy();
		isFromOnCreate = false;
	    Log.d("HybridAppTabController - on destroy", "hybridapptabcontroller acitivity destroyed.");
		if (appObj.pushNotification != null)
		{
			appObj.pushNotification.destroy();
		}
	}


    /**
     * There are three outcomes. In local-path mode with a zip name and htdocs not yet deployed,
     * the zip is extracted by a CatalogUpdator behind a progress screen. In local-path mode with
     * htdocs deployed, tabs load at once. Without local-path mode, tabs load with config URLs. In
     * local-path mode with no zip name and nothing deployed, no tabs are built.
     */
    public void checkAndProceedToLoadTabs() {

        if (appObj.isShouldLoadFromLocalPath()) {
            Log.d("HybridAppTabController-checkAndProceedToLoadTabs", "isShouldLoadFromLocalPath - YES");
            if(appObj.getLocalPathZipName() != null && appObj.getLocalPathZipName().length() > 0
                    && !appObj.isHtdocsDeployed()) {
                catalogUpdatorObj = new CatalogUpdator(this, this, 1, loadLocalObj, null, 1);
                catalogUpdatorObj.startCatalogUpdator();
                catalogUpdatorObj.addObserver(this);
                showApplicationUpdateScreen(appObj.getLocalizer().getObjectForKey("_STR_OFFLINE_ZIP_BEING_EXTRACTED_"));
            } else if (appObj.isHtdocsDeployed()) {
                proceedToLoadTabs(true);
            }
        } else {
            Log.d("HybridAppTabController-checkAndProceedToLoadTabs", "isShouldLoadFromLocalPath - NO");
            proceedToLoadTabs(false);
        }
    }

    /*
     * displays a custom progress bar.
     */
    public void showApplicationUpdateScreen(String message) {
        // Replaces the whole content view with the message_updator layout, so the tab layout is
        // gone until the activity is relaunched.
        setContentView(R.layout.message_updator);

        ProgressBar progBar = (ProgressBar) findViewById(R.id.mu_progressBar);
        progBar.setVisibility(View.VISIBLE);
        TextView updatemessage = (TextView) findViewById(R.id.mu_updatemessage);
    	updatemessage.setText(message);
    
    }

    /**
     * Hides the progress views by id; these views exist only while the message_updator layout is
     * the content view, otherwise findViewById returns null and the call throws.
     */
    public void removeUpdateScreen() {
        Log.e("HybridAppTabController-removeUpdateScreen", "removeUpdateScreen");
        findViewById(R.id.mu_progressBar).setVisibility(View.GONE);
        findViewById(R.id.ImageView_bg).setVisibility(View.GONE);
        TextView fullScreenTextView = (TextView) findViewById(R.id.mu_updatemessage);
        fullScreenTextView.setVisibility(View.GONE);
    }


    /*
     * restarts this activity after an update
     */
    public void showApplicationAfterUpdate() {
        // Relaunches this activity as a new instance with an explicit class name and NEW_TASK,
        // then finishes the current one, so onCreate runs again and rereads the updated config.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setClassName(this, HybridAppTabController.class.getName());
        startActivity(i);
        if(!this.isFinishing()) {
            finish();
        }
    }

    @Override
    public void backFromHtdocsDeploy() {
        // update underlying isHtdocsDeployed switch to true
        appObj.putIsHtdocsDeployed(true);
        proceedToLoadTabs(true);
        removeUpdateScreen();

        // delete zip file now
        ArrayList<String> filesList = new ArrayList<String>();
        filesList.add(appObj.getLocalPathZipName() + ".zip");
        Utilities.deleteFiles(loadLocalObj.getAppDirPath(), filesList);
    }

    /**
     * The parameter is only logged; whether tab URLs are rewritten to local files is decided in
     * getAppIntentForTab from appObj's flags.
     */
    public void proceedToLoadTabs(boolean isShouldLoadFromLocalPath) {

        if(isShouldLoadFromLocalPath)
            Log.d("HybridAppTabController-proceedToLoadTabs", "isShouldLoadFromLocalPath - true");
        else
            Log.d("HybridAppTabController-proceedToLoadTabs", "isShouldLoadFromLocalPath - false");
        loadTabsBasedOnConfig();
        try {
            // The path is formed by appending "zipcode" directly to the saved-files directory
            // string. If that file exists, every tab is preloaded.
            File zipcodeFile = new File(appObj.getTabControllerActivity().getLoadLocalObj().getAppDirSavedFilesPath() + "zipcode");
            if (zipcodeFile.exists()) {
                Log.e("HybridAppTabController-proceedToLoadTabs", "zipcodeFile.exists - calling preloadWebViews");
                preloadWebViews();
            }
            else
            {
                // A location counts as set only when the data store holds a "zipcode" of exactly 5
                // characters: "12345" is set, while "1234" or "123456" are not.
                boolean bIsLocationNotSet = true;
                if (appObj.getAppDataStore().has("zipcode")) {
                    String zipCode = appObj.getAppDataStore().getString("zipcode");

                    if(zipCode!=null){
                        if(zipCode.length()==5)
                            bIsLocationNotSet = false;
                    }
                }
                // Modal-view apps with no location set get their tab bar hidden on first launch;
                // otherwise the current tab is switched to normally.
                if ("true".equalsIgnoreCase((String)appObj.getPropertyFromConfigOrSettings("isModalView")) && bIsLocationNotSet) {
                    hideTabBarForFirstLaunch();
                }
                else
                {
                    appObj.switchTabFor(currentTabIndex);
                }
            }
        } catch(Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Visits every tab from last to first with setCurrentTab so that each tab's activity is
     * created, ending on tab 0. With 4 tabs the order is 3, 2, 1, 0. It then switches to
     * "defaultTabId" once the startup model has loaded, and to index 0 otherwise.
     */
    public void preloadWebViews() {
        try {
            boolean isStartUpModelLoaded = false;
            try {
                if (appObj.getAppDataStore().has("isStartUpModelLoaded")) {
                    isStartUpModelLoaded = appObj.getAppDataStore().getBoolean("isStartUpModelLoaded");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int tabcount = mTabHost.getTabWidget().getTabCount();
            for (int i = tabcount - 1 ; i >= 0 ; i--) {
                mTabHost.setCurrentTab(i);
            }
            JSONObject configDetails = appObj.getConfigDetails();
            if (configDetails != null && isStartUpModelLoaded) {
                String tabId = configDetails.getString("defaultTabId");
                appObj.switchTabFor(tabId,null);
            }
            else
            {
                appObj.switchTabFor(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The scrollable layout is used when "isScrollableTabBar" is "1" or "true". The footer shadow
     * is added only when that key is absent, so a present-but-false key gives the plain layout
     * with no shadow. Any exception, including a null config, falls back to the plain layout.
     */
    public void setContentLayout() {
        try{
        if (configDetails.has("isScrollableTabBar")) {
            // setting scrollable tab bar
        	boolean showScrollTabBar = configDetails.getString("isScrollableTabBar").equals("1") || configDetails.getString("isScrollableTabBar").equalsIgnoreCase("true");
            if(showScrollTabBar){
                Log.d("HybridAppTabController-onCreate", "setting main_scrolltab : " + showScrollTabBar);
                setContentView(R.layout.main_scrolltab);
			    isScrollableTabBar = true;
            }else{
                Log.d("HybridAppTabController-onCreate", "setting main : " + showScrollTabBar);
                setContentView(R.layout.main);
            }
        } else {
        	// setting nonscrollable tab bar as default
            Log.d("HybridAppTabController-onCreate", "setting main : no scrolltabbar key");
            setContentView(R.layout.main);
			if (_isCustomTab && _shouldShowFooterShadow) {
			    LayoutInflater inflate = getLayoutInflater();
				ViewGroup ll=(ViewGroup) inflate.inflate(R.layout.tabshadowlayout, null);
				RelativeLayout layout=(RelativeLayout)findViewById(R.id.tabBarLayout);
				layout.addView(ll);
				// The view was inflated with no parent, so addView gave it the RelativeLayout's
				// default params; those are reused here with a rule placing the shadow directly
				// above the tab strip.
				RelativeLayout.LayoutParams rowoneshadowparam = (RelativeLayout.LayoutParams) ll.getLayoutParams();
				rowoneshadowparam.addRule(RelativeLayout.ABOVE, android.R.id.tabs);
				ll.setLayoutParams(rowoneshadowparam);
			}
        }
        }catch(Exception e){
            Log.e("HybridAppTabController-onCreate","setting main in exception" + e.toString());
            setContentView(R.layout.main);
			isScrollableTabBar = false;
        }

    }

    /**
     * Returns a new transparent ColorDrawable on each call.
     */
    public Drawable getTabDividerDrawable() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    // method to create tabs based on types and then assign events
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void loadTabsBasedOnConfig() {
        // Indexes count only tabs that are actually added. If the config lists A (shown), B
        // (showInTabBar not "1") and C (shown), then A is 0 and C is 1, and both maps and the view
        // tags use these indexes.
        currentTabIndex = 0;
        tabCount = 0;
        JSONObject configDetails = appObj.getConfigDetails();
        JSONObject tabIDIndexMapper = new JSONObject();
        JSONObject tabindexIntentMapper = new JSONObject();

        try {
            mTabHost = getTabHost();
            JSONArray tabs = findTabsBasedOnCurrentLocale();

            if (tabs != null) {
                int tabindex = 0;
                for (int i = 0; i < tabs.length(); i++) {
                    // Any tab missing "showInTabBar", "type" or "id", or with a non-numeric type,
                    // throws and ends the loop; tabs added before it remain.
                    JSONObject tab = (JSONObject) tabs.get(i);
                    //If "showInTabBar" in config is not "1", don't create the tab
                    if (!(tab.getString("showInTabBar").equals("1")))
                        continue;

                    String tabTitle = null;
                    String tabType = tab.getString("type");
                    int tabTypeInt = Integer.parseInt(tabType);
                    String tabId = tab.getString("id");

                    // A null intent (a scan tab with no camera, or an unknown type) skips the tab
                    // without using up an index.
                    Intent appIntent = getAppIntentForTab(tab, tabindex);
                    if (appIntent != null) {
                        if (tab.has("title")) tabTitle = tab.getString("title");
                        TabHost.TabSpec appSpec = mTabHost.newTabSpec(tabId);
                        // Records store, shop, scan and back tab indexes before the tab is added,
                        // using the same index the tab is about to get.
                        saveTabIndex(tab, tabindex);

                        // A toggle tab takes its title and icon from its first "toggle" entry and
                        // ignores any top-level "title"; onClick later flips between entries.
                        if(tabTypeInt == Constants._TAB_TYPE_TOGGLETABVIEWCONTROLLER_){ //toggle tab
                            JSONArray toggleTabArray = tab.getJSONArray("toggle");
                            // the first toggle entry is shown initially
                            JSONObject selectedToggleObject = toggleTabArray.getJSONObject(0);
                            tabTitle = selectedToggleObject.getString("tabTitle");
                            if (selectedToggleObject.has("icons")) {
                                JSONArray iconsArray = selectedToggleObject.getJSONArray("icons");
                                String imagename = appObj.getImageNameFromJSONArray(iconsArray);
                                BitmapDrawable imageForTab = appObj.getDrawableImg(imagename);
                                appSpec.setIndicator(getTabIndicator(tabTitle), imageForTab);
                            } else {
                                appSpec.setIndicator(getTabIndicator(tabTitle));
                            }

                        }
                        else {

                            if (tab.has("icons")) {
                                JSONArray iconsArray = tab.getJSONArray("icons");
                                String imagename = appObj.getImageNameFromJSONArray(iconsArray);
                                BitmapDrawable imageForTab = appObj.getDrawableImg(imagename);
                                if (tabTypeInt == Constants._TAB_TYPE_BACKVIEWCONTROLLER_) {
                                    // The back tab's icon starts dimmed (alpha 30 of 255) to match
                                    // its initially disabled state; onClick switches between 30
                                    // and 255.
                                    imageForTab.setAlpha(30);
                                }
                                appSpec.setIndicator(getTabIndicator(tabTitle), imageForTab);
                            } else {
                                appSpec.setIndicator(getTabIndicator(tabTitle));
                            }
                        }

                        // The index is stored as a string key because JSONObject keys are strings;
                        // onClick reads the intent's "viewDetails" extras back through this map.
                        tabindexIntentMapper.put(String.valueOf(tabindex), appIntent);
                        tabIDIndexMapper.put(tabId, tabindex);
                        appSpec.setContent(appIntent);
                        mTabHost.addTab(appSpec);
                        // The tag carries the tab's index for onClick. Setting this activity as
                        // the click listener replaces the host's default tab-click handling, so
                        // every tap goes through onClick.
                        View v = mTabHost.getTabWidget().getChildTabViewAt(tabindex);
                        v.setTag(tabindex);
                        v.setOnClickListener(this);

                        // Matched case-insensitively against "defaultTabId"; a missing key throws
                        // and ends the loop. When no tab matches, currentTabIndex stays 0.
                        if (configDetails.getString("defaultTabId").equalsIgnoreCase(tab.getString("id"))) {
                            appObj.switchTabFor(tabindex);
                            performSingleClickActionTabbarHide(tab);

                            currentTabIndex = tabindex;
                            setBackgroundColorForSelectedTab(currentTabIndex);
                        }

                        tabCount++;
                        tabindex++;

                    }
                }
                mTabHost.setCurrentTab(currentTabIndex);
            }
        } catch (Exception e) {
			Log.e("HybridAppTabController", "Exception when loading tabs >>>>" + e.toString());
			e.printStackTrace();
        }
        // A separate try, so the maps and host are published even when building stopped partway.
        try {
	        appObj.setTabIdIndexMapper(tabIDIndexMapper);
	        appObj.setTabIndexIntentMapper(tabindexIntentMapper);
	        appObj.setTabHost(mTabHost);
	        boolean showTabBar = true;
	        if (configDetails.has("showTabBar")) {
	            showTabBar = configDetails.getString("showTabBar").equals("1") ||
	            		configDetails.getString("showTabBar").equalsIgnoreCase("true");
	        }
            Log.d("HybridAppTabController-loadTabsBasedOnConfig", "tab count:"+tabCount);
	        // The bar shows only when config allows it and more than one tab exists; for example,
	        // "showTabBar":"1" with a single tab still hides it.
	        if (showTabBar && tabCount>1) {
	            appObj.setTabBarShown(true);
	        } else {
	            findViewById(android.R.id.tabs).setVisibility(View.GONE);
	            appObj.setTabBarShown(false);
	        }
        } catch(Exception exc) {
            Log.e("HybridAppTabController-loadTabsBasedOnConfig", "Exception"+exc.toString());
	    }

        // back tab is disabled initially
        if (appObj.getBackTabId() != -1) {
            mTabHost.getTabWidget().getChildTabViewAt(appObj.getBackTabId()).setEnabled(false);
            TextView title = (TextView) mTabHost.getTabWidget().getChildAt(appObj.getBackTabId()).findViewById(android.R.id.title);
            Log.d("Hybridapptabcontroller", "back title is " + title);
        }
        TabWidget widget = mTabHost.getTabWidget();
        // Stretches the tab strip to at least the device width.
        widget.setMinimumWidth(appObj.getDeviceWidth());

        // The listener is registered after all tabs are added, and colors are then applied once
        // explicitly for the selected tab.
        mTabHost.setOnTabChangedListener(this);
        setBackgroundColorForSelectedTab(currentTabIndex);

    }

    /**
     * Runs the tab's "doActionOnSingleClick" action against the host's current view: reload its
     * web view, load the given home URL, or hide the tab bar. Parse errors and missing views are
     * printed or logged and nothing else happens.
     */
    public void performSingleClickAction(String tabJsonString, String homeUrl) {
        try {
            JSONObject tabJsonObj = new JSONObject(tabJsonString);
            if (tabJsonObj.has("doActionOnSingleClick")) {
                int action = tabJsonObj.getInt("doActionOnSingleClick");
                Log.d("HybridAppTabController-OnclickListenerClass", ".....tab single click action is ...." + action);
                if (action == Constants._DOACTION_SINGLECLICK_RELOAD_) {
                    WebView wv = (WebView) (mTabHost.getCurrentView()).findViewById(R.id.webview);
                    if (wv != null) {
                        wv.reload();
                    } else
                        Log.d("HybridAppTabController-OnclickListenerClass", "wv is null");
                } else if (action == Constants._DOACTION_SINGLECLICK_RELOAD_HOME_) {
                    WebView wv = (WebView) (mTabHost.getCurrentView()).findViewById(R.id.webview);
                    if (wv != null) {
                        Log.d("HybridAppTabController-OnclickListenerClass", "URL : " + homeUrl);
                        wv.loadUrl(homeUrl);
                    } else
                        Log.d("HybridAppTabController-OnclickListenerClass", "wv is null");
                } else if (action == Constants._DOACTION_SINGLECLICK_HIDE_TABBAR_) {
                    Log.d("HybridAppTabController-OnclickListenerClass", ".....tab single click action is hide tabbar....");
                    // means do not show tab bar
                    findViewById(android.R.id.tabs).setVisibility(View.GONE);
                    appObj.setTabBarShown(false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * used to save the index of type tab, so that these values will be used for updating. eg: store icon
     */
    public void saveTabIndex(JSONObject tab, int tabindex) throws Exception {
        // Storelocator and shop are recognised only on web view tabs with a matching id and
        // showInTabBar "1" or "true". All three scan types write the same scan index, so with
        // several scan tabs the last one built wins.
        String tabType = tab.getString("type");
        int tabTypeInt = Integer.parseInt(tabType);
        String tabId = tab.getString("id");
        if (tabTypeInt == Constants._TAB_TYPE_WEBVIEWCONTROLLER_) {
            if ("storelocator".equalsIgnoreCase(tabId) && (tab.getString("showInTabBar").equals("1") || tab.getString("showInTabBar").equalsIgnoreCase("true"))) {
                appObj.setStoreTabId(tabindex);
            } else if ("shop".equalsIgnoreCase(tabId) && (tab.getString("showInTabBar").equals("1") || tab.getString("showInTabBar").equalsIgnoreCase("true"))) {
                appObj.setShopTabId(tabindex);
            }
        } else if (tabTypeInt == Constants._TAB_TYPE_SCANVIEWCONTROLLER_) {

            appObj.setScanTabId(tabindex);
        }
        else if (tabTypeInt == Constants._TAB_TYPE_BATCHSCANVIEWCONTROLLER_) {

            appObj.setScanTabId(tabindex);
        }  else if (tabTypeInt == Constants._TAB_TYPE_SCANVIEWCONTROLLER_REDLASER_) {

            appObj.setScanTabId(tabindex);
        }
		else if (tabTypeInt == Constants._TAB_TYPE_BACKVIEWCONTROLLER_) {
            appObj.setBackTabId(tabindex);
        }
    }

	public Intent getAppIntentForTab(JSONObject tab, int tabindex) throws Exception {
		String tabType = tab.getString("type");
		Intent appIntent = null;
		int tabTypeInt = Integer.parseInt(tabType);
		JSONObject data;
		String url = null;
		if (tab.has("data")) {
			data = (JSONObject) tab.get("data");
			if (data.has("url")) {
				url = data.getString("url");
				if (url != null && appObj.isShouldLoadFromLocalPath() && appObj.isHtdocsDeployed()) {
					if (!url.startsWith("http://") && !url.startsWith("https://")) {
						url = "file:///" + loadLocalObj.getAppDirHtdocsPath() + url;
						Log.d("HybridAppTabController - loadTabsBasedOnConfig", "isShouldLoadFromLocalPath - url constructed - "+url);
					}
				}
			}
		}
		// The three scan types share ScanTabActivity and differ only in the bundle extras below;
		// without a camera they get no intent, so the tab is skipped.
		if (tabTypeInt == Constants._TAB_TYPE_WEBVIEWCONTROLLER_) {
			appIntent = new Intent(this, WebViewActivity.class);
		} else if (tabTypeInt == Constants._TAB_TYPE_SCANVIEWCONTROLLER_) {
			boolean isCameraPresent = appObj.checkIfCameraPresent();
			if(isCameraPresent){
				appIntent = new Intent(this, ScanTabActivity.class);
			}
		}
		else if (tabTypeInt == Constants._TAB_TYPE_BATCHSCANVIEWCONTROLLER_) {
			boolean isCameraPresent = appObj.checkIfCameraPresent();
			if(isCameraPresent){
				appIntent = new Intent(this, ScanTabActivity.class);
			}
		} else if (tabTypeInt == Constants._TAB_TYPE_SCANVIEWCONTROLLER_REDLASER_) {
			boolean isCameraPresent = appObj.checkIfCameraPresent();
			if(isCameraPresent){
				appIntent = new Intent(this, ScanTabActivity.class);
			}
		}
		else if (tabTypeInt == Constants._TAB_TYPE_EXTERNALLINKVIEWCONTROLLER_) {
			// externallink
			appIntent = new Intent(this, ExternalLinkViewActivity.class);
		} else if (tabTypeInt == Constants._TAB_TYPE_TOGGLETABVIEWCONTROLLER_) {
			// toggle
			appIntent = new Intent(this, ToggleTabViewActivity.class);
		} else if (tabTypeInt == Constants._TAB_TYPE_BACKVIEWCONTROLLER_) {
			// back
			appIntent = new Intent(this, BackViewActivity.class);
		}

		// Everything is nested in one "viewDetails" bundle, which onClick reads back; "URL" is
		// null when the tab has no data.url.
		if (appIntent != null) {
			Bundle bundle = new Bundle();
			bundle.putString("tabJson", tab.toString());
			bundle.putString("URL", url);
			bundle.putInt("tabIndex", tabindex);
			bundle.putInt("tabType", tabTypeInt);
			if (tabTypeInt == Constants._TAB_TYPE_SCANVIEWCONTROLLER_) {
				bundle.putInt("themeType", Constants._SCAN_INTROACTIVITY_THEME_NORMAL);
				bundle.putInt("scanActivityType", Constants._SCANTYPE_NORMAL_);
			}
			else if (tabTypeInt == Constants._TAB_TYPE_BATCHSCANVIEWCONTROLLER_) {
			bundle.putInt("themeType", Constants._SCAN_INTROACTIVITY_THEME_NORMAL);
			bundle.putInt("scanActivityType", Constants._SCANTYPE_BATCH_);
			}  else if (tabTypeInt == Constants._TAB_TYPE_SCANVIEWCONTROLLER_REDLASER_) {
			bundle.putInt("themeType", Constants._SCAN_INTROACTIVITY_THEME_NORMAL);
			bundle.putInt("scanActivityType", Constants._SCANTYPE_NORMAL_);
			bundle.putInt("scanActivitySdkType", Constants._SCAN_SDK_REDLASER_);
			}
			appIntent.putExtra("viewDetails", bundle);
		}
		return appIntent;
	}

    /**
     * Used while loading tabs for the default tab, where only the hide-tab-bar action matters;
     * reload actions are ignored here.
     */
    public void performSingleClickActionTabbarHide(JSONObject tabJsonObj) {
        try {

            if (tabJsonObj.has("doActionOnSingleClick")) {
                int action = tabJsonObj.getInt("doActionOnSingleClick");
                Log.d("HybridAppTabController-performSingleClickActionTabbarHide", ".....tab single click action is ...." + action);
                if (action == Constants._DOACTION_SINGLECLICK_HIDE_TABBAR_) {
                    Log.d("HybridAppTabController-performSingleClickActionTabbarHide", ".....tab single click action is hide tabbar....");
                    findViewById(android.R.id.tabs).setVisibility(View.GONE);
                    appObj.setTabBarShown(false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the top-level "tabs". Only when "defaultLocale" exists and differs from the
     * current locale is "localizedTabs" searched for an exact locale match; with no match the
     * top-level tabs are kept. If "tabs" itself is missing the exception is printed and null is
     * returned, so no tabs are built.
     */
    public JSONArray findTabsBasedOnCurrentLocale() {

        String currentLocale = appObj.getCurrentLocale();
        JSONObject configDetails = appObj.getConfigDetails();
        JSONArray defaultTabs = null;

        try {
            defaultTabs = configDetails.getJSONArray("tabs");
            if (configDetails.has("defaultLocale")) {
                String defaultLocale = configDetails.getString("defaultLocale");
                if (defaultLocale.equals(currentLocale)) {
                    defaultTabs = configDetails.getJSONArray("tabs");
                } else {
                    if (configDetails.has("localizedTabs")) {
                        JSONArray localizedTabs = configDetails.getJSONArray("localizedTabs");
                        if (localizedTabs != null && localizedTabs.length() > 0) {
                            Log.d("Hybridapptabcontroller - findTabsBasedOnCurrentLocale", "localized tabs present");

                            for (int i = 0; i < localizedTabs.length(); i++) {
                                JSONObject localeObj = localizedTabs.getJSONObject(i);
                                Log.d("Hybridapptabcontroller - findTabsBasedOnCurrentLocale", "localized obj at index " + " " + i + " :: " + localeObj);
                                String _locale = localeObj.getString("locale");
                                if (_locale.equals(currentLocale)) {
                                    defaultTabs = localeObj.getJSONArray("tabs");
                                    break;
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultTabs;
    }

    // centerallign the tab title.
    public String getTabIndicator(String title) {
        // Centers short titles on scrollable bars by padding with spaces to about 12 characters,
        // rounding an odd gap up. "Home" (4) gets 4 spaces on each side and becomes 12 characters;
        // "Shop1" (5) has a gap of 7 rounded to 8 and becomes 13 characters. Null titles and
        // titles of 12 or more are returned unchanged.
        String modifiedTitle = null;
		if (isScrollableTabBar) {

			int constantLength = 12;

			if (title != null && title.length() < constantLength) {
				int difference = constantLength - title.length();
				String addTxt = "";
				if (difference % 2 != 0) {
					difference++;
				}
				for (int i = 0; i < (difference / 2); i++) {
					addTxt += " ";
				}

				modifiedTitle = addTxt + title;
				addTxt = "";
				for (int i = 0; i < (difference / 2); i++) {
					addTxt += " ";
				}
				modifiedTitle += addTxt;
			}
			if (modifiedTitle != null) {
				title = modifiedTitle;
			}

		}

        return title;
    }

    /**
     * Android requires requestWindowFeature to be called before content is set, so this only works
     * when called before setContentView.
     */
    public void hideTitleAndStatusBar() {
        // hide title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /*
     * find application default activity and begin with it.
     */
    public void findAndShowDefaultActivity(JSONObject configDetails, JSONArray tabs) {
        // Starts a WebViewActivity for each tab whose id equals "defaultTabId". Unlike
        // getAppIntentForTab, it reads "url" from the tab's top level and passes tabCount as the
        // index; a missing key throws and is printed.
        try {
            String defaultTabId = configDetails.getString("defaultTabId");
            for(int i=0;i<tabs.length();i++) {
                JSONObject tabJson = (JSONObject)tabs.get(i);
                if(tabJson.getString("id").equals(defaultTabId)) {
                    Log.d("Hybridapptabcontroller - findAndShowDefaultActivity", " found default tab - " + defaultTabId);
                    Intent appIntent = new Intent(this, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("tabJson", tabJson.toString());
                    bundle.putString("URL", tabJson.getString("url"));
                    bundle.putInt("tabIndex", tabCount);
                    bundle.putInt("tabType", tabJson.getInt("type"));
                    appIntent.putExtra("viewDetails", bundle);

                    startActivity(appIntent);
                }
            }
        } catch(Exception exc) {
            exc.printStackTrace();
        }

    }

    /**
     * Shows the strip, records the shown state and switches back to currentTabIndex.
     */
    public void showTabbar() {
        findViewById(android.R.id.tabs).setVisibility(View.VISIBLE);
        appObj.setTabBarShown(true);
        appObj.switchTabFor(currentTabIndex);
    }

    /**
     * Calls isLayoutSizeAtLeast through reflection so the code still loads on older versions. It
     * returns true only for xlarge screens on API 11+, and false on older versions or on any
     * failure.
     */
    public boolean isTabletDevice() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // test screen size, use reflection because isLayoutSizeAtLeast is
            // only available since 11
            Configuration con = getResources().getConfiguration();
            try {
                Method mIsLayoutSizeAtLeast = con.getClass().getMethod(
                        "isLayoutSizeAtLeast", int.class);
                return (Boolean) mIsLayoutSizeAtLeast.invoke(con,
                        Configuration.SCREENLAYOUT_SIZE_XLARGE);
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Observer callback from any CatalogUpdator this activity registered with. A check type of 1
     * marks htdocs as deployed, and every notification relaunches the activity.
     */
    @Override
    public void update(Observable observable, Object data) {
        Log.d("HybridAppTabController-update", "back from update");
        if (catalogUpdatorObj.checkType == 1) {
            appObj.setHtdocsDeployed(true);
        }
        showApplicationAfterUpdate();
    }

    /**
     * Exposes the local-path helper; proceedToLoadTabs reaches it through the application's
     * registered controller.
     */
    public LoadFromLocalPath getLoadLocalObj() {
        return loadLocalObj;
    }

    /**
     * The strip is looked up again on each call; when it is absent nothing changes.
     */
    public void showHideTabbar(boolean hide_tabbar) {
        try {
            tabWidget = (TabWidget) findViewById(android.R.id.tabs);
            if (tabWidget != null) {
                if (hide_tabbar) {
                    tabWidget.setVisibility(View.GONE);
                    appObj.setTabBarShown(false);
                } else {
                    tabWidget.setVisibility(View.VISIBLE);
                    appObj.setTabBarShown(true);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
	@Override
    public void onClick(View v) {
        Intent currentTabIntent;
        String homeUrl = null;
        String tabJsonString = null;
        int tabIndex = 0;
        int previousTabIndex = -1;
        int tabType = -1;
        String tabId = null;
        JSONObject tabJson=null;
        try {
            Object tag = v.getTag();
            if(tag == null)
                tabIndex = this.mTabHost.getCurrentTab();
            else
                tabIndex = (Integer) tag;

            // currentTabIndex is not assigned in this method; it changes only in
            // loadTabsBasedOnConfig or through setCurrentTabIndex, and the comparison below
            // depends on that.
            previousTabIndex = currentTabIndex;

            // An index missing from the map yields a null intent, which throws here and leaves
            // tabType at -1, so the final else branch runs with null tab data.
            currentTabIntent = (Intent) appObj.getTabIndexIntentMapper().get(String.valueOf(tabIndex));
            Bundle viewDetails = currentTabIntent.getExtras().getBundle("viewDetails");
            homeUrl = viewDetails.getString("URL");
            tabJsonString = viewDetails.getString("tabJson");
            tabType = viewDetails.getInt("tabType");
            tabJson= new JSONObject(tabJsonString);
            tabId =  tabJson.getString("id");

            appObj.trackOnclickEvents("Footer Elements", tabId, "1");

            appObj.switchTabFor(tabIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("onclick ", "tabType" + tabType + " tabidx" + tabIndex + " curtabid " + currentTabIndex);

        // Opens homeUrl in whatever app handles ACTION_VIEW; a null URL makes Uri.parse throw
        // outside any try.
        if (tabType == Constants._TAB_TYPE_EXTERNALLINKVIEWCONTROLLER_) {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setData(Uri.parse(homeUrl));
            startActivity(intent);
        } else if (tabType == Constants._TAB_TYPE_TOGGLETABVIEWCONTROLLER_) {

            ToggleTabViewActivity tta = null;
            try {
                tta = (ToggleTabViewActivity) appObj.getToggleTabJSON().get(tabId);

                // Flips between entries 0 and 1: abs(0-1) is 1 and abs(1-1) is 0, so toggle tabs
                // are handled as having two entries.
                int currentToggleTabIndex = Math.abs(tta.selectedToggleIndex -1);
                JSONObject toToggleDict = tta.toggleTabArray.getJSONObject(currentToggleTabIndex);
                String titleStr = toToggleDict.getString("tabTitle");
                TextView title = (TextView) this.mTabHost.getTabWidget().getChildAt(tabIndex).findViewById(android.R.id.title);
                title.setText(titleStr);
                // set respective icon for tab
                JSONArray iconsArray = toToggleDict.getJSONArray("icons");
                String imageNameLocal = appObj.getImageNameFromJSONArray(iconsArray);
                BitmapDrawable imageForTab = appObj.getDrawableImg(imageNameLocal);
                ImageView icon =(ImageView) this.mTabHost.getTabWidget().getChildAt(tabIndex).findViewById(android.R.id.icon);
				icon.setImageDrawable(imageForTab);

                tta.selectedToggleIndex = currentToggleTabIndex;

                String toggletabId = toToggleDict.getString("tabId");
                String urlToLoad = toToggleDict.getString("url");
                // The entry's "tabId" must belong to a tab that was added; otherwise getInt throws
                // and the whole toggle handling stops after the title and icon were already
                // changed.
                int tabIndexToSwitch = appObj.getTabIdIndexMapper().getInt(toggletabId);
				Intent tabIntentToSwitch = (Intent) appObj.getTabIndexIntentMapper().get(String.valueOf(tabIndexToSwitch));
				if (tabIntentToSwitch != null) {
					appObj.switchTabFor(tabIndexToSwitch);
					WebView wv = (WebView) (mTabHost.getCurrentView()).findViewById(R.id.webview);
					if (wv != null) {
						Log.d("HybridAppTabController-OnclickListenerClass", "URL : " + urlToLoad);
						wv.loadUrl(urlToLoad);
					} else
						Log.d("HybridAppTabController-OnclickListenerClass", "wv is null");
				}

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (tabType == Constants._TAB_TYPE_BACKVIEWCONTROLLER_) {
            // back tab type implementation
            try {
                // Goes back one page in the web view of whichever tab is current after
                // switchTabFor; when there is no history, only a log line is written.
                WebView wv = (WebView) (mTabHost.getCurrentView()).findViewById(R.id.webview);
                if (wv != null) {
                    Log.d("HybridAppTabController-OnclickListenerClass", "URL : " + homeUrl);

                    if (wv.canGoBack()) {
                        wv.goBack();
                    } else {
                        Log.d("HybridAppTabController-OnclickListenerClass", "wv is cannot go back");
                    }
                } else
                    Log.d("HybridAppTabController-OnclickListenerClass", "wv is null");
            } catch (Exception e) {
                Log.d("HybridAppTabController", e.toString());
            }
        } else {
            try {

                // A tap on a different tab runs its single-click action. A tap on the same tab
                // reloads home with cleared history when "loadHomeOnDoubleClick" is present and
                // more than CLICK_TIME (5000 ms) has passed since the last such reload. For
                // example, reloads at t and t+6000 both run, while a tap at t+3000 does nothing.
                if (previousTabIndex != tabIndex) {
					performSingleClickAction(tabJsonString, homeUrl);
                } else {

                    // check if home on doubleclick
                    // do it if its selected again and has doble click event defined

                    if (tabJson.has("loadHomeOnDoubleClick")) {
                        long curtime = System.currentTimeMillis();
                        if ((curtime - tabclicktime) > CLICK_TIME) {
                            tabclicktime = curtime;

                            WebView wv = (WebView) (mTabHost.getCurrentView()).findViewById(R.id.webview);
                            if (wv != null) {
                                Log.d("HybridAppTabController-Onclick", "URL : " + homeUrl);
                                wv.clearHistory();
                                wv.loadUrl(homeUrl);
                            } else
                                Log.d("HybridAppTabController-Onclick", "wv is null");
                        }
                    }
                }

                // After any tap that reaches here, the back tab is enabled with full icon alpha
                // 255 only when a web view tab is current and its web view can go back; otherwise
                // it is disabled and dimmed to 30.
                if (appObj.getBackTabId() != -1) {
                    int backTabId = appObj.getBackTabId();
                    ImageView icon = (ImageView) this.mTabHost.getTabWidget().getChildAt(backTabId).findViewById(android.R.id.icon);
                    // back tab is enabled only for web tabs whose webview can go back
                    if (tabType == Constants._TAB_TYPE_WEBVIEWCONTROLLER_) {
                        WebView wv = (WebView) (mTabHost.getCurrentView()).findViewById(R.id.webview);
                        //Enable/Disable the back button on WebView Status
                        if (wv != null && wv.canGoBack()) {
                            this.mTabHost.getTabWidget().getChildTabViewAt(backTabId).setEnabled(true);
							icon.setAlpha(255);
                        } else {
                            this.mTabHost.getTabWidget().getChildTabViewAt(backTabId).setEnabled(false);
							icon.setAlpha(30);

                        }
                    } else {
                        this.mTabHost.getTabWidget().getChildTabViewAt(backTabId).setEnabled(false);
						icon.setAlpha(30);
                    }
                }

            } catch (Exception e) {
                Log.d("HybridAppTabController-OnclickListenerClass", "Exception : " + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the index this controller treats as current; see the field for when it changes.
     */
    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    /**
     * Lets other code move the index that focus changes and showTabbar restore.
     */
    public void setCurrentTabIndex(int currentTabIndex) {
        this.currentTabIndex = currentTabIndex;
    }

    /**
     * Hides the strip unless the data store's "isStartUpModelLoaded" is true; a missing key counts
     * as false.
     */
    public void hideTabBarForFirstLaunch() {
        boolean showtabbar = false;
        try {
            if (appObj.getAppDataStore().has("isStartUpModelLoaded")) {
                showtabbar = appObj.getAppDataStore().getBoolean("isStartUpModelLoaded");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!showtabbar) {
            findViewById(android.R.id.tabs).setVisibility(View.GONE);
            appObj.setTabBarShown(false);
        }
    }

    /**
     * Each tab gets a white background and its configured text color. The selected tab uses
     * "tabSelectedTextColor", falling back to a dark gray background with black text. Other tabs
     * use "tabTextColor", falling back to a transparent background with grey text. Titles come
     * from android.R.id.title or the custom R.id.title. An invalid color string makes
     * Color.parseColor throw, which the empty catch swallows for that tab only.
     */
    public void setBackgroundColorForSelectedTab(int selectedTabIndex) {
        TabWidget tabWidget = mTabHost.getTabWidget();
        int tabCount = mTabHost.getTabWidget().getChildCount();

        for(int i=0;i<tabCount;i++) {
            try {
                View childView = tabWidget.getChildAt(i);
                TextView title = (TextView) childView.findViewById(android.R.id.title);
                if (title == null) // custom tab indicator
                    title = (TextView) childView.findViewById(R.id.title);
	            if(selectedTabIndex == i) {
		            childView.setBackgroundColor(getResources().getColor(R.color.white));
	
		            if (configDetails.has("tabSelectedTextColor") && configDetails.getString("tabSelectedTextColor").length() > 0) {
			            String selectedTextColor = configDetails.getString("tabSelectedTextColor");
			            title.setTextColor(Color.parseColor(selectedTextColor));
		            } else {
			        childView.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
		            title.setTextColor(getResources().getColor(R.color.black));
		            }
	            }
	            else {
		            childView.setBackgroundColor(getResources().getColor(R.color.white));
	
		            if (configDetails.has("tabTextColor") && configDetails.getString("tabTextColor").length() > 0) {
			            String textColor = configDetails.getString("tabTextColor");
			           title.setTextColor(Color.parseColor(textColor));
		            } else {
			            childView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			            title.setTextColor(getResources().getColor(R.color.grey));
		            }
	            }
            } catch(Exception e) {
            }

        }
    }

    /**
     * Recolors on every tab change; an index of -1, meaning no current tab, is skipped.
     */
    @Override
    public void onTabChanged(String tabId) {

        int tabidx = mTabHost.getCurrentTab();
        if (tabidx >= 0) {
	        setBackgroundColorForSelectedTab(tabidx);
        }
    }

    public boolean isWhiteListedDomain(String url) {
        String whiteListPattern;
        boolean isValidDomain = false;

        whiteListPattern = getWhiteListDomainUrl();

        Log.d("whitelistUrl","Whitelist " + whiteListPattern +" "+url);


        if (whiteListPattern != null) {
            if (Pattern.matches(whiteListPattern, url)) {
                isValidDomain = true;
            }
        } else {
            isValidDomain = true;
        }

        Log.d("whitelistUrl","Whitelist " +whiteListPattern+" " + isValidDomain);
        return isValidDomain;
    }

    /**
     * Returns the whitelist pattern from the JS script JSON, or null when the JSON, the key or a
     * non-empty value is missing.
     */
    private String getWhiteListDomainUrl() {
        String url=null;
        JSONObject jsonObject;

        try {
            jsonObject = appObj.getJsScriptJson();
            if (jsonObject != null && jsonObject.has(_WHITE_LIST) && jsonObject.getString(_WHITE_LIST).length() > 0) {
                url = jsonObject.getString(_WHITE_LIST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * Hands the URL to any activity handling ACTION_VIEW; if none exists, startActivity throws
     * ActivityNotFoundException, which is not caught here.
     */
    public void loadUrlInBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse( url ) );
        startActivity( browserIntent );
    }
}
