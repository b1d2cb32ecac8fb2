/*
 * Listens to HomeActivity's slide animation and re-enables srcImage only when the animation ends.
 * The start and repeat callbacks do nothing.
 */
package com.welvotec.quanminyao.activity;

import android.view.animation.Animation;

/**
 * 中奖图片落下结束后才可点击
 */
class SlideAnimationListener implements Animation.AnimationListener {
	final HomeActivity activity;

	SlideAnimationListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.srcImage.setEnabled(true);
	}
}
