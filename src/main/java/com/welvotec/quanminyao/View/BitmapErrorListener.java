/*
 * When an image request fails, this marks the GuaGuaKa view ready, stretches the bundled default
 * picture over its whole scratch canvas and asks the view to redraw.
 */
package com.welvotec.quanminyao.View;

import android.graphics.BitmapFactory;
import android.graphics.RectF;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvotec.quanminyao.R;

class BitmapErrorListener implements Response.ErrorListener {
	final GuaGuaKa view ;
	BitmapErrorListener(GuaGuaKa guagua) {
		view = guagua;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// 加载失败时使用默认图片
		view.ready = true;
		view.scratchCanvas.drawBitmap(BitmapFactory.decodeResource(
				view.getResources(), R.drawable.guagualemoren), null,
				new RectF(0.0F, 0.0F, view.viewWidth, view.viewHeight),
				null);
		view.invalidate();
	}

}
