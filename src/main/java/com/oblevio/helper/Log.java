package com.oblevio.helper;

/**
 * Logging through android.util.Log. Debug, verbose and info lines print only when
 * Constants._DEBUG_LOG_ENABLED is set; warnings and errors always print.
 */
public class Log {

	public static void d(String tag, String msg) {
		if (Constants._DEBUG_LOG_ENABLED)
			android.util.Log.d(tag, String.valueOf(msg));
	}

	public static void v(String tag, String msg) {
		if (Constants._DEBUG_LOG_ENABLED)
			android.util.Log.v(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (Constants._DEBUG_LOG_ENABLED)
			android.util.Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		android.util.Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable t) {
		android.util.Log.e(tag, String.valueOf(msg), t);
	}
}
