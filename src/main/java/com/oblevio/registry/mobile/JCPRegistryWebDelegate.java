package com.oblevio.registry.mobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.oblevio.catalog.DelegateInterface;
import com.oblevio.catalog.HybridApplication;
import com.oblevio.catalog.WebViewActivity;
import com.oblevio.helper.Log;

import org.json.JSONObject;

public class JCPRegistryWebDelegate implements DelegateInterface
{


	@Override
	public void onPageStarted(WebViewActivity wvc, WebView mWebView, String url, Bitmap favicon) {
		 
	}  




	@Override
	public void onPageFinished(WebView mWebView, String url,WebViewActivity wvc, HybridApplication appObj) {
		try{
			// Runs after every finished page, including pages reached through the back history.
			// Any failure is printed and the page stays as it is.
			String jsCall = "javascript:(function(){SKWebViewJSInstance.nativeAction(Native.isHomePage);})()";
			wvc.executeJSfunctionWithFullname(jsCall);

		}catch(Exception e){
			e.printStackTrace();

		}
	}  






	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url, WebViewActivity wvc, HybridApplication appObj ) {
		boolean isOverridden = false;
		if (url.startsWith("skava://")){
			isOverridden = true;
			Log.d("shouldOverrideUrlLoading","url starts with skava :  " + url);
			JSONObject argumentsJson = wvc.schemeParser.parseURLScheme(url );
			wvc.checkAndPerformActions(argumentsJson);
		}

		return isOverridden;
	}	



	@Override
	public void onReceivedHttpAuthRequest(WebView view,	HttpAuthHandler handler, String host, String realm, WebViewActivity wvc, HybridApplication appObj) {	}

	@Override
	public void onReceivedError(WebView view, int errorCode,String description, String failingUrl, WebViewActivity wvc, HybridApplication appObj) {}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError,	WebViewActivity wvc, HybridApplication appObj) {	}

	@Override
	public void showTabletAlertDialog(Context context, HybridApplication appObj, WebViewActivity wvc) {

	}
	
	
	@Override
	public void showNetworkUnavailablePage(WebView webView) {
	
	}
	
	@Override
	public void passToDelegateObject(Object object,Object dataToPass) {

		
	}
}
