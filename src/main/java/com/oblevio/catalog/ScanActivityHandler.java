package com.oblevio.catalog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.oblevio.camera.CameraManager;
import com.oblevio.helper.Log;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Drives the scanner on the main looper: asks the camera for a preview frame, decodes it, hands
 * a barcode to the activity and asks for another frame after a miss.
 */
public final class ScanActivityHandler extends Handler {

	private static final String TAG = ScanActivityHandler.class.getSimpleName();
	private static final String BARCODE_BITMAP = "barcode_bitmap";

	private final ScanTabActivity activity;
	private final MultiFormatReader multiFormatReader;
	private boolean running;

	/**
	 * Starts the preview and asks for the first frame.
	 * @param decodeFormats the formats to look for; all formats when null or empty
	 * @param characterSet the character set hint, or null
	 */
	public ScanActivityHandler(ScanTabActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet, HybridApplication appObj) {
		super(Looper.getMainLooper());
		this.activity = activity;
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
		running = true;
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(this, R.id.decode);
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		switch (message.what) {
		case R.id.decode:
			decode((byte[]) message.obj, message.arg1, message.arg2);
			break;
		case R.id.decode_succeeded:
			Log.d(TAG, "Decode succeeded");
			Bitmap barcode = (Bitmap) message.getData().getParcelable(BARCODE_BITMAP);
			activity.handleDecode((Result) message.obj, barcode);
			break;
		case R.id.decode_failed:
			CameraManager.get().requestPreviewFrame(this, R.id.decode);
			break;
		}
	}

	/**
	 * Stops the preview; messages still queued or arriving later are ignored.
	 */
	public void quitSynchronously() {
		running = false;
		CameraManager.get().stopPreview();
		removeMessages(R.id.decode);
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	/**
	 * Decodes the whole frame; its first width * height bytes are the luminance.
	 */
	private void decode(byte[] data, int width, int height) {
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		Result rawResult = null;
		try {
			rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			// no barcode in this frame
		} finally {
			multiFormatReader.reset();
		}
		if (rawResult != null) {
			Log.d(TAG, "Found barcode " + rawResult.getText());
			Message message = obtainMessage(R.id.decode_succeeded, rawResult);
			Bundle bundle = new Bundle();
			bundle.putParcelable(BARCODE_BITMAP, toGreyscaleBitmap(source));
			message.setData(bundle);
			message.sendToTarget();
		} else {
			obtainMessage(R.id.decode_failed).sendToTarget();
		}
	}

	private static Bitmap toGreyscaleBitmap(PlanarYUVLuminanceSource source) {
		int width = source.getWidth();
		int height = source.getHeight();
		byte[] luminance = source.getMatrix();
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			int grey = luminance[i] & 0xff;
			pixels[i] = 0xff000000 | (grey * 0x00010101);
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
