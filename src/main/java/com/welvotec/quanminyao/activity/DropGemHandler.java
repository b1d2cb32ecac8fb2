/*
 * Main-thread dispatcher for the DropGem activity, driven by GemCatchView messages and by its own
 * delayed and share messages. A start message opens the start dialog only when the intro is
 * hidden, and a win requests the prize draw with the current record id. A loss schedules a sound
 * and shows the restart popup, and message 3 enables the view that a share thread passed in.
 */
package com.welvotec.quanminyao.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.welvotec.quanminyao.View.GemCatchView;

class DropGemHandler extends Handler {
    final GameDropGemActivity activity;

    DropGemHandler(GameDropGemActivity gameDropGemActivity) {
        this.activity = gameDropGemActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Posted by the loss case 200 ms later, to play sound 5 from the game view's sound
            // pool.
            case -2:
                this.activity.gameView.soundPool.play(5);
                return;
            case GemCatchView.MSG_START:
                if (this.activity.introduceView.getVisibility() == View.GONE) {
                    this.activity.showStartDialog("");
                    return;
                }
                return;
            case GemCatchView.MSG_WIN:
                this.activity.requestLuckDraw(this.activity.gameView.recordId);
                return;
            case GemCatchView.MSG_LOSE:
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
