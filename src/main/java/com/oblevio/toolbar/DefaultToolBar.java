/*
 * Implements the toolbar interface with methods that do nothing; createToolBar returns null, the
 * same value CommonToolBar returns on failure.
 */
package com.oblevio.toolbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.json.JSONObject;

public class DefaultToolBar implements ToolBarInterface {

	@Override
	public ToolBarInterface createToolBar(JSONObject toolBarJson, String title, Activity activity, View.OnClickListener listenerObj,Context appContext) {
		
		return null;
	}

	@Override
	public void updateShoppingBag(String count) {
		
	}

	@Override
	public void updateReloadBackButton(boolean enableBack) {
		
	}

	@Override
	public void updateBackButton(boolean able) {
		
	}

}
