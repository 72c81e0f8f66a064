package com.oblevio.scan;

import android.app.Activity;
import android.media.MediaPlayer;

import com.oblevio.catalog.R;

/**
 * Builds the player for the sound made on a successful scan.
 */
public final class BeepManager {

	private BeepManager() {
	}

	/**
	 * A prepared player for R.raw.beep, or null when the sound cannot be loaded.
	 */
	public static MediaPlayer buildMediaPlayer(Activity activity) {
		return MediaPlayer.create(activity, R.raw.beep);
	}
}
