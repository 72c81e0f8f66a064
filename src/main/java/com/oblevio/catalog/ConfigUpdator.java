/*
 * Fetches the server configuration on a background task, compares its version with the one in use,
 * and downloads the images named by whichever configuration will be in use that the image mapper
 * does not hold yet. The background step only fills the task's fields; onPostExecute, on the UI
 * thread, puts the newer configuration, the check time and the new image names into the
 * application's data store and writes it once. The observer is told last, so it can rely on the
 * store already being written when it runs.
 */
package com.oblevio.catalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.oblevio.helper.Constants;
import com.oblevio.helper.Log;
import com.oblevio.helper.SKHelper;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observer;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checks the server configuration (R.string.ConfigUpdateUrl): a newer version is stored in the
 * data store under "appConfig" and the images it names are downloaded into the image mapper.
 * At start the observer is always told when the check ends; on resume only a newer
 * configuration is announced, and the observer is told when the user presses OK.
 */
public class ConfigUpdator {

	/**
	 * Array values under these keys are image URLs; collectImageUrls matches them at any depth of
	 * the configuration.
	 */
	private static final String[] IMAGE_KEYS = { "icons", "selectedIcons", "badgeIcons" };

	private HybridApplication appObj;
	private Activity activity;
	private Observer observer;
	/**
	 * Chooses how onPostExecute ends: false tells the observer at once, true only shows a dialog
	 * when a newer configuration arrived.
	 */
	private boolean onResume;

	public ConfigUpdator(HybridApplication appObj, Activity activity, Observer observer, JSONObject properties, boolean onResume) {
		this.appObj = appObj;
		this.activity = activity;
		this.observer = observer;
		this.onResume = onResume;
	}

	/**
	 * Returns at once; the result is handled later in onPostExecute. A new task is made on each
	 * call because an AsyncTask instance runs only once.
	 */
	public void checkForUpdate() {
		new CheckConfigTask().execute(activity.getString(R.string.ConfigUpdateUrl));
	}

	/**
	 * True when candidate is a newer dotted version than current, compared part by part as numbers
	 * ("1.10" is newer than "1.9"); a missing part counts as 0.
	 */
	public static boolean isNewerVersion(String candidate, String current) {
		// An empty candidate is never newer, while any non-empty candidate is newer than an empty
		// current version.
		if (candidate == null || candidate.length() == 0)
			return false;
		if (current == null || current.length() == 0)
			return true;
		// Trace "1.10" against "1.9": parts [1, 10] and [1, 9]; the first pair is equal, then 10 >
		// 9 gives true.
		String[] a = candidate.trim().split("\\.");
		String[] b = current.trim().split("\\.");
		// Runs to the longer list, so "2" against "2.0" compares 0 with 0 in the second pass.
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			long x = i < a.length ? parsePart(a[i]) : 0;
			long y = i < b.length ? parsePart(b[i]) : 0;
			if (x != y)
				return x > y;
		}
		// Equal versions are not newer, so the same configuration is never stored again.
		return false;
	}

	/**
	 * A part that is not a whole number, such as "2b", counts as 0, so "1.2b" equals "1.0".
	 */
	private static long parsePart(String part) {
		try {
			return Long.parseLong(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// collects the image URLs under the image keys anywhere in the configuration (tabs, toggle entries)
	private static void collectImageUrls(Object node, Map<String, String> urls) {
		if (node instanceof JSONObject) {
			JSONObject obj = (JSONObject) node;
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				Object value = obj.opt(key);
				for (String imageKey : IMAGE_KEYS) {
					// Only values starting with "http" are taken; putting by URL keeps each URL
					// once, in first-seen order.
					if (imageKey.equals(key) && value instanceof JSONArray) {
						JSONArray arr = (JSONArray) value;
						for (int i = 0; i < arr.length(); i++) {
							String url = arr.optString(i, null);
							if (url != null && url.startsWith("http"))
								urls.put(url, localNameFor(url));
						}
					}
				}
				// Every value is searched further, so image arrays nested in tabs or toggle
				// entries are found too.
				collectImageUrls(value, urls);
			}
		} else if (node instanceof JSONArray) {
			JSONArray arr = (JSONArray) node;
			for (int i = 0; i < arr.length(); i++)
				collectImageUrls(arr.opt(i), urls);
		}
	}

	// local file name of an image: the last segment of the URL path
	private static String localNameFor(String url) {
		String path = url.replaceAll("[?#].*$", "");
		return path.substring(path.lastIndexOf('/') + 1);
	}

	private class CheckConfigTask extends AsyncTask<String, Integer, Boolean> {
		private JSONObject newConfig;
		/**
		 * Filled in doInBackground and read in onPostExecute, which AsyncTask runs after it on the
		 * UI thread.
		 */
		private final Map<String, String> downloadedImages = new LinkedHashMap<String, String>();

		@Override
		protected Boolean doInBackground(String... urls) {
			try {
				String response = SKHelper.getWebServiceResponse(urls[0]);
				// An empty answer fails the check, so no check time is stored and the next start
				// checks again.
				if (response.length() == 0)
					return false;
				JSONObject serverConfig = new JSONObject(response);
				JSONObject configInUse = appObj.getConfigDetails();
				// With no configuration in use the current version is null, so any non-empty
				// server version counts as newer.
				String currentVersion = configInUse != null ? configInUse.optString(Constants._CONFIG_KEY_VERSION_NO_, null) : null;
				Log.d("ConfigUpdator - doInBackground", "server version " + serverConfig.optString(Constants._CONFIG_KEY_VERSION_NO_) + " in use " + currentVersion);
				if (isNewerVersion(serverConfig.optString(Constants._CONFIG_KEY_VERSION_NO_, null), currentVersion)) {
					newConfig = serverConfig;
					// Images are then collected from the configuration about to be stored, not the
					// one it replaces.
					configInUse = serverConfig;
				}
				Map<String, String> images = new LinkedHashMap<String, String>();
				collectImageUrls(configInUse, images);
				JSONObject mapper = appObj.getImageMapper();
				for (Map.Entry<String, String> image : images.entrySet()) {
					// An image already mapped is not downloaded again.
					if (mapper != null && mapper.has(image.getKey()))
						continue;
					try {
						FileUtils.copyURLToFile(new URL(image.getKey()), new File(appObj.getFilesDir(), image.getValue()),
								Constants._SERVERCALL_TIMEOUT_, Constants._SERVERCALL_TIMEOUT_);
						downloadedImages.put(image.getKey(), image.getValue());
					} catch (Exception e) {
						Log.e("ConfigUpdator - doInBackground", "image download failed " + image.getKey() + " : " + e.toString());
					}
				}
				// True even without a newer version, so the check time is still recorded.
				return true;
			} catch (Exception e) {
				Log.e("ConfigUpdator - doInBackground", "config check failed : " + e.toString());
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean success) {
			try {
				if (success) {
					JSONObject dataStore = appObj.getAppDataStore();
					if (newConfig != null)
						dataStore.put(Constants._APP_DATASTORE_KEY_APPLICATION_CONFIG, newConfig);
					dataStore.put(Constants._APP_DATASTORE_KEY_LASTCHECK_TIMESTAMP, System.currentTimeMillis());
					if (!downloadedImages.isEmpty()) {
						// getImageMapper returns a parsed copy, so the new names reach the store
						// only through setImageMapper.
						JSONObject mapper = appObj.getImageMapper() != null ? appObj.getImageMapper() : new JSONObject();
						for (Map.Entry<String, String> image : downloadedImages.entrySet())
							mapper.put(image.getKey(), image.getValue());
						appObj.setImageMapper(mapper);
					}
					appObj.writeAppDataStoreToStore();
				}
			} catch (Exception e) {
				Log.e("ConfigUpdator - onPostExecute", e.toString());
			}

			// At start the observer is told whether or not the check succeeded; on resume nothing
			// happens without a newer configuration or once the activity is finishing.
			if (!onResume) {
				observer.update(null, null);
			} else if (newConfig != null && !activity.isFinishing()) {
				String message = appObj.getLocalizer().getObjectForKey(Constants._LOCALIZE_KEY_STR_ALERT_NEWCONFIG_ONRESUME_);
				if (message == null)
					message = Constants._STR_ALERT_NEWCONFIG_ONRESUME_;
				// The dialog cannot be cancelled, so OK is the only way out and always tells the
				// observer.
				new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								observer.update(null, null);
							}
						}).show();
			}
		}
	}
}
