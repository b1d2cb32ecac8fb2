/*
 * Volley error callback paired with GetYesBitmapListener: if noImage is still flagged as waiting,
 * it clears the flag, hides the progress dialog, shows the fallback error drawable and plays the
 * same slide-in animation.
 */
package com.welvotec.quanminyao.View;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ImageCacheManager;

class ImageErrorListener implements com.android.volley.Response.ErrorListener{
	final GetYesView owner;

	ImageErrorListener(GetYesView getYesView) {
		this.owner = getYesView;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		if ((Boolean) owner.noImage.getTag()) {
			owner.noImage.setTag(false);
			DialogUtils.dismissProgress();
			owner.noImage.setImageBitmap(ImageCacheManager.getInstance()
					.loadBitmapResource(owner.context, R.drawable.erral_src));
			// Starts one screen height above the resting place and slides down to offset 0 over
			// requestTimeout milliseconds, reporting to owner.animationListener.
			Animation animation = new TranslateAnimation(0, 0, -owner.screenHeight, 0);
			animation.setAnimationListener(owner.animationListener);
			animation.setDuration(ApiUrls.requestTimeout);// 过渡时间
			((View) owner.noImage.getParent()).setAnimation(animation);
			animation.start();
		}
	}
}
