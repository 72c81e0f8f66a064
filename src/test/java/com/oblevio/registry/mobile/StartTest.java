package com.oblevio.registry.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.CookieManager;

import com.oblevio.catalog.HybridApplication;
import com.oblevio.helper.Constants;
import com.oblevio.testing.AppRun;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StandInServer;

/** Start-up from the launcher (cookie, configuration check, runtime scripts) and the check on resume. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private StandInServer server;

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	@Test
	public void startTakesCookieNewerConfigWithIconsAndScriptsThenOpensTabs() throws Exception {
		server = AppRun.startServer();
		server.setShippingCountry("CA");
		// A value that no start would set, so the assertion can pass only if this start replaces
		// it.
		JCPRegistryApplication.appCookieStr = "unset";
		HybridApplication app = AppRun.startApp(null).appObj;

		assertEquals(JCPRegistryApplication.appCACookieString, JCPRegistryApplication.appCookieStr);
		// The chosen cookie must also reach the CookieManager for the shop's domain.
		assertEquals(JCPRegistryApplication.appCACookieString, CookieManager.getInstance().getCookie(".shop.example"));
		assertEquals("2", app.getConfigDetails().getString("version"));
		// The image mapper maps each icon URL to a file name relative to the files folder.
		String icon = app.getImageMapper().getString("http://localhost:8089/images/scan.png");
		assertTrue(new File(app.getFilesDir(), icon).isFile());
		JSONObject js = app.getJsScriptJson();
		assertEquals(served("scripts/app.js"), js.getJSONArray("scripts").getJSONObject(0).getString("scriptVal"));
		assertEquals("window.appInline = true;", js.getJSONArray("scripts").getJSONObject(1).getString("scriptVal"));
		assertEquals(served("scripts/app.css"), js.getJSONArray("styles").getJSONObject(0).getString("styleVal"));
		// Four tabs are expected both here and in the offline start below.
		assertEquals(4, app.getTabHost().getTabWidget().getTabCount());
	}

	@Test
	public void countriesOtherThanCanadaGetTheUsCookie() throws Exception {
		server = AppRun.startServer();
		for (String country : new String[] { "US", "FR" }) {
			// Each round starts from the Canadian cookie, so the assertion proves the switch to
			// the US one.
			JCPRegistryApplication.appCookieStr = JCPRegistryApplication.appCACookieString;
			server.setShippingCountry(country);
			AppRun.startApp(null);
			// The country is the failure message, showing which round failed.
			assertEquals(country, JCPRegistryApplication.appUSCookieString, JCPRegistryApplication.appCookieStr);
		}
	}

	@Test
	public void withoutServerTabsOpenOnShippedConfigAndNewerConfigIsOfferedOnResume() throws Exception {
		AppRun.prepareDevice();
		// No server yet, so this start can only use the shipped configuration.
		Robolectric.buildActivity(JCPRegistryActivity.class).setup();
		ActivityController<JCPRegistryAppTabController> tabs = Robolectric
				.buildActivity(JCPRegistryAppTabController.class, AppRun.nextStartedActivity(20000)).setup();
		AppRun.settle(100);
		HybridApplication app = tabs.get().appObj;
		assertEquals("1", app.getConfigDetails().getString("version"));
		assertEquals(4, app.getTabHost().getTabWidget().getTabCount());

		server = AppRun.startServer();
		app.getAppDataStore().put(Constants._SETTINGS_KEY_SITE_ZIP_VERSION_, new JSONObject().put("main", "2")); // catalog current
		tabs.pause().resume();
		// Waits up to 200 rounds of 50 ms for the resume check to post its dialog.
		for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++)
			AppRun.settle(50);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(alert);
		assertEquals(app.getLocalizer().getObjectForKey("_STR_ALERT_NEWCONFIG_ONRESUME_"), shadowOf(alert).getMessage().toString());
		assertNull("nothing relaunches before OK", shadowOf(app).getNextStartedActivity());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// settle(0) skips its timed loop and idles the looper once, running what the click posted.
		AppRun.settle(0);
		assertEquals(JCPRegistryAppTabController.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	private static String served(String path) throws Exception {
		// The path is relative to the working directory, as in AppRun.startServer.
		return new String(Files.readAllBytes(Paths.get("stubs/server/www", path)), StandardCharsets.UTF_8);
	}
}
