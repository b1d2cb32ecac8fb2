/*
 * Closes TuPianActivity as soon as the user taps the photo, whatever the tap coordinates are.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

class PhotoViewTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {

	final TuPianActivity activity;

	PhotoViewTapListener(TuPianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		activity.finish();
	}

}
