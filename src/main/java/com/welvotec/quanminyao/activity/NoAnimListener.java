package com.welvotec.quanminyao.activity;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * End of the ad card's slide-away (anims down2..down5): the card leaves the screen, the money a
 * miss revealed is hidden again and the caves can be picked.
 */
class NoAnimListener implements Animation.AnimationListener {
    final GameDuoCatActivity activity;

    NoAnimListener(GameDuoCatActivity gameDuoCatActivity) {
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
        this.activity.yesLayout.removeAllViews();
        for (ImageView slot : this.activity.moneySlots) {
            this.activity.setSlotAlpha(slot, 0);
        }
        this.activity.setSlotsEnabled(true);
    }
}
