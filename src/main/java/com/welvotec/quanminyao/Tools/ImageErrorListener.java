/*
 * Volley error callback: when an image request fails, it shows the default drawable on the target
 * view, loaded as a bitmap through ImageCacheManager.
 */
package com.welvotec.quanminyao.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.engine.ImageCacheManager;

class ImageErrorListener implements Response.ErrorListener {
	private final ImageView view;
	private final Context context;

	ImageErrorListener(ImageView view, Context context) {
		this.view = view;
		this.context = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The view and context come from construction, so the fallback lands on the same view that
		// issued the request.
		Bitmap bitmap = ImageCacheManager.getInstance().loadBitmapResource(
				context, R.drawable.guagualemoren);
		view.setImageBitmap(bitmap);
	}
}
