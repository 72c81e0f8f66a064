/*
 * Hosts one web tab. onCreate reads the tab's bundle and sets up the WebView with JavaScript,
 * TabWebViewClient and the SKWebViewJSInstance bridge. It registers the WebView under the tab id
 * in the application, builds an optional delegate and toolbar, and then loads the home URL. Page
 * events go through TabWebViewClient to the delegate and the toolbar. Parsed page calls are
 * dispatched by checkAndPerformActions to the tab controller, file tasks or catalog updater, and
 * answers return to the page through loadDataInJSFunction.
 */
package com.oblevio.catalog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblevio.helper.Constants;
import com.oblevio.helper.Log;
import com.oblevio.toolbar.CommonToolBar;
import com.oblevio.toolbar.ToolBarButtonView;
import com.oblevio.toolbar.ToolBarInterface;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A web tab (type 1): loads the tab's URL, hands the WebView's events to the tab's delegate, and
 * carries out the page's calls to the app (URL scheme and the SKWebViewJSInstance interface).
 */
public class WebViewActivity extends Activity {

	/**
	 * Set in onCreate. The methods that reach the tab controller, the data store or the script
	 * JSON all go through it.
	 */
	public HybridApplication appObj;
	public URLSchemeParser schemeParser;
	/**
	 * Null when the tab JSON has no "topNav" or the toolbar could not be built. Every use below
	 * checks for null first.
	 */
	public ToolBarInterface toolBar;

	private WebView webView;
	/**
	 * Built by reflection from the tab JSON's "delegate" class name, so that class needs a
	 * no-argument constructor. It is null when the key is absent or loading fails, and each
	 * WebViewClient callback then uses its own handling.
	 */
	private DelegateInterface delegate;
	private String homeUrl;
	/**
	 * Stays null when the tab JSON cannot be parsed.
	 */
	private String tabId;
	private int tabIndex;
	private int tabType;

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		appObj = (HybridApplication) getApplicationContext();
		schemeParser = new URLSchemeParser();

		// The launching intent must carry a "viewDetails" bundle. Without it the next line throws
		// and the activity does not start.
		Bundle viewDetails = getIntent().getBundleExtra("viewDetails");
		homeUrl = viewDetails.getString("URL");
		tabIndex = viewDetails.getInt("tabIndex");
		tabType = viewDetails.getInt("tabType");

		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new TabWebViewClient());
		webView.addJavascriptInterface(new JSInterface(), "SKWebViewJSInstance");

		JSONObject tabJson = null;
		try {
			tabJson = new JSONObject(viewDetails.getString("tabJson"));
			tabId = tabJson.getString("id");
			// The WebView is registered before the delegate is built. It is therefore reachable by
			// tab id even when the delegate class fails to load.
			appObj.getWebViewObjects().put(tabId, webView);
			if (tabJson.has("delegate"))
				delegate = (DelegateInterface) Class.forName(tabJson.getString("delegate")).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			Log.e("WebViewActivity - onCreate", "Exception - " + e.toString());
		}
		// The toolbar is skipped only when the JSON itself failed to parse. A bad delegate class
		// still leaves tabJson set, so the toolbar is still built.
		if (tabJson != null && tabJson.has("topNav"))
			createToolBar(tabJson);

		Log.d("WebViewActivity - onCreate", "tab " + tabId + " index " + tabIndex + " type " + tabType + " url " + homeUrl);
		// The load comes after the client and the bridge are attached, so the first page's events
		// and script calls are already handled.
		loadUrlWithTimeStamp();
	}

	private void createToolBar(JSONObject tabJson) {
		try {
			JSONObject topNav = tabJson.getJSONObject("topNav");
			ToolBarInterface bar;
			// A "type" equal to the custom toolbar constant loads the class named by
			// "toolBarClass". Any other or missing type gets the CommonToolBar.
			if (Constants._TOOLBAR_TYPE_CUSTOM_.equals(topNav.optString("type")))
				bar = (ToolBarInterface) Class.forName(topNav.getString("toolBarClass")).getDeclaredConstructor().newInstance();
			else
				bar = new CommonToolBar();
			// The toolbar's own "title" wins over the tab's title. When neither exists, null is
			// passed.
			String title = topNav.has("title") ? topNav.getString("title") : tabJson.optString("title", null);
			toolBar = bar.createToolBar(topNav, title, this, new ToolBarClickListener(), appObj);
		} catch (Exception e) {
			Log.e("WebViewActivity - createToolBar", "Exception - " + e.toString());
		}
	}

	/*
	 * Loads the home url with a time stamp query parameter so that no cached copy is shown
	 */
	public void loadUrlWithTimeStamp() {
		webView.loadUrl(homeUrl + (homeUrl.contains("?") ? "&" : "?") + "ts=" + System.currentTimeMillis());
	}

	public WebView getWebView() {
		return webView;
	}

	public String getHomeUrl() {
		return homeUrl;
	}

	public String getTabId() {
		return tabId;
	}

	/**
	 * The returned flag tells whether there was history, so the reload-back button can reload when
	 * there is nothing to go back to.
	 */
	public boolean goBack() {
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	public void executeJSFunction(String name) {
		// For example, the name "refresh" runs refresh() in the page.
		executeJSfunctionWithFullname(name + "()");
	}

	/*
	 * Runs "javascript:..." or plain script text in the page, or loads a http(s)/file url
	 */
	public void executeJSfunctionWithFullname(final String s) {
		// Posting to the UI thread lets callers on any thread use this, because the WebView must
		// be driven from its own thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The "javascript:" prefix is stripped because evaluateJavascript takes bare
				// script, not a URL. Text with none of the prefixes is run as script.
				if (s.startsWith("javascript:"))
					webView.evaluateJavascript(s.substring("javascript:".length()), null);
				else if (s.startsWith("http:") || s.startsWith("https:") || s.startsWith("file:"))
					webView.loadUrl(s);
				else
					webView.evaluateJavascript(s, null);
			}
		});
	}

	/*
	 * Calls jsFunction with the JSON text data passed as a JS string literal
	 */
	public void loadDataInJSFunction(String jsFunction, String data) {
		// With jsFunction cb and data {"a":1}, the page runs cb("{\"a\":1}"), so the page has to
		// parse the string itself.
		executeJSfunctionWithFullname("javascript:" + jsFunction + "(" + JSONObject.quote(data) + ")");
	}

	/**
	 * Returns the first tab of the current locale whose "type" parses to the given number. It
	 * returns null when nothing matches or the list cannot be read. A non-numeric type ends the
	 * search through the catch.
	 */
	public JSONObject findTabDetails(int type) {
		try {
			JSONArray tabs = appObj.getTabControllerActivity().findTabsBasedOnCurrentLocale();
			for (int i = 0; i < tabs.length(); i++) {
				JSONObject tab = tabs.getJSONObject(i);
				if (Integer.parseInt(tab.getString("type")) == type)
					return tab;
			}
		} catch (Exception e) {
			Log.e("WebViewActivity - findTabDetails", "Exception - " + e.toString());
		}
		return null;
	}

	public void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focused = getCurrentFocus();
		// Falls back to the WebView's window token when nothing has focus, so the keyboard is
		// still dismissed for this window.
		imm.hideSoftInputFromWindow((focused != null ? focused : webView).getWindowToken(), 0);
	}

	/*
	 * Called with the argument of SKWebViewJSInstance.nativeAction(...) from the page (not on the UI thread)
	 */
	public void onNativeAction(String jsobj) {
	}

	/**
	 * "actiontype" is read as a string and parsed, so a missing or non-numeric value is only
	 * logged. Load-in-webview opens the url parameter in this tab, and load-in-browser hands it to
	 * the tab controller.
	 */
	public void doActions(JSONObject argumentsJson) {
		try {
			int actionType = Integer.parseInt(argumentsJson.getString("actiontype"));
			Log.d("WebViewActivity - doActions", "actiontype " + actionType);
			switch (actionType) {
			case Constants._ACTIONTYPE_LOAD_IN_WEBVIEW_:
				webView.loadUrl(argumentsJson.getString(Constants._METHODTYPE_DOACTION_PARAM_URL_));
				break;
			case Constants._ACTIONTYPE_LOAD_IN_BROWSER_:
				appObj.getTabControllerActivity().loadUrlInBrowser(argumentsJson.getString(Constants._METHODTYPE_DOACTION_PARAM_URL_));
				break;
			default:
				Log.d("WebViewActivity - doActions", "action type not handled " + actionType);
			}
		} catch (Exception e) {
			Log.e("WebViewActivity - doActions", "Exception - " + e.toString());
		}
	}

	/*
	 * Carries out a page call parsed by schemeParser. Arguments: updatebag "count"; hideTabbar
	 * "hide" ("true"/"1" hides, else shows); saveFile "fileName", "fileContents", "jscallback";
	 * getFile "fileName", "jscallback". Other methods are ignored.
	 */
	public void checkAndPerformActions(JSONObject argumentsJson) {
		try {
			// optString returns an empty string rather than null for a missing key, so the string
			// switch below cannot throw. jscallback stays null when absent and is passed to the
			// file tasks as it is.
			String method = argumentsJson.optString(Constants.method);
			String jscallback = argumentsJson.optString(Constants._METHODTYPE_DOACTION_PARAM_JSCALLBACK_, null);
			HybridAppTabController tabController = appObj.getTabControllerActivity();
			Log.d("WebViewActivity - checkAndPerformActions", "method " + method);
			switch (method) {
			case Constants._METHODTYPE_DOACTION_STR_:
				doActions(argumentsJson);
				break;
			case Constants._METHODTYPE_UPDATE_TABBADGE_STR_:
				appObj.updateTabBadge(argumentsJson);
				break;
			case Constants._METHODTYPE_UPDATEBAG_STR_:
				if (toolBar != null)
					toolBar.updateShoppingBag(argumentsJson.getString("count"));
				break;
			case Constants._METHODTYPE_HIDETABBAR_STR_:
				String hide = argumentsJson.getString("hide");
				// Only "true" is compared without regard to case, so "TRUE" hides the tab bar
				// while "yes" or "0" shows it.
				tabController.showHideTabbar("true".equalsIgnoreCase(hide) || "1".equals(hide));
				break;
			case Constants._METHODTYPE_SAVEFILE_STR_:
				// Both file tasks work in the saved-files folder from getLoadLocalObj. The read
				// task passes null where the write task passes the contents.
				new ReadWriteToFileTask(appObj, "saveFileCallback", ReadWriteToFileTask.taskType_write, this, jscallback)
						.execute(tabController.getLoadLocalObj().getAppDirSavedFilesPath(), argumentsJson.getString("fileName"), argumentsJson.getString("fileContents"));
				break;
			case Constants._METHODTYPE_GETFILE_STR_:
				new ReadWriteToFileTask(appObj, "getFileCallback", ReadWriteToFileTask.taskType_read, this, jscallback)
						.execute(tabController.getLoadLocalObj().getAppDirSavedFilesPath(), argumentsJson.getString("fileName"), null);
				break;
			case Constants._METHODTYPE_GETCATALOG_STR_:
				// The get-catalog call passes 1 and the has-catalog call passes 2, the same
				// pairing CatalogUpdator documents for its checkType. This activity is passed
				// along so that the answer can reach the page.
				tabController.startCatalogUpdator(argumentsJson, this, 1);
				break;
			case Constants._METHODTYPE_HASCATALOG_STR_:
				tabController.startCatalogUpdator(argumentsJson, this, 2);
				break;
			default:
				Log.d("WebViewActivity - checkAndPerformActions", "method not handled " + method);
			}
		} catch (Exception e) {
			Log.e("WebViewActivity - checkAndPerformActions", "Exception - " + e.toString());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The application's flag is set on any returned result, whatever the request or result
		// code.
		appObj.setOnActivityResult(true);
	}

	public class JSInterface {
		@JavascriptInterface
		public void nativeAction(String jsobj) {
			onNativeAction(jsobj);
		}
	}

	/*
	 * Top navigation buttons; the view id is the button type
	 */
	private class ToolBarClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				// Ids that match none of the button types fall through and do nothing.
				switch (v.getId()) {
				case Constants._BUTTONTYPE_BACK_:
					goBack();
					break;
				case Constants._BUTTONTYPE_RELOAD_:
					webView.reload();
					break;
				case Constants._BUTTONTYPE_RELOAD_BACK_:
					// Goes back when there is history and otherwise reloads the current page.
					if (!goBack())
						webView.reload();
					break;
				case Constants._BUTTONTYPE_HOME_:
					webView.loadUrl(homeUrl);
					break;
				case Constants._BUTTONTYPE_SHOPPINGBAG_:
					// The shopping-bag view must be a ToolBarButtonView with its URL in its
					// details JSON. A failed cast or a missing key is only logged.
					webView.loadUrl(((ToolBarButtonView) v).getButtonDetailsJson().getString(Constants._CONFIG_KEY_TAB_TOPNAV_BUTTONS_URL_));
					break;
				}
			} catch (Exception e) {
				Log.e("WebViewActivity - toolbar onClick", "Exception - " + e.toString());
			}
		}
	}

	private class TabWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if (delegate != null)
				delegate.onPageStarted(WebViewActivity.this, view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// This runs on each finished load, because a new document drops whatever was injected
			// into the previous one.
			injectScriptsAndStyles(view);
			if (delegate != null)
				delegate.onPageFinished(view, url, WebViewActivity.this, appObj);
			if (toolBar != null) {
				// Both buttons follow the same canGoBack value, which is refreshed after each
				// load.
				toolBar.updateBackButton(view.canGoBack());
				toolBar.updateReloadBackButton(view.canGoBack());
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The delegate decides first, and true stops all further handling. Otherwise http(s)
			// links outside the whitelisted domains open in the browser, and everything else loads
			// in this WebView.
			if (delegate != null && delegate.shouldOverrideUrlLoading(view, url, WebViewActivity.this, appObj))
				return true;
			if ((url.startsWith("http://") || url.startsWith("https://"))
					&& !appObj.getTabControllerActivity().isWhiteListedDomain(url)) {
				appObj.getTabControllerActivity().loadUrlInBrowser(url);
				return true;
			}
			return false;
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
			// With a delegate, the delegate alone must answer the handler. Without one, the
			// default handling cancels the request.
			if (delegate != null)
				delegate.onReceivedHttpAuthRequest(view, handler, host, realm, WebViewActivity.this, appObj);
			else
				super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Without a delegate nothing is done here, and the WebView's own error handling
			// applies.
			if (delegate != null) {
				delegate.onReceivedError(view, errorCode, description, failingUrl, WebViewActivity.this, appObj);
				delegate.showNetworkUnavailablePage(view);
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// The delegate is only informed. Proceeding or cancelling is decided below by the
			// application, and any failure reading the certificate name cancels.
			if (delegate != null)
				delegate.onReceivedSslError(view, handler, error, WebViewActivity.this, appObj);
			try {
				if (appObj.canProceedWithSSLError(error, error.getCertificate().getIssuedTo().getCName()))
					handler.proceed();
				else
					handler.cancel();
			} catch (Exception e) {
				Log.e("WebViewActivity - onReceivedSslError", "Exception - " + e.toString());
				handler.cancel();
			}
		}
	}

	/*
	 * Puts the runtime web scripts ("scripts" / "scriptVal") and styles ("styles" / "styleVal") into the page
	 */
	private void injectScriptsAndStyles(WebView view) {
		// Without a script JSON nothing is injected. A malformed entry sends both loops to the
		// catch, so the later scripts and all styles are skipped.
		JSONObject jsScriptJson = appObj.getJsScriptJson();
		if (jsScriptJson == null)
			return;
		try {
			JSONArray scripts = jsScriptJson.optJSONArray(Constants.scripts);
			for (int i = 0; scripts != null && i < scripts.length(); i++) {
				JSONObject scriptObj = scripts.getJSONObject(i);
				if (scriptObj.has(Constants.script))
					view.evaluateJavascript(scriptObj.getString(Constants.script), null);
			}
			JSONArray styles = jsScriptJson.optJSONArray(Constants.STYLES);
			for (int i = 0; styles != null && i < styles.length(); i++) {
				JSONObject styleObj = styles.getJSONObject(i);
				// The CSS is quoted as a JS string literal and placed in a new style element
				// appended to the head. For example, a{color:red} becomes
				// style.innerHTML="a{color:red}".
				if (styleObj.has(Constants.STYLE))
					view.evaluateJavascript("(function(){var style=document.createElement('style');style.innerHTML="
							+ JSONObject.quote(styleObj.getString(Constants.STYLE))
							+ ";document.getElementsByTagName('head')[0].appendChild(style);})()", null);
			}
		} catch (Exception e) {
			Log.e("WebViewActivity - injectScriptsAndStyles", "Exception - " + e.toString());
		}
	}
}
