/*
 * Fetches a fixed startup image off the main thread through the welcome activity's download
 * method, then posts the bitmap to that activity's handler for display; any exception is only
 * printed.
 */
package com.welvotec.quanminyao.activity;

import android.graphics.Bitmap;
import android.os.Message;

class ImageDownloadThread extends Thread {

	final WelcomeActivity activity;

	ImageDownloadThread(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String url = "http://static.example/download/startup.png";
			Bitmap bitmap = activity.downloadBitmap(url);
			Message msg = Message.obtain();
			msg.obj = bitmap;
			// What code 1 is the one WelcomeHandler matches to put msg.obj into the logo view.
			msg.what = 1;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
