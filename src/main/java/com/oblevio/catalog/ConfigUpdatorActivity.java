package com.oblevio.catalog;

import android.app.Activity;
import android.os.Bundle;

import com.oblevio.helper.Constants;
import com.oblevio.helper.JSDownloadCompleteListener;
import com.oblevio.helper.Log;
import com.oblevio.tasks.ConfigJsDownloadTask;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Start screen: checks for a newer configuration when a check is due, downloads the runtime web
 * scripts, then opens the tab controller.
 */
public class ConfigUpdatorActivity extends Activity implements JSDownloadCompleteListener, Observer {

	public HybridApplication appObj;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appObj = (HybridApplication) getApplication();
		setContentView(R.layout.message_updator);
		JSONObject dataStore = appObj.getAppDataStore();
		Long lastCheckTS = dataStore.has(Constants._APP_DATASTORE_KEY_LASTCHECK_TIMESTAMP)
				? dataStore.optLong(Constants._APP_DATASTORE_KEY_LASTCHECK_TIMESTAMP) : null;
		boolean requiresUpdateCheck = isUpdateCheckDue(lastCheckTS,
				(String) appObj.getPropertyFromConfigOrSettings(Constants._SETTINGS_KEY_CONFIG_UPDATE_INTERVAL_),
				System.currentTimeMillis());
		Log.d("ConfigUpdatorActivity - onCreate", "requiresUpdateCheck " + requiresUpdateCheck);
		performCallForCheck(requiresUpdateCheck);
	}

	/**
	 * A check is due when none was made before, when the interval (seconds) is missing or not a
	 * number, or when the last check (millis) is older than the interval.
	 */
	public static boolean isUpdateCheckDue(Long lastCheckTS, String intervalSeconds, long now) {
		if (lastCheckTS == null)
			return true;
		try {
			return now - lastCheckTS > Long.parseLong(intervalSeconds.trim()) * 1000L;
		} catch (Exception e) {
			return true;
		}
	}

	public void performCallForCheck(boolean requiresUpdateCheck) {
		if (requiresUpdateCheck)
			new ConfigUpdator(appObj, this, this, null, false).checkForUpdate();
		else
			downloadRuntimeScripts();
	}

	// called by the ConfigUpdator when its check has ended
	@Override
	public void update(Observable observable, Object data) {
		downloadRuntimeScripts();
	}

	private void downloadRuntimeScripts() {
		new ConfigJsDownloadTask(this, this).execute(getString(R.string.runtimeWebScriptConfigUrl));
	}

	@Override
	public void jsDownloadComplete() {
		appObj.showTabController();
		finish();
	}
}
