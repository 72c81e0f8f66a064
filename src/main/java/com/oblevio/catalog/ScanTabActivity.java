/*
 * Runs a camera barcode scanner inside a tab, with a manual text entry fallback. onCreate reads
 * the tab's JSON from the launching intent and wires up the buttons. The camera opens either at
 * once in preinitCamera or later in surfaceCreated, and initCamera then builds the
 * ScanActivityHandler that decodes frames. A decoded frame arrives in handleDecode(Result, Bitmap)
 * and typed text in handleDecode(String); both hand the result, the scanResultType and the tab's
 * data object to HybridApplication. stopScanning and onPause quit the handler before closing the
 * camera driver, and startScanning reopens the camera.
 */
package com.oblevio.catalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.oblevio.camera.CameraManager;
import com.oblevio.helper.Constants;
import com.oblevio.helper.Log;
import com.oblevio.scan.BeepManager;
import com.oblevio.scan.DecodeFormatManager;
import com.oblevio.scan.FinishListener;
import com.oblevio.scan.ViewfinderView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanTabActivity extends Activity
implements SurfaceHolder.Callback, View.OnClickListener, DialogInterface.OnClickListener,
TextView.OnEditorActionListener {

	private static final String TAG = ScanTabActivity.class.getCanonicalName();

	private  EditText  barcode;
	/**
	 * Formats the decoder accepts, parsed again from the launching intent before each camera start
	 * so that initCamera hands the current set to a new handler.
	 */
	private  Vector<BarcodeFormat> decodeFormats;
	private  ViewfinderView viewfinderView;
	private  String characterSet;
	/**
	 * Set by the first camera decode and never cleared in this class; manual entry does not set
	 * it.
	 */
	private  boolean isBarcodeScanned;
	/**
	 * True while the preview surface exists; it decides whether preinitCamera opens the camera at
	 * once or waits for surfaceCreated.
	 */
	private  boolean hasSurface;
	private  HybridApplication appObj;
	/**
	 * Non-null only while decoding runs; onPause and stopScanning quit it and set it to null
	 * before closing the driver, so initCamera builds a fresh one on the next start.
	 */
	private  ScanActivityHandler handler;
	private  Button manualEntry;
	private  RelativeLayout manualEntryLayout;
	private  RelativeLayout menuLayout;
	private Button cancel;
	private Button flash;
	private JSONObject tabJson;
	/**
	 * Passed with every result to HybridApplication; it is read from the tab's data object, or 0
	 * when that key is missing.
	 */
	private int scanResultType;	
	
	/**
	 * Returns null while scanning is stopped, because the stop paths clear the handler.
	 */
	public Handler getHandler() {
		return handler;
	}

	ViewfinderView getViewfinderView() {
		return viewfinderView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			
			// The cast requires the application object to be a HybridApplication, whose settings
			// drive orientation, the beep, images and result handling.
			appObj=(HybridApplication)getApplicationContext();
			setRequestedOrientation(appObj.getOrientationConstant());
			setContentView(R.layout.activity_camera_capture);
			String tabJsonString = getIntent().getExtras().getBundle("viewDetails").getString("tabJson");
			Log.v("ScanActivity - onCreate", "The tabJson - "+tabJsonString);
			// A malformed string throws JSONException, which the catch below only prints, so the
			// rest of onCreate does not run.
			this.tabJson = new JSONObject(tabJsonString);
			
			JSONObject tabDataObject = tabJson.getJSONObject("data");
			if(tabDataObject.has("scanResultType"))
				scanResultType = tabDataObject.getInt("scanResultType");
			else
				scanResultType = 0;
			
			// CameraManager is set up here, before preinitCamera and the flash button reach it
			// through CameraManager.get().
			CameraManager.init(getApplication());
			viewfinderView = (ViewfinderView) findViewById(R.id.camera_view_viewfinder_view);
			manualEntry = (Button) findViewById(R.id.btn_manual_entry);
			manualEntry.setOnClickListener(this);
			manualEntryLayout = (RelativeLayout) findViewById(R.id.rl_manual_entry_container);
			menuLayout = (RelativeLayout) findViewById(R.id.rl_menu_container);
			cancel = (Button) findViewById(R.id.btn_cancel);
			cancel.setOnClickListener(this);
			flash = (Button) findViewById(R.id.btn_flash);
			flash.setOnClickListener(this);
			barcode = (EditText) findViewById(R.id.et_barcode);
			barcode.setOnEditorActionListener(this);
			loadIconsBasedOnConfig();
			// These reset values make preinitCamera below register for surfaceCreated rather than
			// open the camera at once, since no surface exists yet.
			handler = null;
			hasSurface = false;
			isBarcodeScanned = false;
			viewfinderView.setEnableExteriorShading(false); //set it to true for covering entire screen with same color.
			viewfinderView.setEnableBorderRect(false);
			preinitCamera();
		}catch(JSONException je){
			je.printStackTrace();
		}
		
		
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        switch (v.getId()) {
            // Any editor action on the barcode field, such as the keyboard's done key, submits its
            // text through the manual path; returning true consumes the event.
            case R.id.et_barcode:  
            	hideKeyBoard();
            	handleDecode(v.getEditableText().toString());
                handled = true;
            break;
        }
        return handled;
    }

	@Override
	protected void onResume() {
		super.onResume();
		 Intent intent = getIntent();
		 decodeFormats = DecodeFormatManager.parseDecodeFormats(intent);
		 // Reopens the camera on every resume, because onPause closed the driver and dropped the
		 // handler.
		 this.startScanning();
		 if(isBarcodeScanned){
		 
		 }
		 // The camera has just been reopened, so the label is reset to offer turning the flash on.
		 this.flash.setText(getResources().getString(R.string.flash_on));
	}
	
	
	private void preinitCamera() {
		Log.d("ScanActivity-preinitCamera","pre-initing camera");
	    SurfaceView surfaceView = (SurfaceView) findViewById(R.id.camera_view_preview_view);
	    SurfaceHolder surfaceHolder = surfaceView.getHolder();
	    if (hasSurface) {
	    	Log.i("ScanActivity","--- >>> calling initCamera()");
	      // The activity was paused but not stopped, so the surface still exists. Therefore
	      // surfaceCreated() won't be called, so init the camera here.
	      this.initCamera(surfaceHolder);
	    } else {
	      // Install the callback and wait for surfaceCreated() to init the camera.
	      surfaceHolder.addCallback(this);
	      // Push buffers let the camera write preview frames straight into the surface.
	      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	    }
	}


	@Override
	protected void onPause() {
		super.onPause();
		 // The handler is quit and dropped before the driver closes; initCamera creates a new one
		 // on the next resume.
		 if (handler != null) {
			 handler.quitSynchronously();
			    handler = null;
			  }
			  CameraManager.get().closeDriver();
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/*** These methods are necessary to implement SurfaceHolder.Callback. ***/

	/**
	 * Called when the preview surface has been created; opens the camera.<br>
	 * Only for SurfaceHolder.Callback
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard stops a repeated surfaceCreated call from opening the camera a second time.
		if (!hasSurface) {
			try{
				hasSurface = true;
				initCamera(holder);
			}catch(Exception ex){
				Log.e(" ScanActivity EXCEPTION","--- >>> surfaceCreated()"+ex);
			}

		}
	}

	/**
	 * Called when the preview surface has been destroyed.<br>
	 * Only for SurfaceHolder.Callback
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing this makes the next preinitCamera wait for a new surfaceCreated.
		hasSurface = false;
	}

	/**
	 * Only for SurfaceHolder.Callback
	 */
	@Override
	public void surfaceChanged(
			SurfaceHolder holder, int format, int width, int height) {

	}

	/*****************************************************************************************
	 * Camera preview handling
	 ***************************************************************************************/

	/**
	 * The Barcode Scanning logic is carried out on Handlers thread.<br>
	 * So we need a mechanism to pass the result back to main thread context<br>
	 * This has been implemented here.
	 * @param rawResult - the raw result of scanned barcode
	 * @param barcode - the texture of barcode
	 */
	public void handleDecode(Result rawResult, Bitmap barcode) {
		if(appObj.isShouldPlayBeepOnScan())
		   playBeepSound();
		   isBarcodeScanned = true;
		   // The image and raw result are stored only when a bitmap exists. Without one,
		   // onScanSucceeded passes whatever appObj still holds.
		   if (barcode != null) {
			   try{
				   appObj.setScannedImage(barcode);
				   appObj.setScannedRawResult(rawResult);
			   }catch(Exception e){e.printStackTrace();}
		   }
		
		// Exceptions from the result handoff are printed and swallowed, so the activity stays on
		// screen.
		try{
		onScanSucceeded();}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Playing the beep sound when barcode is scanned.
	 */
	public void playBeepSound() {
		try
		{ 
			// Each beep uses a new MediaPlayer, which its completion listener releases once
			// playback ends.
			MediaPlayer mp = BeepManager.buildMediaPlayer(this);
			if(mp!=null){
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				    @Override
				    public void onCompletion(MediaPlayer mp) {
				    	Log.e("ScanActivity-mp.setOnCompletionListener","COMPLETED PLAYING BEEP");
				    	mp.release();
				    }
				});
				
				mp.setOnErrorListener(new MediaPlayer.OnErrorListener() { 
				      public boolean onError(MediaPlayer mp, int what, int extra) { 
				    	  Log.e("ScanActivity-mp.setOnErrorListener","ONERROR");
				    	  // Returning false makes the player go on to call the completion
				    	  // listener, which releases it.
				    	  return false; 
				      } 
				});
				mp.start();
				Log.e("ScanActivity-playBeepSound","PLAYING BEEP");
			}
			else
				Log.e("ScanActivity-playBeepSound","MEDIA PLAYER IS NULL");
			} 
			catch(Exception e) { 
			Log.e("ScanActivity-playBeepSound","Exception in media player : "+e.toString());
			e.printStackTrace(); 
		} 
	}

	/**
	 * Initializes the camera before BarcodeScanning starts
	 * @param surfaceHolder
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// A failed open shows the camera error dialog and returns before any handler is
			// created.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			Log.w(TAG, ioe.toString());
			displayFrameworkBugMessageAndExit();
			return;
		} catch (RuntimeException e) {
			Log.e("Exception in openDriver : ","--- >>> Unexpected error initializating camera"+e.toString());
			displayFrameworkBugMessageAndExit();
			return;
		}
		// Only one handler is built per camera opening, using the current decodeFormats;
		// characterSet is never assigned in this class, so it is passed as null.
		if (handler == null) {
			try{
				handler = new ScanActivityHandler(this, decodeFormats, characterSet, appObj);
			}catch(Exception ex){
				Log.e("ScanActivity - initCamera","Exception in ScanActivity"+ex.toString());
			}

		}
	}

	private void displayFrameworkBugMessageAndExit() {
		// camera error
		if(!isFinishing()){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.ApplicationName));
			builder.setMessage(getString(R.string.msg_camera_framework_bug));
			// OK and cancel both go to a FinishListener, so dismissing the dialog either way has
			// the same outcome.
			builder.setPositiveButton("OK", new FinishListener(this));
			builder.setOnCancelListener(new FinishListener(this));
			builder.show();
		}
	}


	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}
	
	public void showAlertDialog(String msgToShow){
		if(!isFinishing()){
			AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.setTitle("Error");
			alert.setMessage(msgToShow);
			// The activity itself is the button listener, so OK reaches onClick(DialogInterface,
			// int), which only logs.
			alert.setButton("OK", this);
			alert.show();
		}
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.e("onClick", "Ok button clicked");
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Manual entry stops the camera first, then swaps the menu for the text field and raises
		// the keyboard on it.
		case R.id.btn_manual_entry:
			this.stopScanning();
			manualEntryLayout.setVisibility(View.VISIBLE);
			barcode.requestFocus();
			showKeyBoard(barcode);
			menuLayout.setVisibility(View.GONE);
			break;

		// Cancel reverses manual entry: the keyboard goes away and the camera restarts through
		// startScanning.
		case R.id.btn_cancel:
			hideKeyBoard();
			this.startScanning();
			menuLayout.setVisibility(View.VISIBLE);
			manualEntryLayout.setVisibility(View.GONE);
			break;
		case R.id.btn_flash:
			// The label names the next action: flash_on is shown while the flash is off and
			// flash_off while it is on.
			boolean isFlashEnabled = CameraManager.get().isFlashEnabled();
			if(isFlashEnabled){
				this.flash.setText(getResources().getString(R.string.flash_on));
				CameraManager.get().disableFlash();
			}else{
				this.flash.setText(getResources().getString(R.string.flash_off));
				CameraManager.get().enableFlash();
			}
			break;
		}

	}

	private void hideKeyBoard(){
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}
	
	private void showKeyBoard(View view){
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(view, 0);
	}
	/**
	 * 	This function is used for handling manually entered barcode and processing
	 * @param barcode
	 */
	public void handleDecode(String barcode) {
		
		try {
			JSONObject tabDataObject = tabJson.getJSONObject("data");
			// Typed text goes to handleScannedData as a plain string, with no image or raw result,
			// but with the same scanResultType and data object as a camera scan.
			appObj.handleScannedData(barcode, scanResultType, tabDataObject, this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private void stopScanning(){
		 if (handler != null) {
			 handler.quitSynchronously();
			 handler = null;
		 }
		 CameraManager.get().closeDriver();
		 // Like onResume, this resets the label to flash_on once the driver has closed.
		 this.flash.setText(getResources().getString(R.string.flash_on));
	}

	private void startScanning(){
		Intent intent = getIntent();
		decodeFormats = DecodeFormatManager.parseDecodeFormats(intent);
		if(isBarcodeScanned){

		}
		// preinitCamera handles both cases: it opens the camera now if the surface still exists,
		// otherwise when surfaceCreated fires.
		preinitCamera();
	}
	
	/**
	 * Lets callers outside the activity pause or resume the camera: true starts scanning and false
	 * stops it.
	 */
	public void onStatusChanged(boolean isResume){
		if(isResume)
			this.startScanning();
		else
			this.stopScanning();
	}
	
	private void onScanSucceeded() throws JSONException
	{
		JSONObject tabDataObject = tabJson.getJSONObject("data");
		Log.d("ScanIntroActivity - onActivityResult", "!!!calling handlescanneddata of app obj !!!!");
		// The raw result and image are read back from HybridApplication, where handleDecode stored
		// them, rather than passed in as arguments.
		appObj.handleScannedData(appObj.getScannedRawResult(), appObj.getScannedImage(), scanResultType, tabDataObject, this);
	}
	
	private void loadIconsBasedOnConfig() {
		try {

			if(tabJson!=null){
				String tabType = tabJson.getString("type");
				// The type is stored as a string and parsed to an int; a non-numeric value throws
				// NumberFormatException, which the catch below logs.
				if(Integer.parseInt(tabType)== Constants._TAB_TYPE_CUSTOM_NATIVE_SCANVIEWCONTROLLER)
				{
					JSONObject imageMapper = appObj.getImageMapper();
					if(tabJson.has("scanTabInfo") && imageMapper != null)
					{
						JSONObject scanTabInfo = (JSONObject)tabJson.get("scanTabInfo");
						if(scanTabInfo.has("manualButtonIcons")){
						}
						if(scanTabInfo.has("infoText")){
							 
						}		
					}
				}
			}
		} catch (Exception e) {
			Log.e("Exception in ScanIntroActivity-loadIconsBasedOnConfig", e.toString());
			e.printStackTrace();
		}
	}

	
	public void setBackgroundIconFor(int viewId, String iconLabel, JSONObject scanTabInfo, JSONObject imageMapper, boolean isButton 
			) throws JSONException, MalformedURLException, IOException {
		
		// getJSONArray throws JSONException when iconLabel is absent, and that exception reaches
		// the caller.
		JSONArray scanButtons = scanTabInfo.getJSONArray(iconLabel);
		BitmapDrawable image;
		String imgFileName = "";

		if(scanButtons!=null){
			// use the first image url that has a mapped local file name
			for (int j = 0; j < scanButtons.length(); j++) {
				String imageUrl = scanButtons.getString(j);
				if(imageMapper.has(imageUrl)){
					imgFileName = imageMapper.getString(imageUrl);
					break;
				}	
			}

			// When no URL has a mapping, imgFileName stays empty and is still passed on; a null
			// image leaves the view unchanged.
			image = appObj.getDrawableImg(imgFileName);

			if (image != null ) {
				// Buttons get the bitmap as their image and have their background resource
				// cleared; other views take the drawable as their background.
				if(isButton){
					Bitmap bp = appObj.getDrawableBitmap(imgFileName);
					if (bp != null ) {
						((ImageButton)findViewById(viewId)).setImageBitmap(bp);
						((ImageButton)findViewById(viewId)).setBackgroundResource(0);
					}
				}else
					findViewById(viewId).setBackgroundDrawable(image);
			}	
			
		}
		
	}
}
