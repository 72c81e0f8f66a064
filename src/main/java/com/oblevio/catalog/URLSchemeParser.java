/*
 * Turns a page's scheme URL into a flat JSON object of strings. The text between the prefix and
 * '?' becomes the method, and each query pair is URL-decoded into a key and value. The object is
 * returned even when parsing stops part way.
 */
package com.oblevio.catalog;

import com.oblevio.helper.Constants;
import com.oblevio.helper.Log;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * Reads a page-to-app call such as skava://updateBadge?tabId=shop&value=2 into
 * {"method":"updateBadge","tabId":"shop","value":"2"}. Parameter values stay strings.
 */
public class URLSchemeParser {

	public JSONObject parseURLScheme(String url) {
		JSONObject argumentsJson = new JSONObject();
		try {
			// A null URL, or one without the prefix, yields an empty object with no method.
			if (url != null && url.startsWith(Constants._URLSCHEME_PREFIX_)) {
				String rest = url.substring(Constants._URLSCHEME_PREFIX_.length());
				int queryStart = rest.indexOf('?');
				argumentsJson.put(Constants.method, queryStart == -1 ? rest : rest.substring(0, queryStart));
				if (queryStart != -1) {
					for (String pair : rest.substring(queryStart + 1).split("&")) {
						if (pair.length() == 0)
							continue;
						int eq = pair.indexOf('=');
						String key = URLDecoder.decode(eq == -1 ? pair : pair.substring(0, eq), "UTF-8");
						// A pair without '=' maps its key to an empty string. A repeated key keeps
						// its last value, because put overwrites.
						String value = eq == -1 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
						argumentsJson.put(key, value);
					}
				}
			}
		} catch (Exception e) {
			Log.e("URLSchemeParser - parseURLScheme", "Exception - " + e.toString());
		}
		return argumentsJson;
	}
}
