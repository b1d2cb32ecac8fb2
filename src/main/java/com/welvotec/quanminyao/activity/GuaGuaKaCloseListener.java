/*
 * Click listener that finishes GameGuaGuaKaActivity, whatever view was clicked.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

class GuaGuaKaCloseListener implements View.OnClickListener {
	final GameGuaGuaKaActivity activity;

	GuaGuaKaCloseListener(
			GameGuaGuaKaActivity game_guagua_activity) {
		activity = game_guagua_activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
