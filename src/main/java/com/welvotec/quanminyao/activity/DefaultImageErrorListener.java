/*
 * On a failed Volley image request, dismisses the progress dialog and, unless a card is already
 * shown, puts the bundled erral_guanggao drawable on the start card and marks the image as loaded.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ImageCacheManager;

class DefaultImageErrorListener implements Response.ErrorListener {
	final GameDuoCatActivity activity;

	DefaultImageErrorListener(GameDuoCatActivity game_duocat_activity) {
		activity = game_duocat_activity;
	}

	public void onErrorResponse(VolleyError volleyerror) {
		DialogUtils.dismissProgress();
		// Same guard as the success listener and the timeout message, so only the first of these
		// outcomes changes the card.
		if (!activity.imageLoaded) {
			activity.startNoView.setImageBitmap(ImageCacheManager
					.getInstance().loadBitmapResource(activity,
							R.drawable.erral_guanggao));
			activity.showStartCard();
			activity.imageLoaded = true;
		}
	}
}
