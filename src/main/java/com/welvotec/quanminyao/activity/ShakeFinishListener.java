/*
 * Shake handler on HomeActivity. isActive works as a gate: a shake is taken only while it is true,
 * and it stays false until a reply or a dismiss sets it back, so shakes during a request are
 * dropped. An accepted shake resets the prize views, plays sound 1 and calls requestUserInfo.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

import com.welvotec.quanminyao.View.ShakeListener;

class ShakeFinishListener implements ShakeListener.ShakeCallback {
	final HomeActivity activity;

	ShakeFinishListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShake() {
		if (activity.isActive) {
			activity.isActive = false;
			activity.currentPrize = null;
			activity.currentContainer.removeAllViews();
			activity.currentContainer.setVisibility(View.GONE);
			activity.srcImage.setVisibility(View.GONE);
			activity.srcWebView.setVisibility(View.GONE);
			activity.getYesView.firstText.setEnabled(true);
			activity.getYesView.secondText.setEnabled(true);

			// When soundPool is null, the play call right after initSound relies on initSound
			// having set it.
			if (activity.soundPool != null)
				activity.soundPool.play(1, 1, 1, 0, 0, 1);
			else {
				activity.currentPrize = null;
				activity.initSound();
				activity.soundPool.play(1, 1, 1, 0, 0, 1);
			}

			activity.requestUserInfo();
		}
	}
}
