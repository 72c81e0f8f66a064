/*
 * Starts the app through AppRun against configurations written to the data store under appConfig.
 * It then checks what the tab bar shows, and how clicks, badges, locale choice and notification
 * launches drive the tabs and their web views. Each edit starts from a copy of the shipped
 * configuration, and the app is started after storeConfig so the edited tabs are the ones built.
 */
package com.oblevio.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.oblevio.registry.R;
import com.oblevio.registry.mobile.JCPRegistryAppTabController;
import com.oblevio.registry.mobile.JCPRegistryApplication;
import com.oblevio.registry.ua.UAInboxFragmentActivity;
import com.oblevio.testing.AppRun;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

	private static final String PAGES = "http://localhost:8089/pages/";

	private JCPRegistryApplication app;

	@Before
	public void setUp() {
		app = (JCPRegistryApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * Returns a fresh copy on each call, so edits in one test step do not change the application's
	 * configuration object.
	 */
	private JSONObject shippedConfig() throws Exception {
		return new JSONObject(app.getConfigDetails().toString());
	}

	private void storeConfig(JSONObject config) throws Exception {
		app.getAppDataStore().put("appConfig", config);
	}

	/**
	 * Builds a minimal tab entry, with type and showInTabBar held as strings as the configuration
	 * holds them.
	 */
	private static JSONObject tab(String id, int type, String title) throws Exception {
		return new JSONObject().put("id", id).put("type", String.valueOf(type)).put("title", title).put("showInTabBar", "1");
	}

	private static TextView customTitle(TabWidget tabs, int index) {
		return (TextView) tabs.getChildTabViewAt(index).findViewById(R.id.title);
	}

	@Test
	public void startShowsCustomTabIndicatorsWithDefaultTabSelected() throws Exception {
		// The server runs only while the app starts, and finally stops it even if startup throws.
		StandInServer server = AppRun.startServer();
		JCPRegistryAppTabController tabController;
		try {
			tabController = AppRun.startApp(null);
		} finally {
			server.stop();
		}
		TabWidget tabs = tabController.getTabHost().getTabWidget();
		String[] titles = { "Shop", "Deals", "Store", "Scan" };
		assertEquals(titles.length, tabs.getTabCount());
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], customTitle(tabs, i).getText().toString());
		// The shop icon has a drawable for each of its two states. View id 0 inside the indicator
		// is the badge, hidden until a count arrives.
		StateListDrawable shopIcon = (StateListDrawable) tabs.getChildTabViewAt(0).findViewById(R.id.icon).getBackground();
		assertEquals(2, shopIcon.getStateCount());
		assertNotNull(shopIcon.getStateDrawable(0));
		assertNotNull(shopIcon.getStateDrawable(1));
		assertEquals(View.GONE, tabs.getChildTabViewAt(0).findViewById(0).getVisibility());
		assertEquals(View.VISIBLE, tabs.getVisibility());
		// Tab 0 is selected at start and hosts a WebViewActivity.
		assertEquals(0, tabController.getTabHost().getCurrentTab());
		assertTrue(tabController.getCurrentActivity() instanceof WebViewActivity);
	}

	@Test
	public void tabBarHiddenWhenConfigSaysSoOrOnlyOneTab() throws Exception {
		// showTabBar 0 hides the bar, and isTabBarShown reports it. With only one tab left, the
		// bar is hidden even though showTabBar is unchanged.
		JSONObject hidden = shippedConfig().put("showTabBar", "0");
		storeConfig(hidden);
		assertEquals(View.GONE, AppRun.startApp(null).getTabWidget().getVisibility());
		assertFalse(app.isTabBarShown());

		JSONObject single = shippedConfig();
		single.put("tabs", new JSONArray().put(single.getJSONArray("tabs").get(0)));
		storeConfig(single);
		JCPRegistryAppTabController tabController = AppRun.startApp(null);
		assertEquals(1, tabController.getTabWidget().getTabCount());
		assertEquals(View.GONE, tabController.getTabWidget().getVisibility());
	}

	@Test
	public void localizedTabsChosenByCurrentLocaleElseDefaultTabs() throws Exception {
		JCPRegistryAppTabController tabController = AppRun.startApp(null);
		JSONObject config = shippedConfig();
		// A localizedTabs entry for the current locale wins while the default locale differs,
		// replacing all tabs with its single Boutique tab.
		JSONArray localized = new JSONArray().put(new JSONObject().put("locale", app.getCurrentLocale())
				.put("tabs", new JSONArray().put(tab("shop", 1, "Boutique"))));
		config.put("defaultLocale", "xx_XX").put("localizedTabs", localized);
		storeConfig(config);
		assertEquals("Boutique", tabController.findTabsBasedOnCurrentLocale().getJSONObject(0).getString("title"));

		// With the current locale as the default, the plain four tabs are returned.
		config.put("defaultLocale", app.getCurrentLocale());
		assertEquals(4, tabController.findTabsBasedOnCurrentLocale().length());
	}

	@Test
	public void clicksSwitchTabsAndRunSingleAndDoubleClickRules() throws Exception {
		JCPRegistryAppTabController tabController = AppRun.startApp(null);
		TabWidget tabs = tabController.getTabWidget();
		WebView shop = app.getWebViewObjects().get("shop");

		// Clicking tab 2 first makes another tab current, which is the condition for shop's
		// single-click reload.
		tabs.getChildTabViewAt(2).performClick();
		assertEquals(2, tabController.getTabHost().getCurrentTab());

		// shop's doActionOnSingleClick 1 reloads it when another tab was current
		tabs.getChildTabViewAt(0).performClick();
		assertEquals(0, tabController.getTabHost().getCurrentTab());
		assertEquals(1, shadowOf(shop).getReloadInvocations());

		// the same tab again loads home, at most once in 5 s
		tabs.getChildTabViewAt(0).performClick();
		assertEquals(PAGES + "shop.html", shadowOf(shop).getLastLoadedUrl());
		shop.loadUrl(PAGES + "product.html");
		tabs.getChildTabViewAt(0).performClick();
		assertEquals(PAGES + "product.html", shadowOf(shop).getLastLoadedUrl());
		// tabclicktime is reached only through reflection. Moving it 6000 ms into the past clears
		// the 5 s window, so the next click loads home again.
		Field clickTime = HybridAppTabController.class.getDeclaredField("tabclicktime");
		clickTime.setAccessible(true);
		clickTime.setLong(tabController, System.currentTimeMillis() - 6000);
		tabs.getChildTabViewAt(0).performClick();
		assertEquals(PAGES + "shop.html", shadowOf(shop).getLastLoadedUrl());
	}

	@Test
	public void defaultTabsWithToggleBackAndExternalLinkTabs() throws Exception {
		JSONArray toggle = new JSONArray()
				.put(new JSONObject().put("tabTitle", "List").put("tabId", "shop").put("url", PAGES + "shop.html").put("icons", new JSONArray()))
				.put(new JSONObject().put("tabTitle", "Map").put("tabId", "store").put("url", PAGES + "store.html?map").put("icons", new JSONArray()));
		JSONObject config = shippedConfig();
		// Without customTab, the indicators use the platform title view, so the later lookups use
		// android.R.id.title.
		config.remove("customTab");
		// Keeps shipped tabs 0 and 2 (shop and store), then adds a toggle (type 4), an untitled
		// back tab (type 5) and an external link (type 3).
		config.put("tabs", new JSONArray()
				.put(config.getJSONArray("tabs").get(0))
				.put(config.getJSONArray("tabs").get(2))
				.put(tab("toggle", 4, "List").put("toggle", toggle))
				.put(tab("back", 5, null))
				.put(tab("ext", 3, "Web").put("data", new JSONObject().put("url", PAGES + "deals.html"))));
		storeConfig(config);
		JCPRegistryAppTabController tabController = AppRun.startApp(null);
		TabWidget tabs = tabController.getTabWidget();
		assertEquals("Shop", ((TextView) tabs.getChildTabViewAt(0).findViewById(android.R.id.title)).getText().toString());
		// The back tab starts disabled. The selected tab's title takes #0D47A1 and the others take
		// #424242.
		assertFalse(tabs.getChildTabViewAt(3).isEnabled());
		assertEquals(Color.parseColor("#0D47A1"), ((TextView) tabs.getChildTabViewAt(0).findViewById(android.R.id.title)).getCurrentTextColor());
		assertEquals(Color.parseColor("#424242"), ((TextView) tabs.getChildTabViewAt(1).findViewById(android.R.id.title)).getCurrentTextColor());

		// A toggle click shows the other entry's title, switches to that entry's tabId and loads
		// its url in that tab.
		tabs.getChildTabViewAt(2).performClick();
		assertEquals("Map", ((TextView) tabs.getChildTabViewAt(2).findViewById(android.R.id.title)).getText().toString());
		assertEquals(1, tabController.getTabHost().getCurrentTab());
		assertEquals(PAGES + "store.html?map", shadowOf(app.getWebViewObjects().get("store")).getLastLoadedUrl());

		WebView store = app.getWebViewObjects().get("store");
		// Once the store web view can go back, switching to it enables the back tab. Clicking the
		// back tab calls goBack on store once and keeps store selected.
		shadowOf(store).setCanGoBack(true);
		tabs.getChildTabViewAt(1).performClick();
		assertTrue(tabs.getChildTabViewAt(3).isEnabled());
		tabs.getChildTabViewAt(3).performClick();
		assertEquals(1, tabController.getTabHost().getCurrentTab());
		assertEquals(1, shadowOf(store).getGoBackInvocations());

		// Earlier starts are cleared so that the next one read is the browser intent.
		shadowOf(app).clearNextStartedActivities();
		// An external-link tab opens its data url through an ACTION_VIEW intent.
		tabs.getChildTabViewAt(4).performClick();
		Intent browser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(PAGES + "deals.html", browser.getDataString());
	}

	@Test
	public void entryWithoutIntentIsSkippedAndUntitledTabIsKept() throws Exception {
		JSONObject config = shippedConfig();
		// A type 9 entry goes first, and the shipped shop tab, now at index 1 of the new array,
		// loses its title. The first yields no tab; the second still does.
		JSONArray tabs = new JSONArray().put(tab("none", 9, "None"));
		for (int i = 0; i < config.getJSONArray("tabs").length(); i++)
			tabs.put(config.getJSONArray("tabs").get(i));
		tabs.getJSONObject(1).remove("title");
		storeConfig(config.put("tabs", tabs));
		TabWidget widget = AppRun.startApp(null).getTabWidget();
		assertEquals(4, widget.getTabCount());
		// The badge lands on index 0, which shows shop still sits first, so the skipped entry took
		// no slot.
		app.updateTabBadge(new JSONObject().put("tabId", "shop").put("value", "2"));
		assertEquals("2", ((TextView) widget.getChildTabViewAt(0).findViewById(0)).getText().toString());
	}

	@Test
	public void badgeShowsPositiveCountAndHidesZero() throws Exception {
		JCPRegistryAppTabController tabController = AppRun.startApp(null);
		TextView badge = (TextView) tabController.getTabWidget().getChildTabViewAt(0).findViewById(0);
		// A positive value shows the badge with that text; 0 hides it.
		app.updateTabBadge(new JSONObject().put("tabId", "shop").put("value", "3"));
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("3", badge.getText().toString());
		app.updateTabBadge(new JSONObject().put("tabId", "shop").put("value", "0"));
		assertEquals(View.GONE, badge.getVisibility());
	}

	@Test
	public void richPushLaunchOpensDealsTabWithMessageId() throws Exception {
		// These extras mark a launch from a rich push notification carrying message id msg-7.
		Bundle extras = new Bundle();
		extras.putBoolean("loadFromUANotification", true);
		extras.putBoolean("isRichPushMessage", true);
		extras.putString("com.urbanairship.richpush.MESSAGE_ID_RECEIVED", "msg-7");
		JCPRegistryAppTabController tabController = AppRun.startApp(extras);
		assertEquals(1, tabController.getTabHost().getCurrentTab());
		UAInboxFragmentActivity deals = (UAInboxFragmentActivity) tabController.getCurrentActivity();
		assertEquals("msg-7", deals.getIntent().getStringExtra("com.urbanairship.richpush.MESSAGE_ID_RECEIVED"));
		assertEquals("javascript:callBackFromNativeForDealsPage()",
				shadowOf(app.getWebViewObjects().get("shop")).getLastLoadedUrl());
		// The message id held on the app is cleared by the time startup returns.
		assertEquals(null, app.messageId);
	}

	@Test
	public void imageMapperSurvivesSaveAndRestoreOfInstanceState() throws Exception {
		JCPRegistryAppTabController tabController = AppRun.startApp(null);
		app.setImageMapper(new JSONObject().put("http://localhost:8089/images/shop.png", "shop.png"));
		Bundle state = new Bundle();
		// The mapper is replaced with an empty one between save and restore, so the original entry
		// can only come back from the saved Bundle.
		tabController.onSaveInstanceState(state);
		app.setImageMapper(new JSONObject());
		tabController.onRestoreInstanceState(state);
		assertEquals("shop.png", app.getImageMapper().getString("http://localhost:8089/images/shop.png"));
	}
}
