/*
 * Handles a successful Volley image download for GameDuoCatActivity: it hides the progress dialog,
 * caches the bitmap under its URL and shows it as the start card at most once.
 */
package com.welvotec.quanminyao.activity;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ImageCacheManager;

class BitmapResponseListener implements Response.Listener<Bitmap> {
	private final String imageUrl;
	final GameDuoCatActivity activity;

	BitmapResponseListener(GameDuoCatActivity game_duocat_activity,
			String s) {
		activity = game_duocat_activity;
		imageUrl = s;
	}

	public void onResponse(Bitmap bitmap) {
		DialogUtils.dismissProgress();
		ImageCacheManager.getInstance().putBitmap(imageUrl, bitmap);
		// imageLoaded keeps a late download from replacing a card the timeout fallback already
		// showed; the bitmap is still cached.
		if (!activity.imageLoaded) {
			activity.startNoView.setImageBitmap(bitmap);
			activity.showStartCard();
			activity.imageLoaded = true;
		}
	}
}
