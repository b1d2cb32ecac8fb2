/*
 * Click listener that finishes GameQidaiActivity, whatever view was clicked.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

class QidaiCloseListener implements View.OnClickListener {
	final GameQidaiActivity activity;

	QidaiCloseListener(GameQidaiActivity game_qidai_activity) {
		activity = game_qidai_activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
