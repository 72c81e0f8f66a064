/*
 * Contract for toolbar implementations: build a toolbar from JSON and an activity, then update its
 * reload/back, back and shopping bag buttons.
 */
package com.oblevio.toolbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.json.JSONObject;

public interface ToolBarInterface {

	ToolBarInterface createToolBar(JSONObject toolBarJson, String title, Activity activity,View.OnClickListener listener, Context appContext);
	
	void updateReloadBackButton(boolean b);
	
	void updateBackButton(boolean b);

	void updateShoppingBag(String count);
	
}
