package com.oblevio.catalogupdator;

import android.content.Context;

import com.oblevio.helper.Log;

import java.io.File;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

/**
 * The app's folders under its files folder (app/, app/htdocs/, app/savedfiles/), and the deploy
 * of the htdocs zip shipped in the assets.
 */
public class LoadFromLocalPath {

	private Context context;
	private LoadFromLocalPathInterface listener;

	public LoadFromLocalPath(Context context, LoadFromLocalPathInterface listener) {
		this.context = context;
		this.listener = listener;
	}

	// absolute path ending in "/", the folder created if missing
	private static String dir(String path) {
		File dir = new File(path);
		if (!dir.exists())
			dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}

	public String getAppDirPath() {
		return dir(context.getFilesDir().getAbsolutePath() + "/app");
	}

	public String getAppDirHtdocsPath() {
		return dir(getAppDirPath() + "htdocs");
	}

	public String getAppDirSavedFilesPath() {
		return dir(getAppDirPath() + "savedfiles");
	}

	/**
	 * Copies assets/<zipName>.zip to the app folder and extracts it into the htdocs folder. Runs
	 * off the main thread; false when it fails.
	 */
	boolean deployHtdocsZip(String zipName) {
		try {
			File zipFile = new File(getAppDirPath(), zipName + ".zip");
			InputStream in = context.getAssets().open(zipName + ".zip");
			try {
				FileUtils.copyInputStreamToFile(in, zipFile);
			} finally {
				in.close();
			}
			Utilities.unzip(zipFile, new File(getAppDirHtdocsPath()));
			return true;
		} catch (Exception e) {
			Log.e("LoadFromLocalPath - deployHtdocsZip", "deploy of " + zipName + ".zip failed : " + e.toString());
			return false;
		}
	}

	void htdocsDeployed() {
		listener.backFromHtdocsDeploy();
	}
}
