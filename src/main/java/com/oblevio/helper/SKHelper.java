package com.oblevio.helper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

public class SKHelper {

	/**
	 * Returns the body of a GET on url as a String, or "" when the call fails or does not answer
	 * 200.
	 */
	public static String getWebServiceResponse(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(Constants._SERVERCALL_TIMEOUT_);
			conn.setReadTimeout(Constants._SERVERCALL_TIMEOUT_);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return "";
			InputStream in = conn.getInputStream();
			try {
				return IOUtils.toString(in, "UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e("SKHelper - getWebServiceResponse", url + " : " + e.toString());
			return "";
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
