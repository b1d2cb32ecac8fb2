package com.welvotec.quanminyao.activity;

import android.view.animation.Animation;

/**
 * End of the ad card's slide-in (anim down1): showStartCard disabled the card, so it can be
 * tapped only from here on.
 */
class SlideDownListener implements Animation.AnimationListener {
    final GameDuoCatActivity activity;

    SlideDownListener(GameDuoCatActivity gameDuoCatActivity) {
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
        this.activity.startNoView.setEnabled(true);
    }
}
