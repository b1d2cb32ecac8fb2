/*
 * Dispatches GameGunQiuActivity messages: 0 requests an award once the intro is gone, 1 submits
 * the rolls id, 3 re-enables the view in obj.
 */
package com.welvotec.quanminyao.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class GunQiuHandler extends Handler {
    final GameGunQiuActivity activity;

    GunQiuHandler(GameGunQiuActivity game_gunqiu_activity) {
	activity = game_gunqiu_activity;
    }

    public void handleMessage(Message message) {
	switch (message.what) {
	case 0:
	    // 8 is View.GONE; while the intro shows, what 0 is dropped.
	    if (activity.introduceView.getVisibility() == 8) {
		activity.requestAward();
		return;
	    }
	    break;
	case 1:
	    activity.submitRollsId();
	    return;
	case 3:
	    ((View) message.obj).setEnabled(true);
	    return;
	}
    }
}
