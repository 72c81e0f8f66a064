package com.oblevio.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.oblevio.registry.mobile.JCPRegistryActivity;
import com.oblevio.registry.mobile.JCPRegistryAppTabController;

import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/**
 * Test host helper: follows the app from screen to screen as Android would, running the main
 * looper while the app's background tasks finish.
 */
public final class AppRun {

	private AppRun() {
	}

	/** The device: it has a camera, and the user grants the permissions that the app asks for. */
	public static void prepareDevice() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/** The stand-in web server on its default port, serving stubs/server/www. */
	public static StandInServer startServer() throws IOException {
		return StandInServer.start(StandInServer.DEFAULT_PORT, new File("stubs/server/www"));
	}

	/**
	 * Starts the app from its launcher, with the extras given (may be null), and follows it to the
	 * tab controller, whose first tab activities have then run.
	 */
	public static JCPRegistryAppTabController startApp(Bundle extras) throws ClassNotFoundException {
		prepareDevice();
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), JCPRegistryActivity.class);
		if (extras != null)
			launch.putExtras(extras);
		Robolectric.buildActivity(JCPRegistryActivity.class, launch).setup();
		JCPRegistryAppTabController tabController = launch(nextStartedActivity(20000));
		settle(100);
		return tabController;
	}

	/** Runs the main looper until the app starts an activity, and returns that intent. */
	public static Intent nextStartedActivity(long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null)
				return next;
			sleep(20);
		}
		return null;
	}

	/** Runs the main looper for a while, so that background tasks can post their results. */
	public static void settle(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Creates, starts and resumes the activity that the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
