/*
 * Click listener that hides the DropGem introduction view and opens the start dialog, matching
 * DropGemHandler, which opens that dialog only once the intro is gone.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

class DropGemCloseListener implements View.OnClickListener {
    final GameDropGemActivity activity;

    DropGemCloseListener(GameDropGemActivity gameDropGemActivity) {
        this.activity = gameDropGemActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.introduceView.setVisibility(View.GONE);
        this.activity.showStartDialog("");
    }
}
