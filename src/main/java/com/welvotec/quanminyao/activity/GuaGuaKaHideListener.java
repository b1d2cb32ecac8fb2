package com.welvotec.quanminyao.activity;

import android.view.View;

class GuaGuaKaHideListener implements View.OnClickListener {
	final GameGuaGuaKaActivity activity;

	GuaGuaKaHideListener(
			GameGuaGuaKaActivity game_guagua_activity) {
		activity = game_guagua_activity;
	}

	public void onClick(View view) {
		// GONE rather than INVISIBLE, so the intro also stops taking layout space.
		activity.introView.setVisibility(View.GONE);
	}
}
