/*
 * Static file helpers for the catalog code: delete named files, log heap figures in kilobytes, and
 * extract a zip entry by entry.
 */
package com.oblevio.catalogupdator;

import com.oblevio.helper.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;

public class Utilities {

	// deletes the named files of the folder dir
	public static void deleteFiles(String dir, ArrayList<String> names) {
		for (String name : names) {
			// A missing file only logs false. Nothing is thrown.
			boolean deleted = new File(dir, name).delete();
			Log.d("Utilities - deleteFiles", name + " deleted " + deleted);
		}
	}

	public static void logCurrentMemory(String tag) {
		Runtime rt = Runtime.getRuntime();
		// Used memory is total minus free. Each figure is integer-divided by 1024, so anything
		// under 1 KB shows as 0.
		Log.d(tag, "memory used " + (rt.totalMemory() - rt.freeMemory()) / 1024 + " KB, free "
				+ rt.freeMemory() / 1024 + " KB, max " + rt.maxMemory() / 1024 + " KB");
	}

	// extracts zip into destDir
	static void unzip(File zip, File destDir) throws IOException {
		ZipInputStream zis = new ZipInputStream(new FileInputStream(zip));
		try {
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				// Entry names are joined to destDir as given, so a/b.html lands in
				// destDir/a/b.html. copyToFile creates missing parent folders and leaves the zip
				// stream open for the next entry.
				File out = new File(destDir, entry.getName());
				if (entry.isDirectory())
					out.mkdirs();
				else
					FileUtils.copyToFile(zis, out);
			}
		} finally {
			zis.close();
		}
	}
}
