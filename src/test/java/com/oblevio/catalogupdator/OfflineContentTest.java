package com.oblevio.catalogupdator;

import static com.oblevio.catalog.PageFilesTest.answer;
import static com.oblevio.catalog.PageFilesTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.oblevio.catalog.HybridApplication;
import com.oblevio.helper.Constants;
import com.oblevio.registry.mobile.JCPRegistryActivity;
import com.oblevio.registry.mobile.JCPRegistryAppTabController;
import com.oblevio.testing.AppRun;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

/** Local htdocs deploy at first start, and catalogs for pages and on resume (CatalogUpdator). */
@RunWith(RobolectricTestRunner.class)
public class OfflineContentTest {

	/**
	 * Class name that the relaunch intent's component must carry after a catalog download.
	 */
	private static final String TC = JCPRegistryAppTabController.class.getName();
	/**
	 * Stays null in tests that run offline; set only when a test starts the server.
	 */
	private StandInServer server;

	@After
	public void stopServer() {
		// Offline tests never start a server, so there is nothing to stop.
		if (server != null)
			server.stop();
	}

	@Test
	public void firstOfflineStartExtractsZipAndTabsLoadFilesFromHtdocs() throws Exception {
		// Stores the configuration with offlineApp set to "1" before the app starts.
		JSONObject config = storeConfig("offlineApp", "1");
		// a tab type that the base tab controller builds (the app's own web tabs keep their URL)
		config.getJSONArray("tabs").getJSONObject(2).put("type", "3").getJSONObject("data").put("url", "pages/store.html");
		HybridApplication app = (HybridApplication) RuntimeEnvironment.getApplication();
		// opened from a notification while the tabs are not built yet
		Bundle notification = new Bundle();
		notification.putBoolean("loadFromUANotification", true);
		notification.putString("com.urbanairship.richpush.MESSAGE_ID_RECEIVED", "msg-1");
		JCPRegistryAppTabController tabs = AppRun.startApp(notification);
		// Polls up to 200 times with about 20 ms of looper time each (roughly 4 s), because a
		// start from a notification builds the tab mappers later.
		for (int i = 0; i < 200 && app.getTabIndexIntentMapper() == null; i++)
			AppRun.settle(20);

		LoadFromLocalPath paths = tabs.getLoadLocalObj();
		// The page must exist as a plain file under htdocs, and the zip must be gone afterwards.
		assertTrue(new File(paths.getAppDirHtdocsPath(), "pages/store.html").isFile());
		assertFalse(new File(paths.getAppDirPath(), "htdocs.zip").exists());
		// The progress bar is hidden once the start has finished.
		assertEquals(View.GONE, tabs.findViewById(com.oblevio.registry.R.id.mu_progressBar).getVisibility());
		// Two lookups: the tab id "store" gives its index, and that index, as a string, is the key
		// for the tab's intent.
		Intent store = (Intent) app.getTabIndexIntentMapper().get(String.valueOf(app.getTabIdIndexMapper().getInt("store")));
		String url = store.getBundleExtra("viewDetails").getString("URL");
		// The url is passed as the failure message; the tab must load the extracted file through a
		// file: URL.
		assertTrue(url, url.startsWith("file:") && url.contains(paths.getAppDirHtdocsPath() + "pages/store.html"));
	}

	@Test
	public void pageCatalogRequestsAnswerThroughCallbackAndDownloadRelaunches() throws Exception {
		server = AppRun.startServer();
		JCPRegistryAppTabController tabs = AppRun.startApp(null);
		WebView page = tabs.appObj.getWebViewObjects().get("shop");

		// An unknown catalog id answers with responseCode 1, and the next line checks that no
		// activity is started.
		assertEquals(1, call(page, Constants._URLSCHEME_PREFIX_ + "getcatalog?catalogid=nosuch&jscallback=bad", "bad").getInt("responseCode"));
		assertNull(shadowOf(tabs.getApplication()).getNextStartedActivity());
		assertTrue(call(page, Constants._URLSCHEME_PREFIX_ + "hascatalogupdates?catalogid=main&jscallback=has", "has").getBoolean("hasUpdate"));

		// Starts the main download through the WebViewClient directly and does not read its
		// callback yet, so a second request arrives while it runs.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Constants._URLSCHEME_PREFIX_ + "getcatalog?catalogid=main&jscallback=got");
		JSONObject busy = call(page, Constants._URLSCHEME_PREFIX_ + "getcatalog?catalogid=main&jscallback=busy", "busy");
		assertEquals(1, busy.getInt("responseCode"));
		assertTrue(busy.getString("responseMessage").startsWith("Another catalog is being downloaded"));
		// The held-back "got" callback finally reports success (code 0) once the download ends.
		assertEquals(0, answer(page, "got").getInt("responseCode"));
		assertTrue(new File(tabs.getLoadLocalObj().getAppDirHtdocsPath(), "main/index.html").isFile());
		// A finished download restarts the tab controller.
		assertEquals(TC, shadowOf(tabs.getApplication()).getNextStartedActivity().getComponent().getClassName());

		// Once the catalog is stored, the same check reports no update.
		assertFalse(call(page, Constants._URLSCHEME_PREFIX_ + "hascatalogupdates?catalogid=main&jscallback=again", "again").getBoolean("hasUpdate"));
	}

	@Test
	public void resumeDownloadsDefaultCatalogAndRelaunches() throws Exception {
		server = AppRun.startServer();
		AppRun.prepareDevice();
		// Built by hand rather than through startApp so the test keeps an ActivityController and
		// can pause and resume it.
		Robolectric.buildActivity(JCPRegistryActivity.class).setup();
		ActivityController<JCPRegistryAppTabController> tabs = Robolectric
				.buildActivity(JCPRegistryAppTabController.class, AppRun.nextStartedActivity(20000)).setup();
		AppRun.settle(100);

		// The resume starts the default catalog download; the relaunch may take up to 10 s to
		// appear.
		tabs.pause().resume();
		Intent relaunch = AppRun.nextStartedActivity(10000);
		assertEquals(TC, relaunch.getComponent().getClassName());
		assertTrue(new File(tabs.get().getLoadLocalObj().getAppDirHtdocsPath(), "main/index.html").isFile());
	}

	/** Stores the shipped configuration as version 99 (no served one replaces it) with one setting added. */
	private static JSONObject storeConfig(String key, String value) throws Exception {
		HybridApplication app = (HybridApplication) RuntimeEnvironment.getApplication();
		// Re-parsing the string gives a separate copy, so the shipped configuration object is not
		// changed.
		JSONObject config = new JSONObject(app.getConfigDetails().toString()).put("version", "99").put(key, value);
		app.getAppDataStore().put("appConfig", config);
		return config;
	}
}
