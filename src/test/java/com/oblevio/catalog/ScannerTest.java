/*
 * Runs the scanner inside the app started by AppRun with its local server. The outcome is read
 * from the shop tab's shadow web view and from the latest alert dialog. open builds each
 * ScanActivity from an intent whose scan tab data chooses the result type. frame paints a barcode
 * into an NV21 buffer and hands it to the camera's preview callback, while type goes through the
 * manual entry field. Each helper then settles the looper so decoding and network work can finish
 * before the asserts.
 */
package com.oblevio.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.oblevio.camera.CameraManager;
import com.oblevio.testing.AppRun;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.StandInServer;

/** The scanner from the app's start: camera frames and typed barcodes landing in the shop tab. */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

	private static final String PRODUCT = "http://localhost:8089/pages/product.html?barcode=";

	private StandInServer server;
	private HybridApplication app;
	private Activity shopTab;
	/**
	 * Holds the latest scanner so that the next open and the teardown can pause it.
	 */
	private ActivityController<ScanActivity> scanner;

	@Before
	public void startApp() throws Exception {
		server = AppRun.startServer();
		shopTab = AppRun.startApp(null).getCurrentActivity();
		app = (HybridApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void stop() {
		// Each cleanup step runs only for what is still set, since one test stops the server
		// itself.
		if (scanner != null)
			scanner.pause();
		if (server != null)
			server.stop();
	}

	@Test
	public void barcodeButtonOpensScannerWhoseFrameLandsThePlaceholderUrlAndCloses() throws Exception {
		shopTab.findViewById(com.oblevio.registry.R.id.barcodebutton).performClick();
		// The click both calls the page's JavaScript callback and starts the scanner. The scan
		// tab's configuration travels as JSON text inside viewDetails.
		assertEquals("callBackFromNativeForScanButtonClick()", shop().getLastEvaluatedJavascript());
		Intent started = AppRun.nextStartedActivity(2000);
		assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
		Bundle details = started.getBundleExtra("viewDetails");
		assertEquals(scanTab().toString(), details.getString("tabJson"));

		ScanActivity scan = open(started);
		frame("012345678905", BarcodeFormat.UPC_A);
		// A UPC-A frame loads the product page for that code in the shop tab and finishes the
		// scanner.
		assertEquals(PRODUCT + "012345678905", shop().getLastLoadedUrl());
		assertTrue(scan.isFinishing());
	}

	@Test
	public void frameLandsAsJsCallOrThroughTheServerInATabScanner() throws Exception {
		ScanActivity scan = open(scanIntent(2, null));
		frame(null, null); // a frame without a barcode: the scanner asks for the next one
		frame("4006381333931", BarcodeFormat.EAN_13);
		// With result type 2, the code reaches the page as a JavaScript call and the scanner stays
		// open. With type 0, it goes through the server and loads the product page.
		assertEquals("onBarcodeScanned(\"4006381333931\")", shop().getLastEvaluatedJavascript());
		assertFalse(scan.isFinishing());

		open(scanIntent(0, null));
		frame("4006381333931", BarcodeFormat.EAN_13);
		assertEquals(PRODUCT + "4006381333931", shop().getLastLoadedUrl());
	}

	@Test
	public void typedDigitsLandAndOtherTextAlerts() throws Exception {
		ScanActivity scan = open(scanIntent(1, null));
		String invalid = text("_STR_ALERT_SCAN_INVALID_BARCODE_ENTERED_");
		// Letters and an empty field both raise the invalid-barcode alert and load nothing.
		for (String text : new String[] { "12ab", "" }) {
			type(scan, text);
			assertEquals(invalid, alert());
		}
		assertFalse(String.valueOf(shop().getLastLoadedUrl()).startsWith(PRODUCT));
		// Valid digits raise no alert and load the product page.
		type(scan, "012345678905");
		assertNull(alert());
		assertEquals(PRODUCT + "012345678905", shop().getLastLoadedUrl());
	}

	@Test
	public void serverAnswersThatDoNotLandAlert() throws Exception {
		// A code the server cannot place gives the cannot-process alert. A custom url pointing at
		// the shop page gives the invalid-response alert. A stopped server gives the
		// network-failure alert.
		type(open(scanIntent(0, null)), "999");
		assertEquals(text("_STR_ALERT_SCAN_CANNOT_PROCESS_"), alert());

		type(open(scanIntent(0, "http://localhost:8089/pages/shop.html?b=#BARCODE#")), "012345678905");
		assertEquals(text("_STR_ALERT_SCAN_INVALID_RESPONSE_"), alert());

		server.stop();
		// Clearing the field keeps the teardown from stopping the server a second time.
		server = null;
		type(open(scanIntent(0, null)), "012345678905");
		assertEquals(text("_STR_ALERT_SCAN_NETWORK_FAILURE_"), alert());
	}

	@Test
	public void flashButtonTogglesTheTorchAndItsLabel() throws Exception {
		ScanActivity scan = open(scanIntent(1, null));
		Button flash = (Button) scan.findViewById(R.id.btn_flash);
		assertEquals(scan.getString(R.string.flash_on), flash.getText().toString());
		// Each click flips both the label and the camera's flash mode, between torch and off.
		flash.performClick();
		assertEquals(scan.getString(R.string.flash_off), flash.getText().toString());
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, CameraManager.get().getCamera().getParameters().getFlashMode());
		flash.performClick();
		assertEquals(scan.getString(R.string.flash_on), flash.getText().toString());
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, CameraManager.get().getCamera().getParameters().getFlashMode());
	}

	@Test
	public void clearIconEmptiesTheBarcodeField() throws Exception {
		ScanActivity scan = open(scanIntent(1, null));
		scan.findViewById(R.id.btn_manual_entry).performClick();
		EditText field = (EditText) scan.findViewById(R.id.et_barcode);
		field.setText("0123");
		AppRun.settle(50);
		// Once text is present, the field's minimum height matches the clear icon's height and the
		// icon sits in the right compound drawable slot.
		assertEquals(scan.getDrawable(R.drawable.close).getIntrinsicHeight(), field.getMinHeight());
		assertTrue(field.getHeight() > 0);
		assertNotNull(field.getCompoundDrawables()[2]);
		// An ACTION_UP two pixels inside the right edge, at mid-height, falls on that icon. It
		// clears the text, which also removes the icon.
		field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getWidth() - 2, field.getHeight() / 2, 0));
		assertEquals("", field.getText().toString());
		assertNull(field.getCompoundDrawables()[2]);
	}

	private String text(String key) {
		return app.getLocalizer().getObjectForKey(key);
	}

	private ShadowWebView shop() {
		return shadowOf(app.getWebViewObjects().get("shop"));
	}

	private JSONObject scanTab() throws Exception {
		JSONArray tabs = app.getConfigDetails().getJSONArray("tabs");
		for (int i = 0; i < tabs.length(); i++)
			if ("scan".equals(tabs.getJSONObject(i).getString("id")))
				return tabs.getJSONObject(i);
		return null;
	}

	/** A scanner intent like the app's, with the scan tab's data given another result type (and url). */
	private Intent scanIntent(int scanResultType, String url) throws Exception {
		// Copies the tab through its JSON text so the edits do not touch the application's
		// configuration.
		JSONObject tab = new JSONObject(scanTab().toString());
		tab.getJSONObject("data").put("scanResultType", String.valueOf(scanResultType));
		if (url != null)
			tab.getJSONObject("data").put("url", url);
		Bundle details = new Bundle();
		details.putString("tabJson", tab.toString());
		return new Intent(app, ScanActivity.class).putExtra("viewDetails", details);
	}

	/** Starts the scanner (pausing the one before, as Android does) and gives it its preview surface. */
	private ScanActivity open(Intent intent) {
		if (scanner != null)
			scanner.pause();
		scanner = Robolectric.buildActivity(ScanActivity.class, intent).setup();
		SurfaceView preview = (SurfaceView) scanner.get().findViewById(R.id.camera_view_preview_view);
		// Each registered callback is handed the fake holder by hand, so the activity reacts as if
		// its surface had been created.
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
		return scanner.get();
	}

	/** Hands the camera one preview frame (NV21, 640x480) showing the barcode (none for null), and lets it land. */
	private static void frame(String code, BarcodeFormat format) throws Exception {
		int width = 640, height = 480;
		// BitMatrix(1) is a blank 1x1 matrix, so the frame stays plain white. Otherwise the
		// barcode is encoded at 400x160.
		BitMatrix bars = code == null ? new BitMatrix(1) : new MultiFormatWriter().encode(code, format, 400, 160);
		// NV21 holds a full-size luma plane followed by interleaved chroma half that size, so
		// 640x480 takes 460800 bytes.
		byte[] nv21 = new byte[width * height * 3 / 2];
		Arrays.fill(nv21, (byte) 0xff);
		// Luma 0xff with chroma 128 gives a colourless white frame. Bars are then drawn by setting
		// only their luma to 0.
		Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
		// Centres the matrix: for 400x160, left is (640-400)/2 = 120 and top is (480-160)/2 = 160.
		int left = (width - bars.getWidth()) / 2, top = (height - bars.getHeight()) / 2;
		for (int y = 0; y < bars.getHeight(); y++)
			for (int x = 0; x < bars.getWidth(); x++)
				if (bars.get(x, y))
					nv21[(top + y) * width + left + x] = 0;
		shadowOf(CameraManager.get().getCamera()).invokePreviewCallback(nv21);
		// A second of settling lets decoding and any server call finish before the asserts.
		AppRun.settle(1000);
	}

	private static void type(ScanTabActivity scan, String text) {
		scan.findViewById(R.id.btn_manual_entry).performClick();
		EditText field = (EditText) scan.findViewById(R.id.et_barcode);
		field.setText(text);
		shadowOf(scan).setCurrentFocus(field); // Robolectric does not track the window's focus
		// IME_ACTION_DONE submits the text as the keyboard's done key would.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AppRun.settle(1000);
	}

	/** The message of the alert shown since the last call, or null. */
	private static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Resetting the shadow's record makes the next call see only dialogs shown after this one.
		ShadowAlertDialog.reset();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}
}
