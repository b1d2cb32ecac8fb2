package com.welvotec.quanminyao.activity;

import android.view.View;

import uk.co.senab.photoview.d.d_2;

/**
 * Any tap reported through a(...) closes the viewer activity.
 */
class ViewPagerTapListener implements d_2 {
    final Crowdfunding_viewpager activity;


    ViewPagerTapListener(Crowdfunding_viewpager activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, float x, float y) {
        activity.finish();
    }
}
