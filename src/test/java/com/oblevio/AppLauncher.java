/*
 * Drives the app as a user would see it on launch, with a local server from AppRun running for the
 * whole run. The finally block stops that server even when a step throws. Each activity the app
 * starts is relaunched through AppRun until none starts within the wait, and only the last screen
 * is printed.
 */
package com.oblevio;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.oblevio.registry.R;
import com.oblevio.registry.mobile.JCPRegistryActivity;
import com.oblevio.testing.AppRun;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/**
 * Starts the app in its host: the stand-in server, then the launcher activity from the manifest,
 * following each activity that the app starts, and prints what is on screen.
 * Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		StandInServer server = AppRun.startServer();
		try {
			AppRun.prepareDevice();
			Activity screen = Robolectric.buildActivity(JCPRegistryActivity.class).setup().get();
			Intent next;
			// Each wait allows 15000 ms for the next start, and a null answer ends the chain.
			// Screen holds the most recently launched activity.
			while ((next = AppRun.nextStartedActivity(15000)) != null) {
				System.out.println("app starts " + next.getComponent().getClassName());
				screen = AppRun.launch(next);
			}
			AppRun.settle(500);
			print(screen);
		} finally {
			server.stop();
		}
	}

	/**
	 * For a screen without a tab host, only the class name is printed. Otherwise it lists each
	 * tab's custom title, marks the current tab, and reads the web view and header from the
	 * activity the group currently hosts.
	 */
	private static void print(Activity screen) {
		System.out.println("screen: " + screen.getClass().getSimpleName());
		TabHost tabHost = (TabHost) screen.findViewById(android.R.id.tabhost);
		if (tabHost == null)
			return;
		TabWidget tabs = tabHost.getTabWidget();
		System.out.println("tab bar " + (tabs.getVisibility() == View.VISIBLE ? "shown" : "hidden") + ", " + tabs.getTabCount() + " tabs:");
		for (int i = 0; i < tabs.getTabCount(); i++) {
			TextView title = (TextView) tabs.getChildTabViewAt(i).findViewById(R.id.title);
			System.out.println("  [" + i + "] " + (title != null ? title.getText() : "") + (i == tabHost.getCurrentTab() ? "  <- current" : ""));
		}
		Activity current = ((ActivityGroup) screen).getCurrentActivity();
		System.out.println("current tab activity: " + (current == null ? "none" : current.getClass().getSimpleName()));
		if (current != null) {
			WebView webView = (WebView) current.findViewById(R.id.webview);
			if (webView != null)
				System.out.println("web view URL: " + webView.getUrl());
			TextView header = (TextView) current.findViewById(R.id.titletext);
			if (header != null)
				System.out.println("header title: " + (header.getVisibility() == View.VISIBLE ? header.getText() : "(logo)"));
		}
	}
}
