/*
 * Click listener that hides the intro view and then requests an award from GameGunQiuActivity.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

class GunQiuCloseListener implements View.OnClickListener {
    final GameGunQiuActivity activity;

    GunQiuCloseListener(GameGunQiuActivity game_gunqiu_activity) {
	activity = game_gunqiu_activity;
    }

    public void onClick(View view) {
	// Hiding first matters: GunQiuHandler only calls requestAward for what 0 once the intro is
	// GONE.
	activity.introduceView.setVisibility(View.GONE);
	
	activity.requestAward();
    }
}
