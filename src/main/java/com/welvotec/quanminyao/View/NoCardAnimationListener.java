package com.welvotec.quanminyao.View;

import android.view.animation.Animation;

/**
 * The no-prize card's drop-in: showNoCard disabled the card, so it takes taps again once it has
 * come to rest.
 */
class NoCardAnimationListener implements Animation.AnimationListener {
	final GetGuaGuaYesView owner;

	NoCardAnimationListener(GetGuaGuaYesView owner) {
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
		owner.noCardView.setEnabled(true);
	}
}
