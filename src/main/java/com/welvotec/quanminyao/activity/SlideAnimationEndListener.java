/*
 * Ends the slide that HomeSlideClickListener starts. When the animation finishes, it hides
 * addTenImage, sets isActive so shaking is accepted again, empties and hides currentContainer,
 * clears the prize image and requests garbage collection.
 */
package com.welvotec.quanminyao.activity;

import android.view.animation.Animation;

class SlideAnimationEndListener implements Animation.AnimationListener {
	final HomeSlideClickListener parent;

	SlideAnimationEndListener(HomeSlideClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 8 is View.GONE; these steps match the reset HomeSlideClickListener runs directly when
		// showing is false.
		parent.activity.addTenImage.setVisibility(8);
		parent.activity.isActive = true;
		parent.activity.currentContainer.removeAllViews();
		parent.activity.currentContainer.setVisibility(8);
		parent.activity.getYesView.noImage.setImageBitmap(null);
		System.gc();
	}
}
