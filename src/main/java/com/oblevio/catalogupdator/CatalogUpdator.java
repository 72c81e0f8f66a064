/*
 * Runs one background job per start on an AsyncTask and reports back on the main thread. The
 * background step either deploys the bundled zip or queries the catalog service and compares
 * versions, downloading and unpacking when required. onPostExecute then stores the new version,
 * answers the page's callback and notifies observers. The answer JSON and downloadedVersion are
 * filled in the background and read only after it ends, an order AsyncTask guarantees.
 */
package com.oblevio.catalogupdator;

import android.app.Activity;
import android.os.AsyncTask;

import com.oblevio.catalog.ConfigUpdator;
import com.oblevio.catalog.HybridApplication;
import com.oblevio.catalog.WebViewActivity;
import com.oblevio.helper.Constants;
import com.oblevio.helper.Log;
import com.oblevio.helper.SKHelper;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Observable;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

/**
 * Offline content. mode 1: deploys the htdocs zip of the assets, then tells the
 * LoadFromLocalPathInterface. mode 2: serves a page's request, checkType 2 (hascatalogupdates)
 * compares the served catalog version with the stored one, checkType 1 (getcatalog) downloads the
 * catalog into htdocs/<catalogid>/; the page's "jscallback" gets responseCode/responseMessage.
 * mode 3 (on resume): downloads the default catalog when the service has a newer version.
 * Observers are told after each catalog download.
 * Catalog service (setting "catalogServiceUrl"): GET <url>?catalogid=X answers
 * {"catalogid":"X","version":"2","url":"<zip url>"}. Stored versions: data store "zipCatalogVersion"
 * (catalogid -> version).
 */
public class CatalogUpdator extends Observable {

	public int checkType;
	/**
	 * Holds the most recently started task. It stays null until startCatalogUpdator runs, and
	 * isUpdatorRunning reads its status.
	 */
	public AsyncTask downLoadZipFilesObj;

	private Activity caller;
	private LoadFromLocalPath loadLocalObj;
	private JSONObject properties;
	private int mode;
	/**
	 * Used only in mode 3. Unless it is set before startCatalogUpdator, mode 3 returns without
	 * starting a task.
	 */
	private String defaultCatalogName;
	private HybridApplication appObj;

	public CatalogUpdator(Activity tabController, Activity caller, int checkType, LoadFromLocalPath loadLocalObj, JSONObject properties, int mode) {
		this.appObj = (HybridApplication) tabController.getApplication();
		this.caller = caller;
		this.checkType = checkType;
		this.loadLocalObj = loadLocalObj;
		this.properties = properties;
		this.mode = mode;
	}

	public void setDefaultCatalogName(String defaultCatalogName) {
		this.defaultCatalogName = defaultCatalogName;
	}

	public boolean isUpdatorRunning() {
		return downLoadZipFilesObj != null && downLoadZipFilesObj.getStatus() != AsyncTask.Status.FINISHED;
	}

	public void startCatalogUpdator() {
		// Mode 1 leaves catalogid null, which does no harm because that mode returns before any
		// service request is built.
		String catalogid = null;
		if (mode == 2)
			catalogid = properties.optString("catalogid", null);
		else if (mode == 3) {
			if (appObj.getPropertyFromConfigOrSettings(Constants._SETTINGS_KEY_SITE_VERSION_URL_) == null || defaultCatalogName == null) {
				Log.d("CatalogUpdator - startCatalogUpdator", "no catalog service or default catalog, nothing to do");
				return;
			}
			catalogid = defaultCatalogName;
		}
		// Each call starts a new task and replaces the reference, even if the previous task is
		// still running.
		downLoadZipFilesObj = new CatalogTask(catalogid).execute();
	}

	private class CatalogTask extends AsyncTask<Void, Integer, Boolean> {
		private String catalogid;
		private JSONObject answer = new JSONObject();
		private String downloadedVersion;

		CatalogTask(String catalogid) {
			this.catalogid = catalogid;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			Utilities.logCurrentMemory("CatalogUpdator.doInBackground");
			if (mode == 1)
				return loadLocalObj.deployHtdocsZip(appObj.getLocalPathZipName());
			try {
				String serviceUrl = (String) appObj.getPropertyFromConfigOrSettings(Constants._SETTINGS_KEY_SITE_VERSION_URL_);
				String response = serviceUrl == null ? "" : SKHelper.getWebServiceResponse(serviceUrl
						+ (serviceUrl.contains("?") ? "&" : "?") + "catalogid=" + URLEncoder.encode(catalogid, "UTF-8"));
				if (response.length() == 0) {
					answer.put("responseCode", 1).put("responseMessage", "Catalog service unavailable");
					return false;
				}
				JSONObject info = new JSONObject(response);
				String version = info.getString("version");
				JSONObject stored = appObj.getAppDataStore().optJSONObject(Constants._SETTINGS_KEY_SITE_ZIP_VERSION_);
				// The stored version is looked up per catalog id. When nothing is stored, null is
				// passed.
				boolean hasUpdate = ConfigUpdator.isNewerVersion(version, stored == null ? null : stored.optString(catalogid, null));
				if (checkType == 2) {
					answer.put("responseCode", 0).put("responseMessage", hasUpdate ? "Update available" : "No update").put("hasUpdate", hasUpdate);
					return true;
				}
				// Mode 3 downloads only when the served version is newer. Mode 2 with checkType 1
				// downloads even when the versions match.
				if (mode == 3 && !hasUpdate)
					return false;

				File zipFile = new File(loadLocalObj.getAppDirPath(), catalogid + ".zip");
				FileUtils.copyURLToFile(new URL(info.getString("url")), zipFile, Constants._SERVERCALL_TIMEOUT_, Constants._SERVERCALL_TIMEOUT_);
				File catalogDir = new File(loadLocalObj.getAppDirHtdocsPath(), catalogid);
				// The old folder is removed before unpacking so that files left out of the new
				// catalog do not linger. If the download threw, this line is never reached and the
				// old catalog stays.
				FileUtils.deleteQuietly(catalogDir);
				Utilities.unzip(zipFile, catalogDir);
				zipFile.delete();
				// Set only after a full unpack, so a failed download neither stores a version nor
				// notifies observers.
				downloadedVersion = version;
				answer.put("responseCode", 0).put("responseMessage", "Catalog downloaded");
				return true;
			} catch (Exception e) {
				Log.e("CatalogUpdator - doInBackground", "catalog " + catalogid + " failed : " + e.toString());
				try {
					answer.put("responseCode", 1).put("responseMessage", "Catalog could not be downloaded");
				} catch (Exception ignored) {
				}
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean success) {
			// Mode 1 only passes success on to the listener. Failures are only logged in the
			// background step.
			if (mode == 1) {
				if (success)
					loadLocalObj.htdocsDeployed();
				return;
			}
			try {
				if (downloadedVersion != null) {
					JSONObject dataStore = appObj.getAppDataStore();
					JSONObject stored = dataStore.optJSONObject(Constants._SETTINGS_KEY_SITE_ZIP_VERSION_);
					if (stored == null)
						stored = new JSONObject();
					// put returns the same object, so the version map is updated and stored back
					// in one step before it is written out.
					dataStore.put(Constants._SETTINGS_KEY_SITE_ZIP_VERSION_, stored.put(catalogid, downloadedVersion));
					appObj.writeAppDataStoreToStore();
				}
				// Only mode 2 answers the page, and caller must then be a WebViewActivity. For
				// example, a failed service call sends
				// {"responseCode":1,"responseMessage":"Catalog service unavailable"}.
				if (mode == 2 && properties.has("jscallback"))
					((WebViewActivity) caller).loadDataInJSFunction(properties.getString("jscallback"), answer.toString());
			} catch (Exception e) {
				Log.e("CatalogUpdator - onPostExecute", e.toString());
			}
			// This is outside the try, so observers are told even when the store write or the page
			// callback fails.
			if (downloadedVersion != null) {
				setChanged();
				notifyObservers();
			}
		}
	}
}
