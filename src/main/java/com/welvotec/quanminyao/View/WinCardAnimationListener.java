package com.welvotec.quanminyao.View;

import android.view.animation.Animation;

/**
 * The prize card's drop-in: showWinCard disabled its claim and share images, so they take taps
 * again once the card has come to rest.
 */
class WinCardAnimationListener implements Animation.AnimationListener {
	final GetGuaGuaYesView owner;

	WinCardAnimationListener(GetGuaGuaYesView owner) {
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
		owner.srcImage.setEnabled(true);
		owner.shareImage.setEnabled(true);
	}
}
