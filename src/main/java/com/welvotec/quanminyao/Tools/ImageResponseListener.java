/*
 * Volley success callback for loadImage. It stores the decoded bitmap in ImageCacheManager under
 * its URL, then shows it, or shows the default drawable when the bitmap is null.
 */
package com.welvotec.quanminyao.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.engine.ImageCacheManager;

class ImageResponseListener implements Response.Listener<Bitmap> {
	private final String url;
	private final ImageView view;
	private final Context context;

	ImageResponseListener(String url, ImageView view, Context context) {
		this.url = url;
		this.view = view;
		this.context = context;
	}

	@Override
	public void onResponse(Bitmap response) {
		// The put runs before the null check, so a null response is also handed to the cache under
		// this URL.
		ImageCacheManager.getInstance().putBitmap(url, response);
		if (response != null) {
			view.setImageBitmap(response);
		} else {
			Bitmap bitmap = ImageCacheManager.getInstance()
					.loadBitmapResource(context, R.drawable.guagualemoren);
			view.setImageBitmap(bitmap);
		}
	}
}
