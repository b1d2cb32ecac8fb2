/*
 * Click listener that finishes GamePlayActivity, whatever view was clicked.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

class PlayCloseListener implements View.OnClickListener {
	final GamePlayActivity activity;

	PlayCloseListener(GamePlayActivity game_play_activity) {
		activity = game_play_activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
