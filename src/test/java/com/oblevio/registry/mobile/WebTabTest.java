/*
 * Drives the shop web tab of a started app and checks its header, search row, barcode button,
 * scheme calls, runtime scripts and topNav toolbar. Only the runtime-script test starts a server;
 * the other tests run without one. start() fills the tabs and shop fields, and the helpers read
 * them, so each test calls it first. The ShadowWebView records loaded URLs, evaluated JavaScript
 * and back and reload counts, and the assertions read those records instead of rendered pages.
 * Scheme URLs are passed straight to the tab's WebViewClient, as a page navigation would pass
 * them.
 */
package com.oblevio.registry.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.oblevio.catalog.HybridApplication;
import com.oblevio.catalog.ScanActivity;
import com.oblevio.catalog.WebViewActivity;
import com.oblevio.helper.Constants;
import com.oblevio.registry.R;
import com.oblevio.testing.AppRun;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.StandInServer;

/** The web tabs from the app's start: header, search, barcode button, page calls, scripts, toolbar. */
@RunWith(RobolectricTestRunner.class)
public class WebTabTest {

	private static final String SHOP_URL = "http://localhost:8089/pages/shop.html";

	private StandInServer server;
	private JCPRegistryAppTabController tabs;
	/**
	 * The first tab after start, which every header lookup reads.
	 */
	private JCPRegistryWebViewActivity shop;

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	private void start() throws Exception {
		tabs = AppRun.startApp(null);
		// The current activity right after start is the first tab, the shop.
		shop = (JCPRegistryWebViewActivity) tabs.getCurrentActivity();
	}

	private static ShadowWebView page(WebViewActivity tab) {
		return shadowOf(tab.getWebView());
	}

	/**
	 * The client that the tab installed; tests call it directly to act as the page navigating.
	 */
	private static WebViewClient client(WebViewActivity tab) {
		return page(tab).getWebViewClient();
	}

	/**
	 * Calls the interface the page's script reaches as "SKWebViewJSInstance"; the home flag is
	 * passed as the string "true" or "false".
	 */
	private void nativeAction(String isHome) {
		((WebViewActivity.JSInterface) page(shop).getJavascriptInterface("SKWebViewJSInstance")).nativeAction(isHome);
	}

	private View header(int id) {
		return shop.findViewById(id);
	}

	/** A finger tap at the centre of the view, dispatched through the window that shows the tabs. */
	private void tap(View view) {
		// Example: a 100×20 view at (10,40) in the window is tapped at (60,50).
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Dispatched through the tab controller's window, not the view, so the touch is routed as
		// a real tap would be.
		tabs.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		tabs.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idling runs the click handlers that the up event posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Pops one started intent per call; null when nothing was started.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void headerFollowsPageBackAndMenu() throws Exception {
		start();
		assertEquals(SHOP_URL, page(shop).getLastLoadedUrl());
		assertEquals(View.VISIBLE, header(R.id.toolbar).getVisibility());

		// The home page state shows the menu and the title view, and hides back.
		nativeAction("true");
		assertEquals(View.VISIBLE, header(R.id.icn_menu).getVisibility());
		assertEquals(View.GONE, header(R.id.btn_back).getVisibility());
		assertEquals(View.VISIBLE, header(R.id.titleview).getVisibility());

		shop.getWebView().loadUrl("http://localhost:8089/pages/product.html");
		// Pretends the page has history, so the non-home call below shows the back button.
		page(shop).setCanGoBack(true);
		nativeAction("false");
		assertEquals(View.VISIBLE, header(R.id.btn_back).getVisibility());
		assertEquals(View.GONE, header(R.id.icn_menu).getVisibility());
		// Off the home page, the title shows the page's URL.
		assertEquals("http://localhost:8089/pages/product.html", ((TextView) header(R.id.titletext)).getText().toString());

		header(R.id.btn_back).performClick();
		assertEquals(1, page(shop).getGoBackInvocations());

		// Without history, a back click does not call goBack (the count stays 1) and the header
		// returns to the home state.
		page(shop).setCanGoBack(false);
		header(R.id.btn_back).performClick();
		assertEquals(1, page(shop).getGoBackInvocations());
		assertEquals(View.GONE, header(R.id.btn_back).getVisibility());
		assertEquals(View.VISIBLE, header(R.id.icn_menu).getVisibility());

		header(R.id.icn_menu).performClick();
		// The menu button asks the page to open its own menu.
		assertEquals("showMenu()", page(shop).getLastEvaluatedJavascript());
	}

	@Test
	public void searchRowTypesClearsSubmitsAndCloses() throws Exception {
		start();
		View row = header(R.id.rowtwo), clear = header(R.id.clearSearchBox);
		EditText box = (EditText) header(R.id.searchbox);
		header(R.id.btn_search).performClick();
		assertEquals(View.VISIBLE, row.getVisibility());
		assertEquals(View.VISIBLE, header(R.id.btn_search_close).getVisibility());
		assertEquals(View.GONE, header(R.id.btn_search).getVisibility());

		// The clear button shows while the box has text: "red" and then "re" keep it, and deleting
		// the last two letters hides it.
		box.setText("red");
		assertEquals(View.VISIBLE, clear.getVisibility());
		box.getText().delete(2, 3);
		assertEquals(View.VISIBLE, clear.getVisibility());
		box.getText().delete(0, 2);
		assertEquals(View.GONE, clear.getVisibility());
		box.setText("red");
		clear.performClick();
		assertEquals("", box.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());

		// The query is trimmed and its quotes escaped into a JavaScript string literal: ` say "hi"
		// ` becomes onSearchButtonClicked("say \"hi\"").
		box.setText(" say \"hi\" ");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("onSearchButtonClicked(\"say \\\"hi\\\"\")", page(shop).getLastEvaluatedJavascript());
		// Submitting also closes the search row.
		assertEquals(View.GONE, row.getVisibility());

		header(R.id.btn_search).performClick();
		box.setText("x");
		// Closing empties the box and brings the search button back.
		header(R.id.btn_search_close).performClick();
		assertEquals(View.GONE, row.getVisibility());
		assertEquals(View.VISIBLE, header(R.id.btn_search).getVisibility());
		assertEquals("", box.getText().toString());
	}

	@Test
	public void barcodeButtonTellsPageAndOpensScanner() throws Exception {
		start();
		// The search row is opened first, and the scan leaves it hidden again.
		header(R.id.btn_search).performClick();
		header(R.id.barcodebutton).performClick();
		// The page hears of the click before the scanner starts.
		assertEquals("callBackFromNativeForScanButtonClick()", page(shop).getLastEvaluatedJavascript());
		Intent scan = nextStarted();
		assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
		// The scan tab's settings arrive as a JSON string inside the viewDetails bundle.
		JSONObject scanTab = new JSONObject(scan.getBundleExtra("viewDetails").getString("tabJson"));
		assertEquals("scan", scanTab.getString("id"));
		assertEquals(View.GONE, header(R.id.rowtwo).getVisibility());
	}

	@Test
	public void schemeCallsReachBadgeTabBarAndActions() throws Exception {
		start();
		WebView wv = shop.getWebView();
		// True means the client handled the scheme URL and the WebView loads nothing.
		assertTrue(client(shop).shouldOverrideUrlLoading(wv, Constants._URLSCHEME_PREFIX_ + "updateBadge?tabId=shop&value=3"));
		// The badge is the child with id 0 inside the first tab's indicator.
		TextView badge = (TextView) tabs.getTabWidget().getChildTabViewAt(0).findViewById(0);
		assertEquals("3", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());
		// A count of 0 hides the badge instead of showing "0".
		client(shop).shouldOverrideUrlLoading(wv, Constants._URLSCHEME_PREFIX_ + "updateBadge?tabId=shop&value=0");
		assertEquals(View.GONE, badge.getVisibility());

		client(shop).shouldOverrideUrlLoading(wv, Constants._URLSCHEME_PREFIX_ + "hideTabbar?hide=true");
		assertEquals(View.GONE, tabs.getTabWidget().getVisibility());
		client(shop).shouldOverrideUrlLoading(wv, Constants._URLSCHEME_PREFIX_ + "hideTabbar?hide=false");
		assertEquals(View.VISIBLE, tabs.getTabWidget().getVisibility());

		// Action 51 loads the decoded url in the same WebView.
		client(shop).shouldOverrideUrlLoading(wv, Constants._URLSCHEME_PREFIX_ + "doAction?actiontype=51&url=http%3A%2F%2Flocalhost%3A8089%2Fpages%2Fproduct.html");
		assertEquals("http://localhost:8089/pages/product.html", page(shop).getLastLoadedUrl());
		// Action 52 hands the decoded url to a browser through an ACTION_VIEW intent.
		client(shop).shouldOverrideUrlLoading(wv, Constants._URLSCHEME_PREFIX_ + "doAction?actiontype=52&url=http%3A%2F%2Fother.example%2F");
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://other.example/", browser.getDataString());
	}

	@Test
	public void switchTabActionRunsCallbackOrUrlInOtherTab() throws Exception {
		start();
		// Action 59 switches to the named tab and calls the named callback there with no
		// arguments.
		client(shop).shouldOverrideUrlLoading(shop.getWebView(), Constants._URLSCHEME_PREFIX_ + "doAction?actiontype=59&tabId=store&jscallback=refreshStore");
		int storeIndex = ((HybridApplication) shop.getApplication()).getTabIdIndexMapper().getInt("store");
		assertEquals(storeIndex, tabs.getTabHost().getCurrentTab());
		WebViewActivity store = (WebViewActivity) tabs.getCurrentActivity();
		assertEquals("store", store.getTabId());
		assertEquals("refreshStore()", page(store).getLastEvaluatedJavascript());

		tabs.getTabHost().setCurrentTab(0);
		// Given a url instead, it switches tabs and loads the decoded url, keeping its query.
		client(shop).shouldOverrideUrlLoading(shop.getWebView(), Constants._URLSCHEME_PREFIX_ + "doAction?actiontype=59&tabId=store&url=http%3A%2F%2Flocalhost%3A8089%2Fpages%2Fstore.html%3Fid%3D7");
		assertEquals(storeIndex, tabs.getTabHost().getCurrentTab());
		assertEquals("http://localhost:8089/pages/store.html?id=7", page(store).getLastLoadedUrl());
	}

	@Test
	public void runtimeScriptsGoIntoFinishedPageAndOutsideLinksToBrowser() throws Exception {
		server = AppRun.startServer();
		start();
		final List<String> scripts = new ArrayList<>();
		// Records each script instead of running it, so the exact injected text can be checked.
		WebView recorder = new WebView(shop) {
			@Override
			public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
				scripts.add(script);
			}
		};
		// At page end the client injects, in order, the served app.js, the configuration's inline
		// script, and code that puts the served stylesheet into an element's innerHTML.
		client(shop).onPageFinished(recorder, SHOP_URL);
		assertEquals("window.appScriptLoaded = true;", scripts.get(0).trim());
		assertEquals("window.appInline = true;", scripts.get(1));
		assertTrue(scripts.get(2), scripts.get(2).contains("innerHTML=\"body { font-family: sans-serif; }"));
		assertEquals(3, scripts.size());

		// Same-host links return false, so the WebView loads them itself and no intent is started.
		assertFalse(client(shop).shouldOverrideUrlLoading(shop.getWebView(), "http://localhost:8089/pages/store.html"));
		assertNull(nextStarted());
		// Other hosts go to the browser.
		assertTrue(client(shop).shouldOverrideUrlLoading(shop.getWebView(), "https://other.example/x"));
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://other.example/x", browser.getDataString());
	}

	@Test
	public void topNavToolbarButtonsAndBag() throws Exception {
		// Starts from the shipped local configuration and bumps its version to 99.
		JSONObject config = new JSONObject(new String(RuntimeEnvironment.getApplication().getAssets().open("config_local.json").readAllBytes(), "UTF-8"));
		config.put("version", "99");
		// Adds a left button of type 3 and a right "bag" button of type 5 with its own URL.
		config.getJSONArray("tabs").getJSONObject(0).put("topNav", new JSONObject(
				"{\"leftButtons\":[{\"id\":\"b\",\"type\":\"3\"}],\"rightButtons\":[{\"id\":\"bag\",\"type\":\"5\",\"url\":\"http://localhost:8089/pages/bag.html\"}]}"));
		((HybridApplication) RuntimeEnvironment.getApplication()).getAppDataStore().put("appConfig", config);
		start();
		assertNotNull(shop.toolBar);
		assertEquals(View.VISIBLE, header(R.id.tabheader).getVisibility());
		// The buttons are looked up under view ids 3 and 5, the type values given in topNav.
		TextView reloadBack = (TextView) header(R.id.tabheader).findViewById(3), bag = (TextView) header(R.id.tabheader).findViewById(5);

		// Without history, the type 3 button reloads.
		tap(reloadBack);
		assertEquals(1, page(shop).getReloadInvocations());
		page(shop).setCanGoBack(true);
		// A finished page with history swaps that button's icon to the back drawable, and the next
		// tap goes back.
		client(shop).onPageFinished(shop.getWebView(), SHOP_URL);
		assertEquals(R.drawable.back, shadowOf(reloadBack.getBackground()).getCreatedFromResId());
		tap(reloadBack);
		assertEquals(1, page(shop).getGoBackInvocations());

		tap(bag);
		assertEquals("http://localhost:8089/pages/bag.html", page(shop).getLastLoadedUrl());
		tap(header(R.id.icn_menu));
		assertEquals("showMenu()", page(shop).getLastEvaluatedJavascript());
		tap(header(R.id.btn_search));
		assertEquals(View.VISIBLE, header(R.id.rowtwo).getVisibility());
		// The bag count from the page is shown on the bag button.
		client(shop).shouldOverrideUrlLoading(shop.getWebView(), Constants._URLSCHEME_PREFIX_ + "updatebag?count=2");
		assertEquals("2", bag.getText().toString());
	}
}
