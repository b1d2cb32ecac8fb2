/*
 * Volley success callback that shows the downloaded bitmap after passing it through
 * DensityUtil.transform; nothing is cached.
 */
package com.welvotec.quanminyao.Tools;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;

class TransformImageListener implements Response.Listener<Bitmap> {
	private final ImageView view;

	TransformImageListener(ImageView view) {
		this.view = view;
	}

	@Override
	public void onResponse(Bitmap response) {
		view.setImageBitmap(DensityUtil.transform(response));
	}
}
