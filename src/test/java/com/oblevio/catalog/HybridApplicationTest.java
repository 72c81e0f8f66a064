/*
 * Tests JCPRegistryApplication as the holder of shared state. This covers the configuration, where
 * a copy stored in the data store overrides the shipped one, and the data store that persists
 * across onPause and onCreate. It also covers tab switching, which goes on to the tab controller,
 * and the image mapper that resolves icon URLs to files in the files directory.
 */
package com.oblevio.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Base64;
import android.webkit.WebView;

import com.oblevio.registry.mobile.JCPRegistryAppTabController;
import com.oblevio.registry.mobile.JCPRegistryApplication;
import com.oblevio.testing.AppRun;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HybridApplicationTest {

	private JCPRegistryApplication app;

	@Before
	public void setUp() {
		app = (JCPRegistryApplication) RuntimeEnvironment.getApplication();
	}

	@Test
	public void configurationComesBeforeSettingsAndStoredConfigurationBeforeShippedOne() throws Exception {
		// With nothing stored, values come from the shipped configuration. Keys missing there fall
		// back to settings, and a key found in neither gives null.
		assertEquals("1", app.getConfigDetails().getString("version"));
		assertEquals("shop", app.getPropertyFromConfigOrSettings("defaultTabId"));
		assertEquals("htdocs", app.getPropertyFromConfigOrSettings("zipName"));
		assertNull(app.getPropertyFromConfigOrSettings("noSuchKey"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.getOrientationConstant());
		assertEquals("The barcode could not be processed.",
				app.getLocalizer().getObjectForKey("_STR_ALERT_SCAN_CANNOT_PROCESS_"));

		JSONObject stored = new JSONObject(app.getConfigDetails().toString());
		// Putting a changed copy under appConfig changes the version, zip name and orientation
		// together, with orientation value 4 mapping to landscape.
		stored.put("version", "7").put("zipName", "other").put("supportedOrientations", "4");
		app.getAppDataStore().put("appConfig", stored);
		assertEquals("7", app.getConfigDetails().getString("version"));
		assertEquals("other", app.getLocalPathZipName());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getOrientationConstant());
	}

	@Test
	public void dataStoreWrittenOnPauseSurvivesRestart() throws Exception {
		JCPRegistryAppTabController tabController = AppRun.startApp(null);
		app.setImageMapper(new JSONObject().put("http://localhost:8089/images/a.png", "a.png"));
		app.setHtdocsDeployed(true);
		tabController.onPause();

		// The key is dropped from the live store before onCreate, so the asserted mapping must be
		// read back from what onPause saved.
		app.getAppDataStore().remove("imageMapper");
		app.onCreate();
		assertEquals("a.png", app.getImageMapper().getString("http://localhost:8089/images/a.png"));
		assertTrue(app.isHtdocsDeployed());
	}

	@Test
	public void switchTabForSelectsByIndexAndRunsCallbackOrUrlInTabById() throws Exception {
		JCPRegistryAppTabController tabController = AppRun.startApp(null);
		// An index selects the tab directly, and the controller's index and the TabHost's current
		// tab agree.
		app.switchTabFor(2);
		assertEquals(2, tabController.getCurrentTabIndex());
		assertEquals(2, tabController.getTabHost().getCurrentTab());

		// A javascript: target is evaluated in that tab's web view without its prefix, and the
		// tab's stored intent gets no jscallback extra.
		app.switchTabFor("shop", "javascript:hello()");
		assertEquals(0, tabController.getTabHost().getCurrentTab());
		assertEquals("hello()", shadowOf(app.getWebViewObjects().get("shop")).getLastEvaluatedJavascript());
		Intent shopIntent = (Intent) app.getTabIndexIntentMapper().get("0");
		assertFalse(shopIntent.hasExtra("jscallback"));

		// Any other target is loaded as a URL in the tab with that id, here store at index 2.
		app.switchTabFor("store", "http://localhost:8089/pages/product.html");
		WebView store = app.getWebViewObjects().get("store");
		assertEquals(2, tabController.getCurrentTabIndex());
		assertEquals("http://localhost:8089/pages/product.html", shadowOf(store).getLastLoadedUrl());
	}

	@Test
	public void imageLookupUsesFirstMappedUrlAndItsLocalFile() throws Exception {
		// These bytes are written as a.png in the files directory; gone.png is mapped but never
		// written.
		byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNk+A8AAQUBAScY42YAAAAASUVORK5CYII=", Base64.DEFAULT);
		FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "a.png"));
		out.write(png);
		out.close();
		app.setImageMapper(new JSONObject().put("http://localhost:8089/images/a.png", "a.png")
				.put("http://localhost:8089/images/gone.png", "gone.png"));

		JSONArray icons = new JSONArray().put("http://localhost:8089/images/unknown.png").put("http://localhost:8089/images/a.png");
		// The lookup walks the array in order and returns the local name of the first URL the
		// mapper knows, skipping unmapped ones. With none mapped, it gives null.
		assertEquals("a.png", app.getImageNameFromJSONArray(icons));
		assertNull(app.getImageNameFromJSONArray(new JSONArray().put("http://localhost:8089/images/unknown.png")));
		assertNotNull(app.getDrawableImg("a.png"));
		// A mapped name whose file does not exist yields no drawable.
		assertNull(app.getDrawableImg(app.getImageNameFromJSONArray(new JSONArray().put("http://localhost:8089/images/gone.png"))));
	}
}
