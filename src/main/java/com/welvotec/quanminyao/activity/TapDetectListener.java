package com.welvotec.quanminyao.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a tap from a scroll. downX and downY hold the ACTION_DOWN x and y.
 */
class TapDetectListener implements View.OnTouchListener {

    final GameCrowdfundingActivity activity;
    int downX, downY;

    TapDetectListener(GameCrowdfundingActivity gameCrowdfundingActivity) {
        this.activity = gameCrowdfundingActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // a touch that moved no more than 10px counts as a tap
            if (downY - y > 10
                    || y - downY > 10
                    || downX - x > 10
                    || x - downX > 10) {
            } else {
                // Down at (100, 200) and up at (108, 195) keeps every gap within 10, so this runs.
                // Up at (112, 200) does not.
                activity.openItem();
            }
        }

        // Returning false lets the view still receive and handle the event.
        return false;
    }
}
