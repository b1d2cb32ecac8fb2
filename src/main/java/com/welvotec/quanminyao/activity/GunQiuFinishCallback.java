/*
 * Dialog confirm callback that finishes GameGunQiuActivity, holding the activity directly rather
 * than through an owner listener.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;

class GunQiuFinishCallback implements DialogUtils.DialogCallback {
    final GameGunQiuActivity activity;

    GunQiuFinishCallback(GameGunQiuActivity game_gunqiu_activity) {
	activity = game_gunqiu_activity;
    }

    public void onConfirm() {
	activity.finish();
    }
}
