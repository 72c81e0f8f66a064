/*
 * Stand-in for io.fabric.sdk.android.Fabric, the crash-reporting SDK's entry point (not served by
 * any registry here). with() starts nothing; nothing is reported anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

	public static Fabric with(Context context, Kit... kits) {
		return new Fabric();
	}
}
