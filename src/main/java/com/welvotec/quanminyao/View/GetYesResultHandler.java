/*
 * Reacts to two message codes for a GetYesView on the thread whose looper it was built on. Code 1
 * shows an error image and slides its container in from above. Code 2 re-enables the view passed
 * in msg.obj once sharing has finished, such as the button ShakeShareThread posts back.
 */
package com.welvotec.quanminyao.View;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ImageCacheManager;

@SuppressWarnings("deprecation")
    class GetYesResultHandler extends Handler {

		GetYesResultHandler(GetYesView getyesview) {
			view = getyesview;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				view.noImage.setTag(false);
				DialogUtils.dismissProgress();
				view.noImage.setImageBitmap(ImageCacheManager
						.getInstance().loadBitmapResource(
								view.context, R.drawable.erral_src));
				// Starts one screen height above its resting place and ends at offset zero, so the
				// container drops into view; the duration reuses ApiUrls.requestTimeout.
				Animation anim = new TranslateAnimation(0, 0, -view.screenHeight,
						0);
				anim.setDuration(ApiUrls.requestTimeout);
				anim.setAnimationListener(view.animationListener);
	            View parentView = (View) view.noImage.getParent();
				parentView.setAnimation(anim);
				anim.start();
				break;
			case 2:
				// 分享完成后重新启用按钮
				ImageView noImage = (ImageView) msg.obj;
				noImage.setEnabled(true);
				break;
			}
			super.handleMessage(msg);
		}

		final GetYesView view;
	}
