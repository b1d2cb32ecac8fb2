/*
 * Runnable that sets the view's background to one of six notice images from the image cache,
 * chosen by the view's tick counter.
 */
package com.welvotec.quanminyao.View;

import android.graphics.drawable.BitmapDrawable;

import com.welvotec.quanminyao.engine.ImageCacheManager;

class TwoNoticeBackgroundTask implements Runnable {
    final TextViewTwoNotice view;

    TwoNoticeBackgroundTask(TextViewTwoNotice inView) {
        view = inView;
    }

    @Override
    public void run() {
        // Each image holds for ten ticks: ticks 0 to 9 give image 0, ticks 10 to 19 give image 1,
        // and tick 60 wraps back to 0.
        BitmapDrawable drawable = new BitmapDrawable(ImageCacheManager.getInstance().loadBitmapResource(view.getContext(), view.noticeImages[(view.tick / 10) % 6]));
        view.setBackgroundDrawable(drawable);
    }
}
