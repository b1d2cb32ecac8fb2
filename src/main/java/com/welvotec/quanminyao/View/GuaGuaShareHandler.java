/*
 * Handler for the scratch-card view that acts only on what 2, re-enabling the button
 * GuaGuaShareThread sends in msg.obj after sharing; other codes just reach Handler's default.
 */
package com.welvotec.quanminyao.View;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

    @SuppressWarnings("deprecation")
    class GuaGuaShareHandler extends Handler {

		GuaGuaShareHandler(GetGuaGuaYesView view1) {
			view = view1;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// 分享完成后重新启用按钮
				ImageView noImage = (ImageView) msg.obj;
				noImage.setEnabled(true);
				break;
			}
			super.handleMessage(msg);
		}

		final GetGuaGuaYesView view;
	}
