/*
 * Runs on the handler's thread and shows the downloaded startup bitmap in the welcome logo view
 * for message code 1. It skips the update once WelcomeJumpTask has set logoView to null.
 */
package com.welvotec.quanminyao.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.logoView != null) {
				activity.logoView.setImageBitmap((Bitmap) msg.obj);
			}
			break;
		}
		super.handleMessage(msg);
	}

}
