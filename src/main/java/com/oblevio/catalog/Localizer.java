package com.oblevio.catalog;

import org.json.JSONObject;

/**
 * Texts of the "_STR_..._" keys, read from res/raw/strings.
 */
public class Localizer {

	private final JSONObject strings;

	public Localizer(JSONObject strings) {
		this.strings = strings;
	}

	public String getObjectForKey(String key) {
		return strings.optString(key, null);
	}
}
