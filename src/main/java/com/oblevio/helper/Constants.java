package com.oblevio.helper;

/**
 * Every field here is a static final String or int set to a literal, which makes it a compile-time
 * constant that javac copies into each class using it. After changing a value, rebuild all of
 * those classes, or they keep the old one.
 */
public class Constants {
    
    //CONSTANTS TO BE CHANGED FOR EACH APP================================================================================================================================
    public final static String _APP_DATASTORE_KEY_APPLICATION_CONFIG = "appConfig"; // json key for the application configuration in the datastore json
    public final static String _APP_DATASTORE_KEY_LASTCHECK_TIMESTAMP = "lastCheckTS"; // key for the timestamp of the last check for updates
    public final static String _APP_DATASTORE_LOCAL_PATH_ = "appdatastore.json";
    public final static boolean _DEBUG_USE_DEFAULT_ZIP = true; // TEST FLAG to use the default zipcode
    public final static String _APP_DATASTORE_KEY_CATALOG_CLIENT_JS_ = "catalogClientJS"; // key in AppDatastore.json, to access the catalog-client resource in JSON Array
    public final static String _APP_DATASTORE_KEY_CATALOG_SERVER_JS_ = "catalogServerJS"; // key in AppDatastore.json, to access the catalog-server resource in JSON Array
    public final static String _APP_DATASTORE_KEY_IMAGE_MAPPER_ = "imageMapper";
    public final static boolean _DISABLE_SCREENSHOT_ = false; //TEST FLAG to test screenshot
    public final static String _PLACEHOLDER_ZIPCODE_ = "ZIPCODE"; // placeholder replaced by the zipcode
    /**
     * Kept as a string so the leading zero survives; parsed as an int it would become 7107.
     */
    public final static String _DEBUG_DEFAULT_ZIP = "07107"; // default zipcode used instead of getting zipcode from page
    public final static boolean _DEBUG_LOG_ENABLED = false; //TEST FLAG to enable debug logs
    public final static boolean _FOR_HTTPS_SSLERROR_IGNORE_ISSTAGE_ = false; //TEST FLAG to disable SSL checks for test environments
    public final static String _AUTO_LOGIN_URL = "autologinurl";
    public final static String _AUTO_LOGIN_POST_DATA = "autologinpostdata";

    public final static String _DEFAULT_APP_UPGRADE_MESSAGE_ = "A new version of the app is available now. Do you want to update?"; // default message of the app upgrade alert
    public final static String _FORCE_UPGRADE_BUTTON_LABEL_ = "Update"; // this string value is used in the appupgradebutton when forceupgrade is enabled
    public final static String _FORCE_UPGRADE_CANCEL_BUTTON_LABEL_ = "Cancel"; // this string value is used in the appupgradebutton cancel button when forceupgrade is enabled
    public final static String _FORCE_UPGRADE_EXIT_BUTTON_LABEL_ = "Exit"; // this string value is used in the alert cancel click exit button when forceupgrade is enabled
    
    // Orientation Types Used for Supported Orientations
    public final static int _ORIENTATION_LANDSCAPE_ACTUAL_ = 0;
    /**
     * These values equal Android's ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) and
     * SCREEN_ORIENTATION_PORTRAIT (1), just as 8 and 9 below equal the reverse ones. Keep all four
     * in step with the platform values.
     */
    public final static int _ORIENTATION_PORTRAIT_ACTUAL_ = 1;
    public final static int _ORIENTATION_PORTRAIT_REVERSE_ACTUAL_ = 9; // ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT.
    public final static int _ORIENTATION_LANDSCAPE_REVERSE_ACTUAL_ = 8; // ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE.
    
    // CONSTANTS THAT REMAIN SAME FOR ALL APPS =============================================================================================================================

    public final static String _DEVICE_DPI_LOW_ = "ldpi";
    public final static String _DEVICE_DPI_MEDIUM_ = "mdpi";
    public final static String _DEVICE_DPI_HIGH_ = "hdpi";
    public final static String _DEVICE_DPI_XHIGH_ = "xhdpi";
    public final static String _DEVICE_DPI_XXHIGH_ = "xxhdpi";
    public final static String _DEVICE_DPI_XXXHIGH_ = "xxxhdpi";

	
    /**
     * Each word pairs by name with the qualifier above it, in the same order, for example "xxhdpi"
     * with "xxhigh". Both lists hold six entries running from low to xxxhigh.
     */
    public final static String _STRING_DEVICE_DPI_LOW_ = "low";
    public final static String _STRING_DEVICE_DPI_MEDIUM_ = "medium";
    public final static String _STRING_DEVICE_DPI_HIGH_ = "high";
    public final static String _STRING_DEVICE_DPI_XHIGH_ = "xhigh";
    public final static String _STRING_DEVICE_DPI_XXHIGH_ = "xxhigh";
    public final static String _STRING_DEVICE_DPI_XXXHIGH_ = "xxxhigh";
    
    // Orientation Types Used for Configuring activities at start up
    public final static int _ORIENTATION_PORTRAIT_CONFIG_ = 1;
    /**
     * These config numbers differ from the platform set above. Landscape is 4 here but 0 there,
     * and reverse landscape is 3 here but 8 there. Only portrait shares the value 1, so a value
     * from one set must be mapped before it is used with the other.
     */
    public final static int _ORIENTATION_PORTRAIT_REVERSE_CONFIG_ = 2;
    public final static int _ORIENTATION_LANDSCAPE_CONFIG_ = 4;
    public final static int _ORIENTATION_LANDSCAPE_REVERSE_CONFIG_ = 3;

    public final static String _LOCALIZE_KEY_STR_APPLOAD_INTABLET_ALERT_ = "_STR_APPLOAD_INTABLET_ALERT_"; // alert shown while the app loads in a tablet
    /**
     * This is a generic OK-button key, yet its text carries the tablet-alert prefix, and the
     * cancel key below does the same. Localized files must use the prefixed text.
     */
    public final static String _LOCALIZE_KEY_STR_ALERT_OKBTN_ = "_STR_APPLOAD_INTABLET_ALERT_OKBTN_"; //ok button in the Alert
    public final static String _LOCALIZE_KEY_STR_ALERT_CANCELBTN_ = "_STR_APPLOAD_INTABLET_ALERT_CANCELBTN_"; // cancel button in the Alert
   
    // LOCALIZATION [START]============================================================================================================================================
    // Localised Strings accessed from zip configuration file
    public final static String _LOCALIZE_KEY_STR_ALERT_LOCALE_NOT_SUPPORTED_ = "_STR_ALERT_LOCALE_NOT_SUPPORTED_"; 
    /**
     * The string value, not the field name, is the key looked up in the localized strings.
     * Renaming a field is harmless, but changing its text breaks the match with existing
     * configuration files.
     */
    public final static String _LOCALIZE_KEY_STR_ALERT_NEWCONFIG_ONRESUME_ = "_STR_ALERT_NEWCONFIG_ONRESUME_";
    public final static String _LOCALIZE_KEY_STR_APP_BEING_UPDATED_ = "_STR_APP_BEING_UPDATED_";
    public final static String _LOCALIZE_KEY_STR_APP_UPDATE_COMPLETED_ = "_STR_APP_UPDATE_COMPLETED_";
    public final static String _LOCALIZE_KEY_STR_OFFLINE_CATALOG_BEING_DOWNLOADED_ = "_STR_OFFLINE_CATALOG_BEING_DOWNLOADED_";
    public final static String _LOCALIZE_KEY_STR_OFFLINE_CATALOG_BEING_EXTRACTED_ = "_STR_OFFLINE_CATALOG_BEING_EXTRACTED_";
    public final static String _LOCALIZE_KEY_STR_OFFLINE_ZIP_BEING_EXTRACTED_ = "_STR_OFFLINE_ZIP_BEING_EXTRACTED_";
    public final static String _LOCALIZE_KEY_STR_ALERT_UPDATE_FAILED_ = "_STR_ALERT_UPDATE_FAILED_"; // Message shown when application fails to update files
	public final static String _LOCALIZE_KEY_STR_ALERT_UPDATE_FAILED_PROCEED_OLDCONFIG_ = "_STR_ALERT_UPDATE_FAILED_PROCEED_OLDCONFIG_";
	public final static String _LOCALIZE_KEY_STR_OFFLINE_CONFIRM_BEFORE_DOWNLOAD_ = "_STR_OFFLINE_CONFIRM_BEFORE_DOWNLOAD_"; // Message shown when update needs the user to confirm before downloading zip.
	public final static String _LOCALIZE_KEY_STR_OFFLINE_CONFIRM_AFTER_DOWNWLOAD_ = "_STR_OFFLINE_CONFIRM_AFTER_DOWNWLOAD_";  // Message shown when config for update needs user instructions, shown after zip download.
	public final static String _LOCALIZE_KEY_STR_ALERT_ENTERPRISE_NEW_VERSION_ = "_STR_ALERT_ENTERPRISE_NEW_VERSION_";
	public final static String _LOCALIZE_KEY_STR_ALERT_ERROR_ALERT_TITLE_ = "_STR_ALERT_ERROR_ALERT_TITLE_"; // Title of the generic  error alert - eg Update Failed Alert

    
	public final static String _LOCALIZE_KEY_STR_WEBVIEW_NETWORK_ALERT_ = "_STR_WEBVIEW_NETWORK_ALERT_";
	public final static String _LOCALIZE_KEY_STR_QRCODE_EXTERNALLINK_ALERT_ = "_STR_QRCODE_EXTERNALLINK_ALERT_";
	
	public final static String _LOCALIZE_KEY_STR_ALERT_SCAN_ENTER_BARCODE_STR_ = "STR_ALERT_SCAN_ENTER_BARCODE_STR_";
	public final static String _LOCALIZE_KEY_STR_ALERT_SCAN_INVALID_BARCODE_ENTERED_ = "_STR_ALERT_SCAN_INVALID_BARCODE_ENTERED_";
	public final static String _LOCALIZE_KEY_STR_ALERT_SCAN_CANNOT_PROCESS_ = "_STR_ALERT_SCAN_CANNOT_PROCESS_";
	public final static String _LOCALIZE_KEY_STR_ALERT_SCAN_UNEXPECTED_ERROR_ = "_STR_ALERT_SCAN_UNEXPECTED_ERROR_";
	public final static String _LOCALIZE_KEY_STR_ALERT_SCAN_NETWORK_FAILURE_ = "_STR_ALERT_SCAN_NETWORK_FAILURE_";
	public final static String _LOCALIZE_KEY_STR_ALERT_SCAN_INVALID_RESPONSE_ = "_STR_ALERT_SCAN_INVALID_RESPONSE_";
	
    // LOCALIZATION HERE FOR NON-UPDATABLE MESSAGES [START]==============================================================================================================
    //Alert - While application is downloading settings it shows "Application is being updated. Please Wait...". on completion "Update Completed."
    public final static String _STR_APP_BEING_UPDATED_ = "Application is being updated. Please Wait...";
    public final static String _STR_APP_UPDATE_COMPLETED_ = "Update Completed.";
    
    // This message is shown when app cannot download updates and settings
    public final static String _STR_ALERT_UPDATE_FAILED_ = "The application failed to update. This could be because you are currently offline. Do you want to retry?";
    /**
     * Same wording as the retry message above except for the final question, which asks to
     * continue instead. This matches the PROCEED_OLDCONFIG key it pairs with.
     */
    public final static String _STR_ALERT_UPDATE_FAILED_PROCEED_OLDCONFIG_ = "The application failed to update. This could be because you are currently offline. Do you want to continue?";
    
    public static final String _STR_ALERT_ENTERPRISE_NEW_VERSION_ = "An updated version of the application is available for download. Do you want to update now?";
    public final static String _STR_ALERT_NEWCONFIG_ONRESUME_ = "A new version of the application settings is available. Press OK to exit and start the application with new settings.";
    
    public final static String _STR_ALERT_SCAN_INVALID_BARCODE_ENTERED_ = "Please enter a valid barcode. Only numbers allowed.";
    public final static String _STR_ALERT_SCAN_CANNOT_PROCESS_ = "The barcode could not be processed.";
    public final static String _STR_ALERT_SCAN_UNEXPECTED_ERROR_ = "An unexpected error occurred while processing this barcode.";
    public final static String _STR_ALERT_SCAN_NETWORK_FAILURE_ = "The application cannot process the request. Please check your network connectivity and try again.";
    public final static String _STR_ALERT_SCAN_INVALID_RESPONSE_ = "An unexpected error occurred while processing this barcode. The response was invalid.";
    // LOCALIZATION HERE FOR NON-UPDATABLE MESSAGES [STOP]===============================================================================================================
    
    //FILE STORE KEYS [START]=============================================================================================================================
    public final static String _STORE_KEY_CURRENT_LOCALE_ = "CurrentLocale"; //STORE_KEY_CURRENT_LOCALE is the cached locale string value of current locale set in the app.
    /**
     * Store keys name data kept in storage, so the text must stay exactly as written, spelling
     * included. A changed value would no longer find anything saved under the old key.
     */
    public final static String _STORE_KEY_LASTUPDATE_DATE_ = "LastUpateDate"; //STORE_KEY_LASTUPDATE_DATE is the cached date object (in milliseconds) when zip are updated.
    public final static String _STORE_KEY_HTDOCS_DEPLOYED = "isHtdocsDeployed";
    //FILE STORE KEYS [STOP]==============================================================================================================================

    public final static String _CONFIG_FILE_LOCAL_PATH_ = "config_local.json";
    public final static String _CONFIG_FILE_SERVER_PATH_ = "config_server.json";
    
    // Application Supports Top NavBar ?
    public final static String _SETTINGS_KEY_SUPPORTS_CUSTOM_TOOLBAR_ = "supportsCustomToolbar";

    // Tab configuration JSON keys Used When Showing Tabs and Configuring WebViews
    public final static String _CONFIG_KEY_TAB_ID_ = "id";
    public final static String _CONFIG_KEY_TAB_TITLE_ = "title";
    public final static String _CONFIG_KEY_TAB_TYPE_ = "type";
    public final static String _CONFIG_KEY_TAB_DATA_ = "data";
    public final static String _CONFIG_KEY_TAB_DATA_URL_ = "url";
    public final static String _CONFIG_KEY_TAB_ID_VALUE_SHOP_ = "shop";
    public final static String _CONFIG_KEY_TAB_ID_VALUE_STORELOCATOR_ = "storelocator";

    public final static String _TAB_CONFIG_KEY_CONTROLLER_ = "controller";
    /**
     * This has the same text as _CONFIG_KEY_TAB_ID_ ("id"), and _TAB_CONFIG_KEY_SHOWINTABBAR_
     * below equals _CONFIG_KEY_TAB_SHOWINTABBAR_. Each pair is two separate fields, so changing
     * only one of them makes the two read different JSON fields.
     */
    public final static String _TAB_CONFIG_KEY_ID_ = "id";
    public final static String _TAB_CONFIG_KEY_SHOWINTABBAR_ = "showInTabBar";
   
    // Toolbar types for TopNavBar Settings stored in Tabs JSON
    public final static String _TOOLBAR_TYPE_DEFAULT_ = "default";
    public final static String _TOOLBAR_TYPE_CUSTOM_ = "custom";

    public final static String _VIEW_BUNDLE_BATCHSCAN_ARGS_ = "batchScanArgs";
    public final static String _VIEW_BUNDLE_ACTIVITY_SCANACTIVITY_TYPE_ = "scanActivityType";
    public final static String _VIEW_BUNDLE_ACTIVITY_SCANACTIVITY_CANCEL_TYPE_ = "scanActivityCancelType";
    public final static String _VIEW_BUNDLE_ACTIVITY_SCANACTIVITY_SDK_TYPE_ = "scanActivitySdkType";
    public final static String _VIEW_BUNDLE_ACTIVITY_SCANACTIVITY_ORIENTATION_TYPE_ = "scanActivityOrientationType";
    public final static String _VIEW_BUNDLE_ACTIVITY_THEME_TYPE_ = "themeType";
    /**
     * Theme values travel under the themeType bundle key above; 0 and 1 are the only values
     * defined.
     */
    public final static int _SCAN_INTROACTIVITY_THEME_NORMAL = 0;
    public final static int _SCAN_INTROACTIVITY_THEME_DIALOG = 1;

    public final static String _VIEW_BUNDLE_TAB_TYPE_ = "tabType";
    public final static String _VIEW_BUNDLE_TAB_SCANACTIVITY_ = "scanActivityObj";
    public final static String _VIEW_BUNDLE_TAB_INDEX_ = "tabIndex";
    public final static String _VIEW_BUNDLE_TAB_JSON_ = "tabJson";
    public final static String _VIEW_BUNDLE_TAB_URL_ = "URL";
    public final static String _VIEW_BUNDLE_NAME_ = "viewDetails";
    
    
    
    //Tab types, as given by the tab configuration JSON
    public final static int _TAB_TYPE_NONE_ = 0; //Empty tab type used wherever type is not defined
    public final static int _TAB_TYPE_WEBVIEWCONTROLLER_ = 1; // Used to configure a simple webview based tab
    public final static int _TAB_TYPE_SCANVIEWCONTROLLER_ = 2; // Used to configure a scan tab
    public final static int _TAB_TYPE_EXTERNALLINKVIEWCONTROLLER_ = 3; // Used to configure a tab that has a external link tabpage
    public final static int _TAB_TYPE_TOGGLETABVIEWCONTROLLER_ = 4; // Used to configure a toggle tab
	public final static int _TAB_TYPE_BACKVIEWCONTROLLER_ = 5;
	public final static int _TAB_TYPE_BATCHSCANVIEWCONTROLLER_ = 6; //Batch Scan Tab
	public final static int _TAB_TYPE_SCANVIEWCONTROLLER_REDLASER_ = 7; //Used for redlaser
	public final static int _TAB_TYPE_UAPUSHMESSAGES_ = 8;
    /**
     * Numbering jumps from 8 to 14 here, leaving 9 to 13 unassigned. Since tab types come from the
     * configuration JSON, the number there must be 14 for this tab.
     */
    public final static int _TAB_TYPE_CUSTOM_NATIVE_SCANVIEWCONTROLLER = 14;

    public final static String _IS_MODAL_VIEW_STR_ = "isModalView";
    public static final String _SHOUD_SHOW_TAB_SHADOW_ = "shouldShowFooterShadow";

    //Specific Configuration Keys for Each Tab
    public final static String _CONFIG_KEY_TAB_SELECTEDCOLOR_ = "tabSelectedTextColor";
    public final static String _CONFIG_KEY_TAB_TEXTCOLOR_ = "tabTextColor";
    public static final String _CONFIG_KEY_TAB_SHOWBOTTOMEMPTYSPACE_ = "showBottomEmptySpace";
    public final static String _CONFIG_KEY_TAB_ICONS_ = "icons";
    public final static String _CONFIG_KEY_TAB_SELECTEDICONS_ = "selectedIcons";

    public final static String _CONFIG_KEY_TAB_DELEGATE_ = "delegate";

    public final static String _CONFIG_KEY_TAB_SHOWINTABBAR_ = "showInTabBar";
    public final static String _CONFIG_KEY_TAB_SHOWNATIVESPINNER_ = "showNativeSpinner";
    public final static String _CONFIG_KEY_TAB_SWITCHTABS_ = "allowTabSwitch";
    public final static String _CONFIG_KEY_TAB_SHOWSPLASHIMAGE_ICONS_ = "splashIcons";
    public final static String _CONFIG_KEY_TAB_SHOWSPLASHIMAGE_ASSPINNER_ = "useSplashImageAsSpinner";
    public final static String _CONFIG_KEY_TAB_SHOWNATIVESPINNER_ONFIRST_VISIT_ = "useSpinnerOnFirstVisit";
    public final static String _CONFIG_KEY_TAB_TOPNAV_ = "topNav";
    /**
     * "type" is reused as a key at several levels: the tab itself, this topNav object, each topNav
     * button, and the server call parameters. Each field belongs to its own level, so a change
     * must be matched in the JSON at that level only.
     */
    public final static String _CONFIG_KEY_TAB_TOPNAV_TYPE_ = "type";
    public final static String _CONFIG_KEY_TAB_TOPNAV_RIGHTBUTTONS_ = "rightButtons";
    public final static String _CONFIG_KEY_TAB_TOPNAV_BUTTONS_TYPE_ = "type";
    public final static String _CONFIG_KEY_TAB_TOPNAV_BUTTONS_URL_ = "url";
    public final static String _CONFIG_KEY_TAB_TOPNAV_BUTTONS_ID_ = "id";
    public final static String _CONFIG_KEY_TAB_TOPNAV_BUTTONS_ICONS_ = "icons";
    public final static String _CONFIG_KEY_TAB_TOPNAV_LEFTBUTTONS_ = "leftButtons";
    public final static String _CONFIG_KEY_TAB_TOPNAV_TITLE_ = "title";
    public final static String _CONFIG_KEY_TAB_TOPNAV_TOOLBAR_CLASS_ = "toolBarClass";
    public final static String _CONFIG_KEY_TAB_TOGGLETAB_ = "toggle";
    public final static String _CONFIG_KEY_TAB_TOGGLETAB_TABID_ = "tabId";
    public final static String _CONFIG_KEY_TAB_TOGGLETAB_TITLE_ = "tabTitle";
    public final static String _CONFIG_KEY_TAB_TOGGLETAB_ICONS_ = "icons";
    public final static String _CONFIG_KEY_TAB_TOGGLETAB_URL_ = "url";

    //Default tab button configuration values.
    public final static String _CONFIG_TAB_VALUE_SHOW_ = "1";
    /**
     * These are the strings "1" and "0", not numbers or booleans, so they match a config value
     * only when that value is compared as text. String.equals returns false when given an Integer
     * 1.
     */
    public final static String _CONFIG_TAB_VALUE_DONT_SHOW_ = "0";

    //Scan Tab Informational Config File Variables
    public final static String _CONFIG_KEY_TAB_SCANTABINFO_ = "scanTabInfo";
    public final static String _CONFIG_KEY_TAB_SCANTABINFO_CANCELBUTTONICONS_ = "cancelIcons";
    public final static String _CONFIG_KEY_TAB_SCANTABINFO_SCANBUTTONICONS_ = "scanButtonIcons";
    public final static String _CONFIG_KEY_TAB_SCANTABINFO_MANUALBUTTONICONS_ = "manualButtonIcons";
    public final static String _CONFIG_KEY_TAB_SCANTABINFO_SUBMITBUTTONICONS_ = "submitIcons";
    public final static String _CONFIG_KEY_TAB_SCANTABINFO_ENTERBARCODETEXT_ = "enterBarcodeText";
    public final static String _CONFIG_KEY_TAB_SCANTABINFO_INFOTEXT_ = "infoText";
    public final static String _CONFIG_KEY_TAB_SCANTABINFO_LOGOICONS_ = "logoIcons";
    public final static String _CONFIG_KEY_TAB_SCANTABINFO_BACKGROUNDRGBA_ = "backGroundRgba";
    public final static String _CONFIG_KEY_TAB_SCANTAB_SHOWSCANNERHELP_ = "showScannerControls";
    public final static String _CONFIG_KEY_TAB_SCANTAB_LOGOCLICKENABLED_ = "logoClickEnabled";
    public final static String _CONFIG_KEY_TAB_SCANTAB_LOGOCLICKACTION_ = "logoClickAction";


    public final static String _CONFIG_KEY_TAB_SCANTAB_SCANRESULT_TYPE_ = "scanResultType";
    /**
     * Selects how a scan result is used. 0 is a server call; 1 is placeholder replacement, which
     * goes with the placeHolder key below; 2 is a JS function call, which goes with the jsFunction
     * key below.
     */
    public final static int _SCAN_RESULT_TYPE_SERVER_CALL_ = 0;
    public final static int _SCAN_RESULT_TYPE_PLACEHOLDER_REPLACE_ = 1;
    public final static int _SCAN_RESULT_TYPE_JSFUNCTION_CALL_ = 2;

    public final static String _CONFIG_KEY_TAB_SCANTAB_SCANRESULT_TABID_ = "tabId";
    public final static String _CONFIG_KEY_TAB_SCANTAB_SCANRESULT_PLACEHOLDER_ = "placeHolder";
    public final static String _CONFIG_KEY_TAB_SCANTAB_SCANRESULT_JSFUNCTION_ = "jsFunction";

    //==================================================================
    //SCAN CONSTANTS (Scan SDK Type - Redlaser etc, Scan Activity type - normal, batch scan etc)
    public final static String _SCAN_BARCODE_PLACEHOLDER_ = "#BARCODE#";

    public final static int _SCANTYPE_NORMAL_ = 1; //while scanning normal
    public final static int _SCANTYPE_BATCH_ = 2; // batch scan

    // Scan SDK constants
    public final static int _SCAN_SDK_ZXING_ = 10001;
    /**
     * SDK codes start at 10001, well clear of scan types 1 and 2 and cancel type 10. As a result,
     * none of these sets share a number, even though each travels under its own bundle key.
     */
    public final static int _SCAN_SDK_REDLASER_ = 10002;

    // cancel button constants used during scanning
    public final static int _SCANTYPE_CANCEL_ALONE_ = 10;

    //==================================================================
    // ACTION TYPES

    public final static int _ACTIONTYPE_NONE_ = 50;
    /**
     * Action codes run from 50 to 61, so they never equal a method code (0 to 39) or a button type
     * (0 to 7).
     */
    public final static int _ACTIONTYPE_LOAD_IN_WEBVIEW_ = 51; //Action type used for loading, reloading the webview
    public final static int _ACTIONTYPE_LOAD_IN_BROWSER_ = 52; //Action type used for loading in external browser
    public final static int _ACTIONTYPE_LOAD_SCANNER_ = 53; //Action type used for opening the scanner
    public final static int _ACTIONTYPE_OPEN_EMAIL_ = 54;
    public final static int _ACTIONTYPE_OPEN_SMS_ = 55;
    public final static int _ACTIONTYPE_MAKE_CALL_ = 56;
    public final static int _ACTIONTYPE_SHOW_ALERT_ = 57;
    public final static int _ACTIONTYPE_OTHER_ = 58;
    public final static int _ACTIONTYPE_LOAD_IN_OTHER_TAB_ = 59; //Action type used for loading web pages in other tabs
    public final static int _ACTIONTYPE_SET_SAVED_DATA_ = 60;
    
    public final static int _ACTIONTYPE_OPEN_NATIVESHARE_ = 61;
    
    public final static String _SETTINGS_KEY_ZIP_NAME_ = "zipName";
    public final static String _SETTINGS_KEY_SUPPORTED_ORIENTATIONS_ = "supportedOrientations";
    public final static String _SETTINGS_KEY_IS_SINGLE_CATALOG_ALERT_ = "singleCatalogAlert";
    public final static String _SETTINGS_KEY_IS_OFFLINE_APP_ = "offlineApp";

    // Button Types For Top Nav Bars, are used in buttontype field in tab
    public final static int _BUTTONTYPE_NONE_ = 0;
    public final static int _BUTTONTYPE_BACK_ = 1;
    public final static int _BUTTONTYPE_RELOAD_ = 2;
    public final static int _BUTTONTYPE_RELOAD_BACK_ = 3;
    public final static int _BUTTONTYPE_HOME_ = 4;
    public final static int _BUTTONTYPE_SHOPPINGBAG_ = 5;
    public final static int _BUTTONTYPE_CUSTOM_ = 6;
    public final static int _BUTTONTYPE_PAN_ = 7;

    // URL scheme and method names called from javascript
    public static final String _URLSCHEME_PREFIX_ = "skava://";
    /**
     * Each method name below pairs with an int code further down that has the same stem, for
     * example "openscanner" with _METHODTYPE_OPENSCANNER_ = 1. Adding a method needs both a name
     * and a code.
     */
    public static final String _METHODTYPE_OPENSCANNER_STR_ = "openscanner";
    public static final String _METHODTYPE_DOACTION_STR_ = "doAction";
    public static final String _METHODTYPE_DOACTION_PARAM_URL_ = "url";
    public static final String _METHODTYPE_DOACTION_PARAM_JSCALLBACK_ = "jscallback";

    public static final String _METHODTYPE_UPDATEBAG_STR_ = "updatebag";
    public static final String _METHODTYPE_SETSTOREINFO_STR_ = "setstoreinfo";
    public static final String _METHODTYPE_RELOAD_PAGE_STR_ = "reloadPage";
    public static final String _METHODTYPE_SCAN_REDLASER_STR_ = "scanrl";
    public static final String _METHODTYPE_SCAN_STR_ = "scan";
    public static final String _METHODTYPE_SETLOCALE_STR_ = "setlocale";
    public static final String _METHODTYPE_UPDATE_TABBADGE_STR_ = "updateBadge";
    public static final String _METHODTYPE_UPDATE_TABBADGE_KEY_TABID_ = "tabId";
    public static final String _METHODTYPE_UPDATE_TABBADGE_KEY_BADGEVALUE_ = "value";
    public static final String _METHODTYPE_SETLOCALE_KEY_LOCALE_ = "locale";
    public final static String _METHODTYPE_GET_COORDINATES_STR_ = "getcoords";
    public final static String _METHODTYPE_GET_ZIPCODE_STR_ = "getzip";
    public final static String _METHODTYPE_GET_APPLICATION_VERSION_STR_ = "getAppVersion";

    public final static String _METHODTYPE_SHOW_NATIVE_TOOLBAR_STR_ = "showNavbar";
    public final static String _METHODTYPE_HIDE_NATIVE_TOOLBAR_STR_ = "hideNavbar";
    public final static String _METHODTYPE_GETCATALOG_STR_ = "getcatalog";
    public final static String _METHODTYPE_HASCATALOG_STR_ = "hascatalogupdates";
    public static final String _METHODTYPE_CHECK_WEBVIEW_GOBACK_STR_ = "cangoback";
    public final static String _METHODTYPE_HTTP_CONNECTION_STR_ = "doHTTP";
    public final static String _METHODTYPE_MINI_WEBVIEW_STR_ = "openInMiniWebview";
    public final static String _METHODTYPE_UPLOAD_IMAGES_STR_ = "loadMedia";
    public final static String _METHODTYPE_SAVEFILE_STR_ = "saveFile";
    public final static String _METHODTYPE_GETFILE_STR_ = "getFile";
    public final static String _METHODTYPE_SENDMAIL_STR_ = "sendMail";
    public final static String _METHODTYPE_CHECK_NETWORK_STR_ = "getNetworkStatus";
    public final static String _METHODTYPE_DELETE_MEDIA_STR_ = "deleteMedia";
    public final static String _METHODTYPE_GET_DEVICENAME_STR_ = "getDeviceName";
    public final static String _METHODTYPE_GETDEVICEIP_STR_ = "getDeviceIp";
    public final static String _METHODTYPE_GET_PROPERTIES_STR_ = "getProperties";
    public final static String _METHODTYPE_BATCHSCANNER_STR_ = "batchScanner";
    public final static String _METHODTYPE_HIDETABBAR_STR_ = "hideTabbar";
    public final static String _METHODTYPE_SHOW_NW_UNAVAILABLE_PAGE_STR_ = "showNwUnavailablePage";
    public final static String _METHODTYPE_HIDE_INITIAL_SPLASHIMAGE_STR_ = "hideInitialSplashImage";
    
    public final static String _METHODTYPE_SHOW_MODEL_VIEW_ = "showModalView";
    public final static String _METHODTYPE_DISMISS_STR_ = "dismiss";
    public final static String _METHODTYPE_OPENTAB_STR_ = "openTab";
    public final static String _METHODTYPE_UPDATE_PN_INFO_STR_ = "setuadetails";
    public final static String _METHODTYPE_SEND_UA_EVENT_STR_ = "sendUAEvent";
    public final static String _METHODTYPE_DISABLE_SCANNER_STR_ = "disableScanner";
    public final static String _METHODTYPE_DISABLE_TAB_STR_ = "disableTab";
    
    /**
     * 0 means no method. Real codes run from 1 to 39 with no gaps and no repeats, so the next one
     * added would be 40.
     */
    public final static int _METHODTYPE_NONE_ = 0;
    public final static int _METHODTYPE_OPENSCANNER_ = 1; //OPEN NATIVE AND RETURN THE BARCODE VALUE
    public final static int _METHODTYPE_UPDATEBAG_ = 2; // will update the bag data
    public final static int _METHODTYPE_DOACTION_ = 3; // will do an action on the view (loadurl etc.)
    public final static int _METHODTYPE_SETSTOREINFO_ = 4; //sets the store info
    public final static int _METHODTYPE_RELOADPAGE_ = 5; //reloads the page
    public final static int _METHODTYPE_SCAN_ = 6; // scans the barcode
    public final static int _METHODTYPE_UPDATE_TABBADGE_ = 7;
    public final static int _METHODTYPE_SETLOCALE_ = 8;
    public final static int _METHODTYPE_GET_COORDINATES_ = 9; 
    public final static int _METHODTYPE_CHECK_WEBVIEW_GOBACK_ = 10; // check whether the js can go back or not
    public final static int _METHODTYPE_SHOW_NATIVE_TOOLBAR_ = 11; //show native toolbar
    public final static int _METHODTYPE_HIDE_NATIVE_TOOLBAR_ = 12; //hide native toolbar
    public final static int _METHODTYPE_GETCATALOG_ = 13; //fetch catalog bundle data
    public final static int _METHODTYPE_HASCATALOG_ = 14; //checks for catalog updates
    public final static int _METHODTYPE_HTTP_CONNECTION_ = 15; //method handler for server calls made from catalog client (in WebView).
    public final static int _METHODTYPE_MINI_WEBVIEW_ = 16; //opens a mini webview 
    public final static int _METHODTYPE_UPLOAD_IMAGES_ = 17;
    public final static int _METHODTYPE_SAVEFILE_ = 18;
    public final static int _METHODTYPE_GETFILE_ = 19;
    public final static int _METHODTYPE_SENDMAIL_ = 20; //send mail
    public final static int _METHODTYPE_CHECK_NETWORK_ = 21; //network checks
    public final static int _METHODTYPE_DELETE_MEDIA_ = 22; //delete the media on the media server.
    public final static int _METHODTYPE_GET_DEVICENAME_ = 23; //gets the device name
    public final static int _METHODTYPE_GETDEVICEIP_ = 24; //gets the device IP
    public final static int _METHODTYPE_GET_PROPERTIES_ = 25; //is used to return default properties of the device
    public final static int _METHODTYPE_BATCHSCANNER_ = 26; // method handler for open batch scanner
    public static final int _METHODTYPE_HIDETABBAR_ = 27;
    public static final int _METHODTYPE_SHOW_NW_UNAVAILABLE_PAGE_ = 28; // method handler for platform network unreachable
    public static final int _METHODTYPE_HIDE_INITIAL_SPLASHIMAGE_ = 29; //method handler for hiding the initial splash image
     
    public static final int _METHODTYPE_GET_APPLICATION_VERSION_ = 30; //method handler for returning application version to javascript
    public static final int _METHODTYPE_SCAN_REDLASER_ = 31; //method handler to scan with redlaser directly and return result to javascript
    public final static int _METHODTYPE_GET_ZIPCODE_ = 32; //get the currently selected zipcode of the user
    
    /**
     * Pairs with the name "showModalView" held in _METHODTYPE_SHOW_MODEL_VIEW_, whose field name
     * has a different stem from this one.
     */
    public final static int _METHODTYPE_SHOW_MODEL_ = 33; // display the model view
    public final static int _METHODTYPE_DISMISS_ = 34; // will dismiss the modal view
    public final static int _METHODTYPE_OPENTAB_ = 35; // opens a tab
    public final static int _METHODTYPE_UPDATE_PN_INFO_ = 36; // this set the user specific pn information.
    public final static int _METHODTYPE_SEND_UA_EVENT_ = 37; // sends the user info to ua server
    public final static int _METHODTYPE_DISABLE_SCANNER_ = 38;
    public final static int _METHODTYPE_DISABLE_TAB_ = 39;

    // default config Constants
    public final static String _CONFIG_KEY_ANDROID_MENUBUTTON_ = "androidMenuButton";
    public final static String _CONFIG_KEY_ANDROID_MENUBUTTON_JSFUNC_ = "androidMenuButtonJSFunction";
    public final static String _CONFIG_KEY_TABS_DOATION_ONSINGLECLICK_ = "doActionOnSingleClick"; // action done when the user clicks on the already selected tab
    public final static String _CONFIG_KEY_TAB_COUNT_ICON_ = "badgeIcons";
    // Constants for config key doOnSingleclick, loadHomeOnDoubleClick possible values
    public final static int _DOACTION_SINGLECLICK_NONE_ = 0;
    /**
     * The single-click values 0 to 3 belong to the doActionOnSingleClick key, and 0 is the
     * no-action value.
     */
    public final static int _DOACTION_SINGLECLICK_RELOAD_ = 1;
    public final static int _DOACTION_SINGLECLICK_RELOAD_HOME_ = 2;
    public final static int _DOACTION_SINGLECLICK_HIDE_TABBAR_ = 3;
    public final static String _CONFIG_KEY_TABS_LOADHOME_ONDOUBLECLICK_ = "loadHomeOnDoubleClick"; // whether a double click on the selected tab loads its home page

    // These constants help in managing initial Configuration settings
    public final static String _CONFIG_KEY_SHOW_TABBAR_ = "showTabBar";
    public final static String _CONFIG_KEY_TABS_ = "tabs";
    public final static String _CONFIG_KEY_VERSION_NO_ = "version";
    public final static String _CONFIG_KEY_LATEST_APP_VERSION_NO_ = "latestAppVersion";
    public final static String _CONFIG_KEY_APPLICATION_UPDATE_MSG_ = "appUpdateMsg";
    public final static String _CONFIG_KEY_APPLICATION_UPDATE_MSG_TITLE_ = "appUpdateMsgTitle";
    public final static String _CONFIG_KEY_FORCEUPDATE_FLAG_ = "forceUpdateFlag";
    public final static String _CONFIG_KEY_APPLICATION_UPDATE_LINK_ = "appUpdateLink";
    public final static String _CONFIG_KEY_CUSTOM_TAB_ = "customTab";
    public final static String _CONFIG_KEY_HIDE_LOADING_ANIMATION_ = "hideLoadingAnimation";
    public final static String _CONFIG_KEY_DEFAULT_TAB_ID_ = "defaultTabId";
    public final static String _CONFIG_KEY_TABS_LOCALE_ = "localizedTabs";
    public final static String _CONFIG_KEY_IS_SCROLLTABBAR_ = "isScrollableTabBar";
    public final static String _CONFIG_KEY_DEFAULT_LOCALE_ = "defaultLocale";
    public final static String _CONFIG_KEY_SUPPORTED_LOCALE_ = "locale";
    
    public final static String type = "type";
    public final static String pattern = "pattern";
    public final static String method = "method";
    
    /**
     * Default title to go with _DEFAULT_APP_UPGRADE_MESSAGE_. The config keys appUpdateMsgTitle
     * and appUpdateMsg carry the text for each configuration.
     */
    public final static String _DEFAULT_APP_UPGRADE_MESSAGE_TITLE_ = "Application Upgrade";
    
    //HTTP CONNECTION SPECIFIC CONSTANTS [START]
    public final static String _SERVERCALL_PARAM_PLATFORM_ = "platform";
    public final static String _SERVERCALL_PARAM_OS_VERSION_ = "osversion";
    public final static String _SERVERCALL_PARAM_MSG_TYPE_ = "type"; 
    public final static String _SERVERCALL_PARAM_MSG_TYPENAME_ = "typename";
    public final static String _SERVERCALL_PARAM_MSG_DATA_ = "data";
    public final static String _SERVERCALL_PARAM_PLATFORM_ID_ = "platformid";
    public final static String _SERVERCALL_PARAM_UDID_ = "udid";
    
    public final static String _SCAN_SERVER_RESPONSE_CODE_ = "responseCode";
    public final static String _SCAN_SERVER_RESPONSE_MESSAGE_ = "responseMessage";
    /**
     * Read as milliseconds, which is what the standard Java connection timeouts take, this is 5
     * seconds.
     */
    public final static int _SERVERCALL_TIMEOUT_ = 5000; //For HTTP Calls 
    //HTTP CONNECTION SPECIFIC CONSTANTS [STOP]
    
    public final static String _SETTINGS_KEY_LOCALIZATION_LANGUAGE_ = "localizationLanguage"; 
    public final static String _SETTINGS_KEY_LOCALIZATION_CODE_ = "localizationCode"; 
    
    //===================================================
    // Settings Json Keys
    public final static String _SETTINGS_KEY_SHOULD_TRACK_ANALYTICS_ = "shouldTrackAnalytics";
    public final static String _SETTINGS_KEY_APP_RUNSIN_BG_ = "appRunsInBackground";
    public final static String _SETTINGS_KEY_SHOULD_SHOW_SYSTEM_STATUSBAR_ = "showSystemStatusBar";
    public final static String _SETTINGS_KEY_SHOULD_TRACK_USERLOCATION_ = "trackUserLocation";
    public final static String _SETTINGS_KEY_SHOULD_TRACK_USERLOCATION_ONSTART_ = "trackUserLocationOnStart";
    public final static String _SETTINGS_KEY_NETWORK_ERRORSTRING_ = "networkErrorString";
    
    public static final String _SETTINGS_KEY_APPUPGRADE_URL_ = "appUpgradeUrl";
    public static final String _SETTINGS_KEY_APPUPGRADE_INTERVAL_ = "appUpgradeInterval";
    public static final String _SETTINGS_KEY_SHOULD_PLAY_BEEPONSCAN_ = "shouldPlayBeepOnScan";
    public static final String _SETTINGS_KEY_CONFIG_UPDATE_URL_ = "configUpdateUrl";
    public static final String _SETTINGS_KEY_CONFIG_UPDATE_INTERVAL_ = "configUpdateInterval";
    public static final String _SETTINGS_KEY_CLIENT_ZIP_VERSION_ = "zipClientVersion";  // Key for Catalog Client version
    public static final String _SETTINGS_KEY_CLIENT_VERSION_URL_ = "clientVersionUrl";
    public static final String _SETTINGS_KEY_SITE_ZIP_VERSION_ = "zipCatalogVersion";  // Key for Catalog Server version
    public static final String _SETTINGS_KEY_SITE_VERSION_URL_ = "catalogServiceUrl"; // The URL which gives site version for checking for Catalog Server Updates
    
    public static final String _SETTINGS_KEY_DEFAULT_CATALOG_NAME_ = "defaultCatalogName"; // the key to access the directory of the default catalog
    
    // Style and script keys
    public static final String STYLE_PATH = "css";
    public static final String STYLES = "styles";
    public static final String STYLE = "styleVal";
    /**
     * The script keys mirror the style keys. Each set has a folder key ("css" or "script"), a list
     * key ("styles" or "scripts") and a value key ("styleVal" or "scriptVal").
     */
    public static final String scriptPath = "script";
    
    public static final String scripts = "scripts";
    
    public static final String script = "scriptVal";

}
