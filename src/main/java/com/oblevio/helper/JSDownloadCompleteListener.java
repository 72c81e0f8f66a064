package com.oblevio.helper;

/**
 * Told when the runtime web scripts and styles have been downloaded (or the download failed).
 */
public interface JSDownloadCompleteListener {
	void jsDownloadComplete();
}
