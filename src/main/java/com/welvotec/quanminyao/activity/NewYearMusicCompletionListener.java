/*
 * When playback finishes, releases the activity's MediaPlayer and nulls the field; the null check
 * skips a player that is already gone.
 */
package com.welvotec.quanminyao.activity;

import android.media.MediaPlayer;

class NewYearMusicCompletionListener implements MediaPlayer.OnCompletionListener {
	final GameNewYearActivity activity;

	NewYearMusicCompletionListener(
			GameNewYearActivity game_newyear_activity) {
		activity = game_newyear_activity;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
		}
	}
}
