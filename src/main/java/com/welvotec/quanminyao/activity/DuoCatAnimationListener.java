/*
 * Reacts to the end of a DuoCat animation. It shows the duocat_suiboli image with its padding
 * removed and calls play with id 3. It schedules handler message 15 after 10 ms and message 11
 * after 2500 ms, and then clears the activity's clicked flag.
 */
package com.welvotec.quanminyao.activity;

import android.view.animation.Animation;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.engine.ImageCacheManager;

class DuoCatAnimationListener implements Animation.AnimationListener {
    final GameDuoCatActivity activity;

    DuoCatAnimationListener(GameDuoCatActivity gameDuoCatActivity) {
        this.activity = gameDuoCatActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.resultImage.setPadding(0, 0, 0, 0);
        this.activity.resultImage.setImageBitmap(ImageCacheManager.getInstance().loadBitmapResource(this.activity, R.drawable.duocat_suiboli));
        this.activity.sp.play(3, 1.0f, 1.0f, 0, 0, 1.0f);
        this.activity.mHandler.sendEmptyMessageDelayed(11, 2500);
        this.activity.mHandler.sendEmptyMessageDelayed(15, 10);
        this.activity.clicked = false;
    }
}
