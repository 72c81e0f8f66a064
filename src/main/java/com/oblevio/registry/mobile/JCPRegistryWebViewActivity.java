/*
 * Shows a tab's web content under a native header that holds a title or logo, a back button, a
 * menu button and a search button. A search row below the header holds the search box, a clear
 * button and a barcode button. onCreate inflates these views and pins them beneath the toolbar.
 * onNativeAction, told whether the page is a home page, decides whether the back button or the
 * menu button is shown and which title appears. Submitting a search calls a page function, the
 * barcode button opens ScanActivity, and the menu button runs a JavaScript function named in the
 * config. Load-in-other-tab actions are passed to JCPRegistryApplication, and run() executes a
 * one-time jscallback carried by the launching intent.
 */
package com.oblevio.registry.mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblevio.catalog.ScanActivity;
import com.oblevio.catalog.WebViewActivity;
import com.oblevio.helper.Constants;
import com.oblevio.helper.Log;
import com.oblevio.registry.R;

import org.json.JSONObject;

@SuppressLint("LintError")
public class JCPRegistryWebViewActivity extends WebViewActivity implements  TextView.OnEditorActionListener, 
CompoundButton.OnCheckedChangeListener, TextWatcher, View.OnClickListener, Runnable{
	private ImageButton searchBtn;
	private ImageButton searchCloseBtn;
	private ImageButton barcodeBtn;
	private EditText searchbox;
	private ImageButton clearSearchBox;
	private ImageButton panBtn;
	private ImageButton backBtn;
	private String panBtnJsCall = "";
	/**
	 * When true, onNativeAction treats every page as a home page, so the back button never
	 * appears.
	 */
	private boolean tabhome = false;
	/**
	 * Default title, set only for the "store" tab. When it is null or empty, setTabTitle shows the
	 * logo image instead of text.
	 */
	private String tabTitle;
	
	 ViewGroup header ;
	 ViewGroup rowoneshadow ;
	 ViewGroup searchrow ;
	
	RelativeLayout toolBarLayout;
	
	public boolean isTabhome() {
		return tabhome;
	}

	public void setTabhome(boolean tabhome) {
		this.tabhome = tabhome;
	}

	@Override
	protected void onPause() {
	    Log.d(" onPause "," JCPRegistryWebViewActivity.onPause ");
	    // The search row and the keyboard are closed before pausing, so the screen returns with
	    // them hidden.
	    hideSearchBar();
	    super.onPause();
	}
	
	/*for pancake key*/
	public boolean isPancake = false;
	/**
	 * Read from a string resource in onCreate. onNativeAction checks whether the current URL
	 * contains it to keep the menu button visible on pages that have back history.
	 */
	private String pancakeKey =null;


	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		// This is read before the try block, so it is set even if building the header fails.
		pancakeKey = getString(R.string.pancake_key);

		
		try{
				toolBarLayout	= (RelativeLayout) findViewById(R.id.toolbar);
				toolBarLayout.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams toolbarparam = (RelativeLayout.LayoutParams) toolBarLayout.getLayoutParams();
				// The WebView, the search row and the shadow row are each placed BELOW the
				// toolbar, so they all start at the same spot. showSearchBar swaps the shadow row
				// and the search container in that shared position.
				toolbarparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				toolBarLayout.setLayoutParams(toolbarparam);
	
				WebView wv =  (WebView) findViewById(R.id.webview);
				
			
				LayoutInflater inflator = getLayoutInflater();  	    
				
				header = (ViewGroup) inflator.inflate(R.layout.header, null);
				
				searchrow = (ViewGroup) inflator.inflate(R.layout.search_row, null);  
	 		    
			    rowoneshadow = (ViewGroup) inflator.inflate(R.layout.rowoneshadow, null);  
			    
			    RelativeLayout webActivityLayout = (RelativeLayout) findViewById(R.id.webActivity);
			    // The shadow row is added before the search row, so the search row is drawn on top
			    // where they overlap.
			    webActivityLayout.addView(rowoneshadow);
			    
			    toolBarLayout.addView(header);
				webActivityLayout.addView(searchrow);
				// The header was inflated without a parent, so addView gave it layout params of
				// the toolbar's type. That makes this cast to RelativeLayout.LayoutParams valid.
				RelativeLayout.LayoutParams headerparam = (RelativeLayout.LayoutParams) header.getLayoutParams();
				headerparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			    
			    RelativeLayout.LayoutParams searchrowparam = (RelativeLayout.LayoutParams) searchrow.getLayoutParams();
			    searchrowparam.addRule(RelativeLayout.BELOW, R.id.toolbar);            
			    searchrow.setLayoutParams(searchrowparam);
			    
			    // align the WebView below the toolbar
			    RelativeLayout.LayoutParams wvparam = (RelativeLayout.LayoutParams) wv.getLayoutParams();
			    wvparam.addRule(RelativeLayout.BELOW, R.id.toolbar); 
				wv.setLayoutParams(wvparam);
	
				RelativeLayout.LayoutParams rowoneshadowparam = (RelativeLayout.LayoutParams) rowoneshadow.getLayoutParams();
				rowoneshadowparam.addRule(RelativeLayout.BELOW, R.id.toolbar);            
				rowoneshadow.setLayoutParams(rowoneshadowparam);
			    
			    panBtn =(ImageButton) header.findViewById(R.id.icn_menu);
			    panBtn.setOnClickListener(this);

			    backBtn =(ImageButton) header.findViewById(R.id.btn_back);
			    backBtn.setOnClickListener(this);

				searchBtn = (ImageButton) header.findViewById(R.id.btn_search);
				searchBtn.setOnClickListener(this);
				
				searchCloseBtn = (ImageButton) header.findViewById(R.id.btn_search_close);
				searchCloseBtn.setOnClickListener(this);
				
				
			    searchbox = (EditText) searchrow.findViewById(R.id.searchbox);
			    searchbox.setOnEditorActionListener(this);
			    searchbox.addTextChangedListener(this);
			    
				barcodeBtn= (ImageButton) searchrow.findViewById(R.id.barcodebutton);
				barcodeBtn.setOnClickListener(this);
				
				clearSearchBox  = (ImageButton) searchrow.findViewById(R.id.clearSearchBox);
				clearSearchBox.setOnClickListener(this);
				
				// If the config lacks "androidMenuButtonJSFunction", getString throws and the
				// title setup below is skipped. In that case panBtnJsCall keeps its empty default.
				panBtnJsCall  = appObj.getConfigDetails().getString("androidMenuButtonJSFunction");
			    
			    if ("store".equalsIgnoreCase(getTabId()) ){
			    	tabTitle = getResources().getString(R.string.store_title);
			    }
			    // A null argument falls back to tabTitle, so only the "store" tab starts with a
			    // text title; other tabs show the logo image.
			    setTabTitle(null);
			}catch(Exception e){
				e.printStackTrace();
			}

		

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The header and the shadow row are made visible again on every resume.
		showHideHeader(true); // show the header (title, back, menu and search buttons)
	}
	
	public void showHideHeader(boolean isShow){
		toolBarLayout.setVisibility(isShow?View.VISIBLE:View.GONE);
		rowoneshadow.setVisibility(isShow?View.VISIBLE:View.GONE);
	}
	
	/*------------------------------------------------------------------------------------------------------
	 * 
	 * Loads the home url as it is, without appending a time stamp
	 * ------------------------------------------------------------------------------------------------------
	 */
	@Override
	public void loadUrlWithTimeStamp()
	{
		getWebView().loadUrl(getHomeUrl());
	}
	
	public void setTabTitle(String title){
		// Example: setTabTitle("Gifts") shows the text "Gifts" and hides the logo.
		// setTabTitle(null) with tabTitle unset hides the text and shows the logo.
		String tabtitle = title !=null?title:tabTitle;
	    
		TextView ttv = (TextView) header.findViewById(R.id.titletext);
		ImageView titleImage = (ImageView) header.findViewById(R.id.titleview);
	    
		if (tabtitle ==null || tabtitle.length()==0) {
			ttv.setVisibility(View.GONE);
			titleImage.setVisibility(View.VISIBLE);
 		} else {
 			ttv.setText(tabtitle);
			ttv.setVisibility(View.VISIBLE);
			titleImage.setVisibility(View.GONE);
 		}
	}
	
	
	
	@Override
	public void onNativeAction(String jsobj) {
		Log.d("JCPRegistryWebViewActivity.onNativeAction","JCPRegistryWebViewActivity.onNativeAction "+jsobj);
		// Only the string "true", in any letter case, marks a home page. All view changes are
		// posted with runOnUiThread so they happen on the UI thread.
		final boolean ishomepage = "true".equalsIgnoreCase(jsobj);
		if (ishomepage  || tabhome  ) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					panBtn.setVisibility(View.VISIBLE);
					backBtn.setVisibility(View.GONE);
					setTabTitle(null);
				}
			});
		} else {
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					WebView wv =  (WebView) findViewById(R.id.webview);
					// With back history, the back button appears and the page title is set only
					// when the back button first becomes visible. The menu button stays only on
					// URLs containing the pancake key. Without back history, the header resets to
					// the menu button and the default title.
					isPancake = wv.getUrl().contains(pancakeKey);
					
					if (wv.canGoBack()){
						if (backBtn.getVisibility() == View.GONE) {
							backBtn.setVisibility(View.VISIBLE);
							setTabTitle(wv.getTitle());
						}
						if(isPancake){
							if (panBtn.getVisibility() == View.GONE) {
								panBtn.setVisibility(View.VISIBLE);
							}			
						}else{
							panBtn.setVisibility(View.GONE);
						}
					} else {
							if (panBtn.getVisibility() == View.GONE) {
								panBtn.setVisibility(View.VISIBLE);
								backBtn.setVisibility(View.GONE);
								setTabTitle(null);
							}

					}
				}});
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void doActions(JSONObject argumentsJson)
	{
		try{			
			// The action type arrives as a string. A non-numeric value throws, the exception is
			// printed, and no action is taken.
			int actionType = Integer.parseInt(argumentsJson.getString("actiontype"));
			Log.d( "doActions" , "RegistryWeb.doActions "+actionType);
		    switch(actionType){
				// The cast requires appObj to be a JCPRegistryApplication. Every other action type
				// is handled by the base class.
				case Constants._ACTIONTYPE_LOAD_IN_OTHER_TAB_:{ // switch tab

					((JCPRegistryApplication) appObj).switchTabForAction(argumentsJson);					
				break;
				}
				default : {
					super.doActions(argumentsJson);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		try {
			if (id == R.id.btn_back){
				// goBack() returning false means there is no history left, so the header switches
				// back to the menu button.
				if (!goBack() && backBtn.getVisibility() == View.VISIBLE) {
					backBtn.setVisibility(View.GONE);
					panBtn.setVisibility(View.VISIBLE);
				}
			}else if (id == R.id.barcodebutton) {
				Log.d("onClickActionButton", "barcodeBtn clicked");
				String jscallstr = "callBackFromNativeForScanButtonClick()";
				// The page is told about the scan first, then the search bar is hidden, then the
				// scanner starts.
				executeJSfunctionWithFullname(jscallstr);
				// Hide the search bar before launching the scanner
				hideSearchBar();
				JSONObject scanJson = findTabDetails(Constants._TAB_TYPE_SCANVIEWCONTROLLER_);
				String scanTabJsonString = scanJson.toString();
				scanJson.getString("type");
				Bundle bundleToStart = new Bundle();
				bundleToStart.putString("tabJson", scanTabJsonString);
				bundleToStart.putInt("themeType", Constants._SCAN_INTROACTIVITY_THEME_NORMAL);
				bundleToStart.putInt("scanActivityType", Constants._SCANTYPE_NORMAL_);
				bundleToStart.putInt("scanActivityCancelType", Constants._SCANTYPE_CANCEL_ALONE_);
				Intent intentToStart = new Intent();
				intentToStart.putExtra("viewDetails", bundleToStart);
				intentToStart.setClassName(this,ScanActivity.class.getName());
				// The result comes back with request code 1, and onActivityResult passes it
				// straight to the base class.
				startActivityForResult(intentToStart, 1);
			
			}else if (id == R.id.icn_menu) {
				hideSearchBar();
				
				// Runs the function name read from the config in onCreate. The search bar is
				// hidden first so it does not stay open over the menu.
				executeJSFunction(panBtnJsCall);
			
			} else if (id == R.id.btn_search)  {
			     showSearchBar(true);
			} else if (id == R.id.btn_search_close)  {
			     showSearchBar(false);
			} else if (id == R.id.clearSearchBox) {
			   // Emptying the text also triggers onTextChanged, which hides this clear button.
			   searchbox.setText("");			
			} 
	} catch (Exception e ) {
		Log.e("JCPRegistryWebViewActivity.onClick", "JCPRegistryWebViewActivity.onClick "+e.toString());
	}
}

	@Override
	public void afterTextChanged(Editable s) {}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The clear button is visible only while the search box contains text.
		if(s.length()>0)
			clearSearchBox.setVisibility(View.VISIBLE);
		else
			clearSearchBox.setVisibility(View.GONE);			
	}

    /**
     * Show / hide the search row that contains the barcode button and search box
     * @param isChecked True if visible false if hidden
     */
    public void showSearchBar( final boolean isChecked)
    {

		try{
	        View rowoneshadow = findViewById(R.id.rowoneshadow);
	        View rowtwoshadow = findViewById(R.id.rowtwoshadow);
	        RelativeLayout searchboxcontainer = (RelativeLayout) findViewById(R.id.rowtwo);
	         
	    		
	    	 	
	      	 	// Showing swaps the row-one shadow for the search container and its shadow, swaps
	      	 	// the search button for the close button, then forces the keyboard open if the box
	      	 	// takes focus. Hiding reverses each change and empties the box.
	      	 	if( isChecked )
	      	 	{
		       	 	rowoneshadow.setVisibility(View.GONE);
		       	 	searchboxcontainer.setVisibility(View.VISIBLE);
		       	 	rowtwoshadow.setVisibility(View.VISIBLE);
		       	 	
		       	 	searchBtn.setVisibility(View.GONE);
		       	 	searchCloseBtn.setVisibility(View.VISIBLE);
		       	 	if(searchbox.requestFocus()) 
		       		{
			    		/*
			    		 * Show the keyboard for the focused search box
			    		 */
				    	InputMethodManager imm = (InputMethodManager)
				    	    getSystemService(Context.INPUT_METHOD_SERVICE);
				    	imm.toggleSoftInputFromWindow(searchbox.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
		        	  
		       		}
	      	 	} 
	      	 	else
	      	 	{
	      	 		hideSoftKeyboard();
		       	 	searchboxcontainer.setVisibility(View.GONE);		       	 	
		       	 	rowtwoshadow.setVisibility(View.GONE);
		       	 	clearSearchBox.setVisibility(View.GONE);
		       	 	
		       	 	rowoneshadow.setVisibility(View.VISIBLE);
		       	 	searchBtn.setVisibility(View.VISIBLE);
		       	 	searchCloseBtn.setVisibility(View.GONE);
		       	 	searchbox.setText("");
	      	 	}

		}catch(Exception e){
			e.printStackTrace();
		}
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		try{
				String searchtext = v.getText().toString();
				Log.d("SearchText",searchtext);  
				// quote the text as a JS string literal so it cannot break out of the call
				String jscallstr = "javascript:onSearchButtonClicked(" + JSONObject.quote(searchtext.trim()) + ")";
				executeJSfunctionWithFullname(jscallstr);
			}catch(Exception e){
				e.printStackTrace();
			}
			
		// The search bar is closed after every editor action, even if the JavaScript call failed.
		hideSearchBar();
		// Returning false reports the action as not consumed, so the default handling for the key
		// still runs.
		return false;
	} 
	
	public void hideSearchBar(){
		  showSearchBar(false);
	      hideSoftKeyboard();
	}
	
	@Override
	public void run() { 
		try {
			// Waits 100 ms on the current thread before reading the intent's callback.
			Thread.sleep(100);
		} catch (Exception e) {}
		
		Intent intent =  getIntent();
		String jscallback = intent.getStringExtra("jscallback"); 
		if(jscallback != null)
		{
			 // The extra is removed before the callback runs, so a given intent's callback runs at
			 // most once.
			 intent.removeExtra("jscallback");
			 try {
				executeJSfunctionWithFullname(jscallback );
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
