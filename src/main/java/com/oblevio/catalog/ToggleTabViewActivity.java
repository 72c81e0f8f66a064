package com.oblevio.catalog;

import android.app.Activity;
import android.os.Bundle;

import com.oblevio.helper.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Content of a toggle tab (type 4). It holds the tab's "toggle" entries and which one is shown;
 * HybridAppTabController.onClick finds it in the application's toggle tab JSON and flips it.
 */
public class ToggleTabViewActivity extends Activity {

	public JSONArray toggleTabArray;
	public int selectedToggleIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			HybridApplication appObj = (HybridApplication) getApplicationContext();
			Bundle viewDetails = getIntent().getBundleExtra("viewDetails");
			JSONObject tabJson = new JSONObject(viewDetails.getString("tabJson"));
			toggleTabArray = tabJson.getJSONArray("toggle");
			appObj.getToggleTabJSON().put(tabJson.getString("id"), this);
		} catch (Exception e) {
			Log.e("ToggleTabViewActivity - onCreate", "Exception - " + e.toString());
		}
	}
}
