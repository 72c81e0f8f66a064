/*
 * A clickable TextView toolbar button configured from a JSON object. createToolBarButton reads the
 * "type" integer, sets the view id to that type and picks a matching background image. It then
 * attaches the given click listener and keeps the JSON and its "id" string for later lookup. It
 * returns itself when configured, and null for the none and custom types, unknown types, or any
 * exception. CommonToolBar constructs the view and then calls createToolBarButton before adding
 * it.
 */
package com.oblevio.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.oblevio.catalog.R;
import com.oblevio.helper.Constants;
import com.oblevio.helper.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolBarButtonView extends TextView {

	private String buttonId;
	private JSONObject buttonDetailsJson;
	
	public ToolBarButtonView(Context context) {
		super(context);
	}

	public ToolBarButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ToolBarButtonView createToolBarButton(JSONObject toolBarButtonJson, Activity activity, View.OnClickListener listenerObj) {
		try {
			// A missing or non-integer "type" throws JSONException, which is caught below, and the
			// button is rejected.
			int buttonType = toolBarButtonJson.getInt("type");
			int imageResourceId = 0;
			// The view id equals the button type
			switch(buttonType) {
			case Constants._BUTTONTYPE_NONE_:
				return null;
			
			case Constants._BUTTONTYPE_BACK_:
				imageResourceId = R.drawable.back;
				setId(Constants._BUTTONTYPE_BACK_);
				break;
				
			case Constants._BUTTONTYPE_RELOAD_:
				imageResourceId = R.drawable.reload;
				setId(Constants._BUTTONTYPE_RELOAD_);
				break;
		
			case Constants._BUTTONTYPE_RELOAD_BACK_:
				// Starts with the reload image; CommonToolBar.updateReloadBackButton later swaps
				// it to the back image.
				imageResourceId = R.drawable.reload;
				setId(Constants._BUTTONTYPE_RELOAD_BACK_);
				break;
				
			case Constants._BUTTONTYPE_HOME_:
				imageResourceId = R.drawable.home;
				setId(Constants._BUTTONTYPE_HOME_);
				break;
			
			case Constants._BUTTONTYPE_SHOPPINGBAG_:
				imageResourceId = R.drawable.bag;
		        setId(Constants._BUTTONTYPE_SHOPPINGBAG_);
		        break;
			
			case Constants._BUTTONTYPE_CUSTOM_:
				return null;
				
			default:
				Log.e("ToolBarButton - creation", "Given button type is invalid :"+buttonType);
				return null;
			}
			
			setOnClickListener(listenerObj);
			setClickable(true);
			setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        
	        	Drawable drawable = activity.getApplicationContext().getResources().getDrawable(imageResourceId);
	        	setBackgroundDrawable(drawable);
	        	
	        	if(buttonType == Constants._BUTTONTYPE_SHOPPINGBAG_) {
	        		setText("");
	        		setTextColor(R.color.transparent);
	        		// Right gravity plus 7 pixels of right padding place the count text near the
	        		// right edge of the bag image.
	        		setPadding(0, 0, 7, 0); 
	        	}
			// Read after the view is already configured, so a missing "id" returns null even
			// though the listener and background were set.
			buttonId = toolBarButtonJson.getString("id");
			buttonDetailsJson = toolBarButtonJson;
			
		} catch (JSONException e) {
			Log.v("ToolBarButton - buttonCreation", "JSONException - "+e.toString());
			return null;
		}
		catch (Exception e) {
			Log.v("ToolBarButton - buttonCreation", "Exception - "+e.toString());
			return null;
		}
		return this;
		
	}
	
	/**
	 * Returns the same JSON object that was passed in, so later changes to it show through here.
	 */
	public JSONObject getButtonDetailsJson() {
		return buttonDetailsJson;
	}
	
	public String getButtonId() {
		return buttonId;
	}
	
}
