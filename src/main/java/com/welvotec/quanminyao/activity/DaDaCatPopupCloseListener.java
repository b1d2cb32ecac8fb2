/*
 * Click listener that hides the DaDaCat introduction view and then loads game info. It hides the
 * view first because GameDaDaCatHandler loads info only once that view is gone.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

class DaDaCatPopupCloseListener implements View.OnClickListener {
    final GameDaDaCatActivity activity;

    DaDaCatPopupCloseListener(GameDaDaCatActivity gmJellyFishActivity) {
        this.activity = gmJellyFishActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.introduceView.setVisibility(View.GONE);
        this.activity.loadGameInfo();
    }
}
