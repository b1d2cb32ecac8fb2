package com.welvotec.quanminyao.fragment;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Fallback timer for a draw. It posts message 1 if no result screen has appeared.
 */
class MyGuaGuaKaDelayThread extends Thread {
	private final String win;
	private final String points;
	private final String imageUrl;
	private final String cash;
	final MyGuaGuaKaFragment fragment;

	MyGuaGuaKaDelayThread(MyGuaGuaKaFragment fragment0, String win,
			String points, String imageUrl, String cash) {
		fragment = fragment0;
		this.win = win;
		this.points = points;
		this.imageUrl = imageUrl;
		this.cash = cash;
	}

	@Override
	public void run() {
		try {
			// wait up to 1.5 s for the result to be shown by another path
			for (int i = 0;; i += 50) {
				// It polls every 50 ms, at most 30 times, for 1500 ms in total. If resultLaunched
				// turns true first, it ends without posting.
				if ((i >= 1500) || (fragment.resultLaunched
						)) {
					if (!fragment.resultLaunched) {
						Message message;
						message = Message.obtain();
						message.what = 1;
						Map<String, String> map = new HashMap<String, String>();
						map.put("win", win);

						map.put("points", points);

						map.put("imageurl", imageUrl);

						map.put("cash", this.cash);
						message.obj=map;
						// The handler checks resultLaunched again, because it may have changed after
						// this check.
						this.fragment.handler.sendMessage(message);
					}
					return;
				}
				sleep(50L);
			}
		} catch (InterruptedException e) {
			// An interrupted thread posts no message.
			e.printStackTrace();
		}
	}
}
