/*
 * Waits up to about 1.5 s, checking imageLoaded every 50 ms, and posts what 1 to mHandler if no
 * card was shown so the fallback image appears.
 */
package com.welvotec.quanminyao.activity;

import android.os.Message;

class DuoCatTimerThread extends Thread {
	final GameDuoCatActivity activity;

	DuoCatTimerThread(GameDuoCatActivity game_duocat_activity) {
		activity = game_duocat_activity;
	}

	public void run() {
		try {
			int i = 0;
			// At most 30 sleeps: i runs 0, 50, … 1450, and the loop stops early once imageLoaded
			// turns true.
			for (i = 0; i < 1500 && !activity.imageLoaded; i += 50) {
				sleep(50L);
			}
			if (!activity.imageLoaded) {
				Message message = Message.obtain();
				message.what = 1;
				activity.mHandler.sendMessage(message);
			}
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
