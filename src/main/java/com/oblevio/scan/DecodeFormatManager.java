package com.oblevio.scan;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.oblevio.helper.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Chooses the barcode formats the scanner looks for.
 */
public final class DecodeFormatManager {

	private static final String TAG = DecodeFormatManager.class.getSimpleName();

	/** Comma separated BarcodeFormat names, e.g. "EAN_13,QR_CODE". */
	private static final String SCAN_FORMATS = "SCAN_FORMATS";

	/** The 1D product and industrial formats and QR codes. */
	private static final List<BarcodeFormat> DEFAULT_FORMATS = Arrays.asList(
			BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
			BarcodeFormat.RSS_14, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
			BarcodeFormat.ITF, BarcodeFormat.CODABAR, BarcodeFormat.QR_CODE);

	private DecodeFormatManager() {
	}

	/**
	 * The formats named by the intent's "SCAN_FORMATS" extra (unknown names are skipped), or the
	 * default formats when it has none.
	 */
	public static Vector<BarcodeFormat> parseDecodeFormats(Intent intent) {
		String scanFormats = intent.getStringExtra(SCAN_FORMATS);
		if (scanFormats == null) {
			return new Vector<BarcodeFormat>(DEFAULT_FORMATS);
		}
		Vector<BarcodeFormat> formats = new Vector<BarcodeFormat>();
		for (String format : scanFormats.split(",")) {
			try {
				formats.add(BarcodeFormat.valueOf(format.trim()));
			} catch (IllegalArgumentException iae) {
				Log.w(TAG, "Unknown barcode format " + format);
			}
		}
		return formats;
	}
}
