/*
 * Stand-in for com.crashlytics.android.Crashlytics, the crash-reporter kit (not served by any
 * registry here). A plain kit that reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
