/*
 * Keeps a per-key countdown going across restarts. save stores the seconds left and the save time
 * in SharedPrefs, and the constructor subtracts the seconds elapsed since then, restarting the
 * countdown through CountdownThread if any remain.
 */
package com.welvotec.quanminyao.View;

import android.os.Handler;

import com.welvotec.quanminyao.Tools.SharedPrefs;

import java.util.Date;

public class CountdownHelper {

	//当前的秒数
	int remaining = -1;
	
	boolean counting = false;
	
	String key;
	
	//显示倒计时的BrandTextView
	BrandTextView textView;

	Handler tickHandler = new CountdownHandler(this);

	public CountdownHelper(String key, BrandTextView bview) {

		int second = SharedPrefs.getInt(key + "Second", -1);
		final Long time = SharedPrefs.getLong(key + "time", 1L);
		final Date date = new Date();
		Long  t2 = (date.getTime() - time) / 1000;

		textView = bview;
		this.key = key;
		// Example: 60 seconds saved 45 seconds ago gives t2 = 45, so counting resumes at 15. With
		// nothing saved, second is -1 and nothing starts.
		if (t2 < second) {
			counting = true;
			startCountdown((int) (second - t2));
		}

	}

	public void startCountdown(int second) {
		remaining = second;
		counting = true;
		new CountdownThread(this).start();
	}

	public void save() {
		SharedPrefs.putInt(key + "Second", remaining);

		SharedPrefs.putLong(key + "time", (new Date()).getTime());
		counting = false;
	}
}
