/*
 * Serves two buttons on HomeActivity, chosen by the showing flag. With showing set, it reveals
 * addTenImage and slides it 1300 px upward over 1.5 s, and SlideAnimationEndListener resets the
 * screen when the slide ends. Without the flag, the same reset runs at once.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;
import android.view.animation.TranslateAnimation;

class HomeSlideClickListener implements View.OnClickListener {
	final HomeActivity activity;
	private final boolean showing;

	HomeSlideClickListener(HomeActivity activity, boolean showing) {
		this.activity = activity;
		this.showing = showing;
	}

	@Override
	public void onClick(View v) {
		if (showing) {

			// A visible image means a slide is already running, so a second tap is ignored.
			if (activity.addTenImage.getVisibility() == View.VISIBLE)
				return;

			TranslateAnimation slideAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -1300.0F);
			slideAnimation.setDuration(1500);
			activity.addTenImage.setVisibility(View.VISIBLE);
			// Clearing the old animation first detaches any earlier one before the new slide is
			// attached.
			activity.addTenImage.setAnimation(null);
			activity.addTenImage.setAnimation(slideAnimation);
			slideAnimation.start();
			// The end listener runs the same steps as the else branch below, after the 1.5 s
			// slide.
			slideAnimation.setAnimationListener(new SlideAnimationEndListener(this));
		} else {
			activity.addTenImage.setVisibility(View.GONE);
			activity.isActive = true;
			activity.currentContainer.removeAllViews();
			activity.currentContainer.setVisibility(View.GONE);
			activity.getYesView.noImage.setImageBitmap(null);
			System.gc();
		}
	}
}
