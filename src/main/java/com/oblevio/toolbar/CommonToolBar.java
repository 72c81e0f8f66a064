/*
 * Builds a header bar from a JSON description. The first entry of its "leftButtons" and
 * "rightButtons" arrays becomes a ToolBarButtonView added to the activity's tabheader layout, and
 * those buttons are kept so later calls can update them. The update methods find a button by its
 * view id, which ToolBarButtonView sets to the button type, and change only the first match;
 * before createToolBar has run they do nothing. createToolBar returns itself on success and null
 * on any error, possibly after one button was already added.
 */
package com.oblevio.toolbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.oblevio.catalog.R;
import com.oblevio.helper.Constants;
import com.oblevio.helper.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonToolBar implements ToolBarInterface {

    /**
     * Replaced with a new list on every createToolBar call, so the update methods reach only
     * buttons from the latest build.
     */
    ArrayList<ToolBarButtonView> toolBarButtonsList;
	
	@Override
	public ToolBarInterface createToolBar(JSONObject toolBarJson, String title, Activity activity, View.OnClickListener l,Context appContext) {
		Log.d("CommonToolBar", "In create toolBar");
		
		toolBarButtonsList = new ArrayList<ToolBarButtonView>();
		// Requires the activity layout to contain R.id.toolbar with R.id.tabheader inside it; a
		// missing view throws, is caught below, and the method returns null.
		RelativeLayout toolbar = (RelativeLayout)activity.findViewById(R.id.toolbar);
		RelativeLayout tabheader = (RelativeLayout)toolbar.findViewById(R.id.tabheader);
		tabheader.setVisibility(View.VISIBLE);
		ToolBarButtonView barButton = null;
		JSONArray leftButtonsArray = null, rightButtonArray = null;
		JSONObject buttonDetailsJson;
		try {
			
			if(toolBarJson.has("leftButtons")) {
				leftButtonsArray = toolBarJson.getJSONArray("leftButtons");
			}
			if(toolBarJson.has("rightButtons")) {
				rightButtonArray = toolBarJson.getJSONArray("rightButtons");
			}
			
			if(leftButtonsArray != null) { 
				// Only index 0 is used; an empty array makes get(0) throw JSONException, so the
				// method returns null.
				if(leftButtonsArray.length() > 1) {
					Log.d("CommonToolBar - createToolBar", "LeftbuttonsArray has more that 1 button. only the first will get created");
				} 
				
				buttonDetailsJson = (JSONObject)leftButtonsArray.get(0);
				barButton = new ToolBarButtonView(appContext);
				barButton = barButton.createToolBarButton(buttonDetailsJson, activity, l);
				// createToolBarButton returns null for the none, custom, unknown or failing types,
				// in which case nothing is added for this side.
				if(barButton != null) {
				    RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
					buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
					buttonParams.addRule(RelativeLayout.CENTER_VERTICAL); 
					// Margins are in raw pixels: 10 from the parent's left edge.
					buttonParams.setMargins(10, 0, 0, 0);
					barButton.setLayoutParams(buttonParams);
					tabheader.addView(barButton);
					toolBarButtonsList.add(barButton);
				}
			}
			
			if(rightButtonArray != null) { 
				if(rightButtonArray.length() > 1) {
					Log.d("CommonToolBar - createToolBar", "RightbuttonsArray has more that 1 button. only the first will get created");
				} 
				
				buttonDetailsJson = (JSONObject)rightButtonArray.get(0);
				barButton = new ToolBarButtonView(appContext);
				barButton = barButton.createToolBarButton(buttonDetailsJson, activity, l);
				if(barButton != null) {
				    RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
					buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
					buttonParams.addRule(RelativeLayout.CENTER_VERTICAL); 
					// The right margin is the toolbar's right edge plus 10 pixels; before layout
					// getRight() is 0, which gives a 10 pixel margin.
					buttonParams.setMargins(0,0,toolbar.getRight() + 10,0);
					barButton.setLayoutParams(buttonParams);
					tabheader.addView(barButton);
					toolBarButtonsList.add(barButton);
				}
			}
			
		} catch (JSONException e) {
			Log.e("CommonToolBar - createToolBar", "JSONException - "+e.toString());
			return null;
		}
		catch(Exception e) {
			Log.e("CommonToolBar - createToolBar", "Exception - "+e.toString());
			e.printStackTrace();
			return null;
		}
		
		return this;
	}

	@Override
	public void updateShoppingBag(String count) {
		try {
			if(toolBarButtonsList != null) {
				for(ToolBarButtonView button : toolBarButtonsList) {
					if(button.getId() == Constants._BUTTONTYPE_SHOPPINGBAG_) {
						// A null count, "0" or a negative number clears the label. A non-numeric
						// string such as "abc" throws NumberFormatException, which is logged, and
						// the text is left unchanged.
						if(count != null && Integer.parseInt(count) > 0) {
							button.setText(count);
						} else {
							button.setText("");
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			Log.e("CommonToolBar-UpdateShoppingBag", "Exception"+e.toString());
		}
		
	}

	@Override
	public void updateReloadBackButton(boolean enableBack) {
		if(toolBarButtonsList != null) {
			for(ToolBarButtonView button : toolBarButtonsList) {
				// Only a RELOAD_BACK button reacts; it swaps its background between the back and
				// reload images.
				if(button.getId() == Constants._BUTTONTYPE_RELOAD_BACK_) {
					if(enableBack) {
						button.setBackgroundResource(R.drawable.back);
					} else {
						button.setBackgroundResource(R.drawable.reload);
					}
					break;
				}
			}
		}
	}

	@Override
	public void updateBackButton(boolean enableBack) {
		if(toolBarButtonsList != null) {
			for(ToolBarButtonView button : toolBarButtonsList) {
				if(button.getId() == Constants._BUTTONTYPE_BACK_) {
					if(enableBack) {
						button.setVisibility(View.VISIBLE);
					} else {
						// INVISIBLE rather than GONE keeps the button's space in the relative
						// layout.
						button.setVisibility(View.INVISIBLE);
					}
					break;
				}
			}
		}
	}

}
