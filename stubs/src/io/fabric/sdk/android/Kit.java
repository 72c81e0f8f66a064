/*
 * Stand-in for io.fabric.sdk.android.Kit, the base type of the kits handed to Fabric.with (the
 * crash-reporting SDK is not served by any registry here). It holds nothing.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
