package com.welvotec.quanminyao.View;

import android.view.View;
import android.view.animation.Animation;

/**
 * The prize image's drop-in: the caller disabled the image's parent before showing it, so the
 * parent takes taps again once it has come to rest.
 */
class NoImageAnimationListener implements Animation.AnimationListener {
	final GetYesView owner;

	NoImageAnimationListener(GetYesView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		((View) owner.noImage.getParent()).setEnabled(true);
	}
}
