/*
 * Runs a cookie lookup before the inherited update check. It sends an HTTP HEAD request to the
 * configured cookieUrl on a background task, reads the two-letter code from an iShippingCookie
 * Set-Cookie header, and stores the matching US or CA string in the static
 * JCPRegistryApplication.appCookieStr. onCreate first copies notification extras onto the
 * application object, where JCPRegistryAppTabController reads them. performCallForCheck starts the
 * task, and loadCookieUrl does the network work on the worker thread. onPostExecute then sets the
 * domain cookie on success and hands control to the base performCallForCheck.
 */
package com.oblevio.registry.mobile;

import android.os.AsyncTask;
import android.os.Bundle;

import com.oblevio.catalog.ConfigUpdatorActivity;
import com.oblevio.catalogupdator.Utilities;
import com.oblevio.helper.Constants;
import com.oblevio.helper.Log;

import java.net.SocketTimeoutException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class JCPRegistryActivity extends ConfigUpdatorActivity {

	JCPRegistryApplication appobj;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so performCallForCheck, which reads appobj, still works
		// if the base onCreate calls it.
		appobj = (JCPRegistryApplication) getApplication();
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			try {
				JCPRegistryApplication appObj = (JCPRegistryApplication) getApplicationContext();
				// When extras exist, missing keys give false or null, so earlier notification
				// state is overwritten. JCPRegistryAppTabController.onResume reads these fields
				// and clears them after routing.
				appObj.isLoadedFromNotification = extras
						.getBoolean("loadFromUANotification");
				appObj.messageId = extras
						.getString(JCPRegistryApplication.MESSAGE_ID_RECEIVED_KEY);
				appObj.isRichPushMessage = extras.getBoolean("isRichPushMessage");
				Log.d("", "isLoadedFromNotification "
						+ appObj.isLoadedFromNotification + " appObj.messageId "
						+ appObj.messageId);
			} catch (Exception e) {
				Log.e("JCPRegistryActivity", " oncreate:", e);

			}

		}
	}

	@Override
	public void performCallForCheck(boolean requiresUpdateCheck) {
		GetAPPCookieSettingtask task = new GetAPPCookieSettingtask();
		task.requiresUpdateCheck = requiresUpdateCheck;
		// The inherited check is not called here. It runs from the task's onPostExecute once the
		// lookup ends, whatever its result.
		task.execute((String) appobj.getPropertyFromConfigOrSettings("cookieUrl"));
	}
	
	/**
	 * Runs on the AsyncTask worker thread. After the loop, true is returned however the loop
	 * ended: no cookie, both tries timed out, or another error. False comes only from an exception
	 * outside the loop, and appCookieStr changes only when the cookie is found.
	 */
	public boolean loadCookieUrl(String url) {
		HttpClient httpclient = null;
		boolean retval = false;
		try {
			HttpParams myParams = new BasicHttpParams();
			// Each try may wait up to 5 s to connect and up to 5 s between reads.
			HttpConnectionParams.setConnectionTimeout(myParams, Constants._SERVERCALL_TIMEOUT_);
			HttpConnectionParams.setSoTimeout(myParams, Constants._SERVERCALL_TIMEOUT_);
			httpclient = new DefaultHttpClient(myParams);

			// only timeouts are retried
			int NUM_TRIES = 2;
			for(int intTry = 0; intTry < NUM_TRIES; intTry++) {
				try {

					HttpHead httpHead = new HttpHead(url);


					HttpResponse httpResponse = httpclient.execute(httpHead);

					Header[] arr = httpResponse.getAllHeaders();
					for (int i = 0; i < arr.length; i++) {

						Header hdr = arr[i];
						Log.d("", "name " + hdr.getName() + " val "
								+ hdr.getValue());

						if ("Set-Cookie".equalsIgnoreCase(hdr.getName())) {

							String cookieValue = hdr.getValue();
							int idx = cookieValue.indexOf("iShippingCookie");

							Log.d("", "CookieValue*********** " + cookieValue);
							if (idx > -1) {

								// Example: "iShippingCookie=CA; path=/" gives idx 0, startIdx 16,
								// endIdx 18 and extract "CA".
								int startIdx = idx + "iShippingCookie=".length();
								int endIdx = startIdx + 2;
								String extract = cookieValue.substring(startIdx,
										endIdx);

								Log.d("", "Substring*********** " + extract);

								// Only CA selects the CA string. US and any other code use the US
								// string.
								if ("US".equalsIgnoreCase(extract)) {
									JCPRegistryApplication.appCookieStr = JCPRegistryApplication.appUSCookieString;
								}

								else if ("CA".equalsIgnoreCase(extract)) {
									JCPRegistryApplication.appCookieStr = JCPRegistryApplication.appCACookieString;
								}

								else {
									JCPRegistryApplication.appCookieStr = JCPRegistryApplication.appUSCookieString;
								}
								return true;

							}

						}

					}
					// response received without the cookie
					break;
				} catch(ConnectTimeoutException cte){
					retval = true;
					Log.e("loadCookieUrl ", " ConnectTimeoutException ", cte);
				} catch(SocketTimeoutException ste){
					retval = true;
					Log.e("loadCookieUrl ", " SocketTimeoutException ", ste);
				} catch (Exception e) {
					retval = true;
					Log.e("loadCookieUrl ", " other exception ", e);
					break;
				}
			}
			retval = true;
		}

		catch (Exception e) {
			retval = false;
			e.printStackTrace();
		} finally {
			// The finally block also runs on the early return true, so the connection manager is
			// shut down on every path.
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}

		return retval;
	}

	private class GetAPPCookieSettingtask extends
	AsyncTask<String, Integer, Boolean> {
		public boolean result = false;
		public boolean requiresUpdateCheck;
		
		public String cookieExtractStr = null;

	
		@Override
		protected Boolean doInBackground(String... urls) {
			try {

				Utilities.logCurrentMemory("GetAPPCookieSettingtask.doInBackground");
				int count = urls.length;
				String urlString = null;
				// With no URL or a null one, result stays false, so onPostExecute skips the domain
				// cookie but still runs the update check.
				if (count > 0) {
					urlString = urls[0];
					if (null != urlString) {
						result = loadCookieUrl(urlString);

					}

					Utilities.logCurrentMemory("GetAPPCookieSettingtask.doInBackground.@forend"+JCPRegistryApplication.appCookieStr);
				}
			} catch (Exception ex) {
				Log.d("DownLoadServerConfigTask - doInBackGround : ",
						"Exception - " + ex.toString());
				result = false;

			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean isDownloadSuccess) {

			Log.d("DownloadServerConfigTask - onPostExecute",
					"IsDownloadSuccess : " + isDownloadSuccess
					+ " cookieExtractStr " + cookieExtractStr);
			// Runs on the UI thread after doInBackground, and sets the domain cookie only when
			// loadCookieUrl returned true.
			if (isDownloadSuccess) {
				appobj.setCNCookie(".shop.example");
			}
			
			// The qualified super call reaches the base class version, not this class's override,
			// so the cookie task is not started again.
			JCPRegistryActivity.super.performCallForCheck(requiresUpdateCheck);

		}

	}

}
