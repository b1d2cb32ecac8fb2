/*
 * Takes the bitmap fetched for the GuaGuaKa view's imageUrl and stores it in the shared image
 * cache. It then stretches that bitmap over the whole scratch canvas, or the bundled default
 * picture when the result is null, marks the view ready and requests a redraw.
 */
package com.welvotec.quanminyao.View;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import com.android.volley.Response;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.engine.ImageCacheManager;

class BitmapResponseListener implements Response.Listener<Bitmap> {
	final GuaGuaKa view;

	BitmapResponseListener(GuaGuaKa guagua) {
		view = guagua;
	}

	@Override
	public void onResponse(Bitmap bitmap) {
		// The cache call comes before the null check, so a null result is handed to putBitmap too.
		ImageCacheManager.getInstance().putBitmap(
				view.imageUrl, bitmap);
		if (bitmap != null) {
			view.scratchCanvas.drawBitmap(bitmap, null, new RectF(0F, 0F,
					view.viewWidth, view.viewHeight), null);
			view.ready = true;
		} else {
			// 图片为空时使用默认图片
			view.ready = true;
			view.scratchCanvas.drawBitmap(BitmapFactory.decodeResource(
					view.getResources(), R.drawable.guagualemoren), null,
					new RectF(0.0F, 0.0F, view.viewWidth, view.viewHeight),
					null);
		}
		view.invalidate();
	}

}
