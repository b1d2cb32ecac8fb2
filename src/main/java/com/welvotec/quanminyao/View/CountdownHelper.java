package com.welvotec.quanminyao.View;

import android.os.Handler;

import com.welvotec.quanminyao.Tools.SharedPrefs;

import java.util.Date;

public class CountdownHelper {

	//当前的秒数
	int currentTime = -1;
	
	boolean isStart = false;
	
	String sharedKey;
	
	//显示倒计时的BrandTextView
	BrandTextView tableView;

	Handler mHandler = new CountdownHandler(this);

	public CountdownHelper(String key, BrandTextView bview) {

		// Resumes a countdown saved by save(): elapsed whole seconds since the saved time are
		// subtracted. E.g. 60 s saved 20 s ago resumes at 40; with nothing stored, second is -1
		// and nothing starts.
		int second = SharedPrefs.getInt2(key + "Second", -1);
		final Long time = SharedPrefs.getLong2(key + "time", 1L);
		final Date date = new Date();
		Long  t2 = (date.getTime() - time) / 1000;

		tableView = bview;
		sharedKey = key;
		if (t2 < second) {
			isStart = true;
			startCountdown((int) (second - t2));
		}

	}

	public void startCountdown(int second) {
		currentTime = second;
		isStart = true;
		new CountdownThread(this).start();
	}

	/**
	 * Stores the remaining seconds together with the current time; the constructor reads this
	 * pair.
	 */
	public void save() {
		SharedPrefs.putInt(sharedKey + "Second", currentTime);

		SharedPrefs.putLong(sharedKey + "time", (new Date()).getTime());
		isStart = false;
	}
}
