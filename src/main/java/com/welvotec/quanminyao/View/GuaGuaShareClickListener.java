/*
 * Handles the share tap for a GetGuaGuaYesView: it stops and frees the view's player, checks the
 * SD card, disables the tapped button and hands the work, with the prize type, to a
 * GuaGuaShareThread.
 */
package com.welvotec.quanminyao.View;

import android.view.View;

import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;

    class GuaGuaShareClickListener implements View.OnClickListener {

		GuaGuaShareClickListener(GetGuaGuaYesView view1, String s) {
			view = view1;
			prizeType = s;
		}

		@Override
		public void onClick(View v) {
			if (view.player != null) {
				view.player.stop();
				view.player.seekTo(0);
				view.player.release();
				// Cleared so a later tap does not stop or release the same player a second time.
				view.player = null;
			}
			if (!DensityUtil.isSdCardAvailable()) {
				ToastHelper.showToast(view.context
						.getApplicationContext(), "SD卡不可用");
				return;
			}
			// Blocks repeat taps; the thread later posts what 2 with this button so the view's
			// handler can enable it again.
			v.setEnabled(false);
			new GuaGuaShareThread(this, prizeType, v).start();
		}

		private final String prizeType;
		final GetGuaGuaYesView view;
	}
