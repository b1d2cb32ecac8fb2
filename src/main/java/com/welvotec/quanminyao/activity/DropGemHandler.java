package com.welvotec.quanminyao.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

class DropGemHandler extends Handler {
    final GameDropGemActivity activity;

    DropGemHandler(GameDropGemActivity gameDropGemActivity) {
        this.activity = gameDropGemActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -2:
                this.activity.gameView.soundPool.play(5);
                return;
            case 0:
                if (this.activity.introduceView.getVisibility() == View.GONE) {
                    this.activity.showStartDialog("");
                    return;
                }
                return;
            case 1:
                this.activity.reportFail(this.activity.gameView.recordId);
                return;
            case 2:
                this.activity.handler.sendEmptyMessageDelayed(-2, 200);
                this.activity.restartPopup.showAtLocation(this.activity.gameView, Gravity.CENTER, 0, 0);
                return;
            case 3:
                // re-enable the share button once sharing has been started
                ((View) msg.obj).setEnabled(true);
                return;
            default:
                return;
        }
    }
}
