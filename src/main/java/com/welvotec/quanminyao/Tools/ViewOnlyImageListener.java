/*
 * Success callback for loadImageNoPlaceholder. It caches the bitmap under its URL and shows it
 * only when it is non-null, so a null result leaves the view's current image in place.
 */
package com.welvotec.quanminyao.Tools;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.welvotec.quanminyao.engine.ImageCacheManager;

class ViewOnlyImageListener implements Response.Listener<Bitmap> {
	private final String url;
	private final ImageView view;

	ViewOnlyImageListener(String url, ImageView view) {
		this.url = url;
		this.view = view;
	}

	@Override
	public void onResponse(Bitmap response) {
		ImageCacheManager.getInstance().putBitmap(url, response);
		if (response != null) {
			view.setImageBitmap(response);
		}
	}
}
