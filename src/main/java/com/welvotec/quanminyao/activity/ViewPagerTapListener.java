/*
 * Photo tap listener that holds the Crowdfunding_viewpager activity; the tapped view and the x and
 * y position are ignored.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

/**
 * Any tap reported through onPhotoTap(...) closes the viewer activity.
 */
class ViewPagerTapListener implements OnPhotoTapListener {
    final Crowdfunding_viewpager activity;


    ViewPagerTapListener(Crowdfunding_viewpager activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.finish();
    }
}
