/*
 * Volley success callback for a downloaded image: it caches the bitmap under its path, then, only
 * if the owner's noImage view is still waiting, shows the bitmap (or the error drawable when it is
 * null) and slides the view's parent in from above the screen.
 */
package com.welvotec.quanminyao.View;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ImageCacheManager;

class GetYesBitmapListener implements com.android.volley.Response.Listener<Bitmap> {

	private final String path;
	final GetYesView owner;

	GetYesBitmapListener(GetYesView getYesView, String path) {
		this.owner = getYesView;
		this.path = path;
	}

	@Override
	public void onResponse(Bitmap bitmap) {

		ImageCacheManager.getInstance().putBitmap(path, bitmap);
		// The Boolean tag on noImage is a pending flag shared with TimeoutThread and
		// ImageErrorListener, and it must be set before the request or this cast fails; clearing
		// it first means only the first of them to arrive updates the view.
		if ((Boolean) owner.noImage.getTag()) {
			owner.noImage.setTag(false);
			DialogUtils.dismissProgress();
			if (null != bitmap)
				owner.noImage.setImageBitmap(bitmap);
			else
				owner.noImage.setImageBitmap(ImageCacheManager.getInstance()
						.loadBitmapResource(owner.context, R.drawable.erral_src));
			Animation animation = new TranslateAnimation(0, 0, -owner.screenHeight, 0);
			animation.setDuration(ApiUrls.requestTimeout);// 过渡时间
			animation.setAnimationListener(owner.animationListener);
			((View) owner.noImage.getParent()).setAnimation(animation);
			animation.start();
		}
	}
}
