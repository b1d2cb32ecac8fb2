/*
 * Loads a remote image into an ImageView, taking it from the in-memory ImageCacheManager when
 * present and otherwise queuing a Volley ImageRequest on the app-wide queue. loadImage shows the
 * default drawable while waiting and on failure; ImageResponseListener caches and shows the
 * result, and ImageErrorListener handles errors. loadImageNoPlaceholder leaves the view untouched
 * until a bitmap arrives and ignores errors.
 */
package com.welvotec.quanminyao.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.ImageRequest;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ImageCacheManager;

public class ImageLoader {

	public static void loadImage(final Context context, final ImageView view,
			final String url) {
		// A null or empty URL shows the default drawable at once and sends no request.
		if (url == null || url.length() == 0) {
			Bitmap bitmap = ImageCacheManager.getInstance().loadBitmapResource(
					context, R.drawable.guagualemoren);
			view.setImageBitmap(bitmap);
		} else {
			Bitmap bitmap = ImageCacheManager.getInstance().getBitmap(url);
			if (bitmap != null) {
				view.setImageBitmap(bitmap);
				return;
			}
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.guagualemoren);
			view.setImageDrawable(drawable);

			// Width and height of 0 ask Volley to decode the image at its full size without
			// scaling.
			ImageRequest req = new ImageRequest(url, new ImageResponseListener(
					url, view, context), 0, 0, Config.ARGB_8888,
					new ImageErrorListener(view, context));
			// After each failed try Volley adds timeout times multiplier, so with multiplier 1 the
			// 1000 ms timeout doubles to 2000 ms on a retry.
			req.setRetryPolicy(new DefaultRetryPolicy(1000,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1));
			AppContext.getInstance().getRequestQueue().add(req);
		}
	}

	public static void loadImageNoPlaceholder(final Context context,
			final ImageView view, final String url) {
		// Unlike loadImage, a null or empty URL leaves the view exactly as it was.
		if (url == null || url.length() == 0) {
			return;
		}

		Bitmap bitmap = ImageCacheManager.getInstance().getBitmap(url);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			return;
		}

		ImageRequest req = new ImageRequest(url, new ViewOnlyImageListener(
				url, view), 0, 0, Config.ARGB_8888, new NoOpErrorListener());
		req.setRetryPolicy(new DefaultRetryPolicy(1000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1));
		AppContext.getInstance().getRequestQueue().add(req);
	}
}
