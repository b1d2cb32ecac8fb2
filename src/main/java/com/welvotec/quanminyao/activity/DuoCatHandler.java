/*
 * Applies messages from worker threads to GameDuoCatActivity views on its Looper's thread, always
 * dismissing the progress dialog first. Codes: 1 shows the fallback card, 9 handles a slot pick, 3
 * re-enables a view, 11 advances to the next item, 12 calls openEye, 15 vibrates.
 */
package com.welvotec.quanminyao.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.VibrateUtil;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ImageCacheManager;

class DuoCatHandler extends Handler {
	final GameDuoCatActivity activity;

	DuoCatHandler(GameDuoCatActivity game_duocat_activity) {
		activity = game_duocat_activity;
	}

	public void handleMessage(Message message) {
		DialogUtils.dismissProgress();
		switch (message.what) {
		case 1:
			// DuoCatTimerThread posts what 1 when no image arrived in time; the guard skips it if
			// a network callback already showed a card.
			if (!activity.imageLoaded) {
				activity.startNoView.setImageBitmap(ImageCacheManager
						.getInstance().loadBitmapResource(activity,
								R.drawable.erral_guanggao));
				activity.showStartCard();
				activity.imageLoaded = true;
			}
			break;
		case 9:
		    activity.handleSlotPick((View) message.obj, message.arg1);
		    break;
		// A View in obj, as DuoCatShareThread posts with what 3, is re-enabled here.
		case 3:
		    ((View) message.obj).setEnabled(true);
		    break;
		// Unlike the claim listener, this path also clears resultImage and leaves slot state and
		// clicked unchanged; with no items left it only offers the finish dialog.
		case 11:
			activity.yesLayout.removeAllViews();
			activity.resultImage.setImageBitmap(null);
			if (activity.catItems.size() > 0) {
				activity.catItems.remove(0);
				if (activity.catItems.size() > 0) {
					activity.imageLoaded = false;
					activity.loadCardImage(activity.catItems
							.get(0).getFirstValue());
				} else {
					DialogUtils.showDialogNoCancel(activity, "今天夺宝次数已用完，明天再来吧！", new DuoCatFinishCallback(this));
				}
			}
			break;
		case 12:
			activity.openEye((View) message.obj);
			break;
		case 15:
			VibrateUtil.vibrate2(activity, 300L);
			break;
		}
		super.handleMessage(message);
	}
}
