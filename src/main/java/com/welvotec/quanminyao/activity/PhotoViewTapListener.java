package com.welvotec.quanminyao.activity;

import android.view.View;

/**
 * Closes TuPianActivity on a tap. The x and y values are not used.
 */
class PhotoViewTapListener implements uk.co.senab.photoview.d.d_2 {

	final TuPianActivity activity;

	PhotoViewTapListener(TuPianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(View view, float x, float y) {
		activity.finish();
	}

}
