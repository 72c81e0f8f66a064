/*
 * Exercises the bridge both directly, through URLSchemeParser, and through the web view client of
 * the shop tab started by AppRun. Results are checked on the shadow web view and on the
 * application's queue of started activities.
 */
package com.oblevio.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import com.oblevio.helper.Constants;
import com.oblevio.testing.AppRun;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Rules under the page-to-app bridge: the scheme parser, unknown methods, the link whitelist, SSL errors. */
@RunWith(RobolectricTestRunner.class)
public class BridgeRulesTest {

	@Test
	public void parserGivesMethodAndDecodedParameters() throws Exception {
		URLSchemeParser parser = new URLSchemeParser();
		// The method is taken from the path after the scheme prefix. Each query value is
		// percent-decoded, with + read as a space. This gives four keys: method plus three
		// parameters.
		JSONObject args = parser.parseURLScheme(Constants._URLSCHEME_PREFIX_ + "doAction?actiontype=51&url=http%3A%2F%2Flocalhost%2Fa%3Fb%3D1%26c%3D2&title=red+shoes%20%C3%A9");
		assertEquals("doAction", args.getString("method"));
		assertEquals("51", args.getString("actiontype"));
		assertEquals("http://localhost/a?b=1&c=2", args.getString("url"));
		assertEquals("red shoes \u00e9", args.getString("title"));
		assertEquals(4, args.length());
		// A call without a query yields only the method key.
		assertEquals("{\"method\":\"hideTabbar\"}", parser.parseURLScheme(Constants._URLSCHEME_PREFIX_ + "hideTabbar").toString());
		// A URL that does not start with the scheme prefix gives an empty object, even when its
		// query names a method.
		assertEquals(0, parser.parseURLScheme("http://localhost/?method=doAction").length());
	}

	@Test
	public void unknownMethodsAreIgnored() throws Exception {
		WebViewActivity shop = (WebViewActivity) AppRun.startApp(null).getCurrentActivity();
		ShadowWebView page = shadowOf(shop.getWebView());
		String loaded = page.getLastLoadedUrl();
		// Both calls are still consumed, since shouldOverrideUrlLoading answers true. Yet neither
		// loads a page, runs JavaScript or starts an activity, as the next three asserts check.
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(shop.getWebView(), Constants._URLSCHEME_PREFIX_ + "openscanner?tabId=scan"));
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(shop.getWebView(), Constants._URLSCHEME_PREFIX_ + "nosuch?actiontype=52&url=http%3A%2F%2Fx.example%2F"));
		assertEquals(loaded, page.getLastLoadedUrl());
		assertNull(page.getLastEvaluatedJavascript());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void whitelistMustMatchWholeUrlAndNoPatternAllowsAll() throws Exception {
		HybridAppTabController tabs = AppRun.startApp(null);
		HybridApplication app = (HybridApplication) RuntimeEnvironment.getApplication();
		// The pattern must match the whole URL. A matching host that appears only inside the query
		// is rejected, and so is a host that merely begins with localhost.
		app.setJsScriptJson(new JSONObject().put("whitelistdomain", "https?://localhost(:\\d+)?/.*"));
		assertTrue(tabs.isWhiteListedDomain("https://localhost:8089/pages/shop.html"));
		assertFalse(tabs.isWhiteListedDomain("http://other.example/?next=http://localhost/"));
		assertFalse(tabs.isWhiteListedDomain("http://localhost.other.example/"));
		// An empty pattern and a missing script configuration both let every URL through.
		app.setJsScriptJson(new JSONObject().put("whitelistdomain", ""));
		assertTrue(tabs.isWhiteListedDomain("http://other.example/"));
		app.setJsScriptJson(null);
		assertTrue(tabs.isWhiteListedDomain("http://other.example/"));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void sslErrorProceedsOnlyForAllowedCertificateName() throws Exception {
		WebViewActivity shop = (WebViewActivity) AppRun.startApp(null).getCurrentActivity();
		WebViewClient client = shadowOf(shop.getWebView()).getWebViewClient();
		assertEquals("proceed", sslAnswer(client, shop, "sc.email.registry.example"));
		assertEquals("cancel", sslAnswer(client, shop, "other.example"));
	}

	@SuppressWarnings("deprecation")
	private static String sslAnswer(WebViewClient client, WebViewActivity tab, String cName) {
		// The one-slot array lets the anonymous handler record whether the client chose proceed or
		// cancel. It stays null if neither is called.
		final String[] answer = new String[1];
		SslErrorHandler handler = new SslErrorHandler() {
			@Override
			public void proceed() {
				answer[0] = "proceed";
			}

			@Override
			public void cancel() {
				answer[0] = "cancel";
			}
		};
		// Only the subject name differs between the two calls, and the error type is fixed at
		// untrusted, so the differing answers come from the name alone.
		SslCertificate certificate = new SslCertificate("CN=" + cName, "CN=issuer", "20240101000000Z", "20990101000000Z");
		client.onReceivedSslError(tab.getWebView(), handler, new SslError(SslError.SSL_UNTRUSTED, certificate, "https://" + cName + "/"));
		return answer[0];
	}
}
