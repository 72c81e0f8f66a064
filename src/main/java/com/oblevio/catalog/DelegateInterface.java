/*
 * Declares the hooks a web tab's delegate implements: the WebViewClient events of page start and
 * finish, URL loading, HTTP authentication, load and SSL errors, plus a tablet dialog and an
 * offline page. Most methods also receive the WebViewActivity and the HybridApplication, so an
 * implementation reaches tab and configuration state without holding them itself.
 */
package com.oblevio.catalog;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * A web tab's delegate, named by the tab configuration's "delegate" key. WebViewActivity hands it
 * the events of its WebViewClient.
 */
public interface DelegateInterface {

	void onPageStarted(WebViewActivity wvc, WebView mWebView, String url, Bitmap favicon);

	void onPageFinished(WebView mWebView, String url, WebViewActivity wvc, HybridApplication appObj);

	boolean shouldOverrideUrlLoading(WebView view, String url, WebViewActivity wvc, HybridApplication appObj);

	void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm, WebViewActivity wvc, HybridApplication appObj);

	void onReceivedError(WebView view, int errorCode, String description, String failingUrl, WebViewActivity wvc, HybridApplication appObj);

	void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError, WebViewActivity wvc, HybridApplication appObj);

	void showTabletAlertDialog(Context context, HybridApplication appObj, WebViewActivity wvc);

	void showNetworkUnavailablePage(WebView webView);

	void passToDelegateObject(Object object, Object dataToPass);
}
