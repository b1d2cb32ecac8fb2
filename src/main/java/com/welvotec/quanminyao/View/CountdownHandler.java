/*
 * Applies countdown messages to the helper's text view on the handler's looper thread. Message 1
 * disables the view and shows the seconds left. Message 2 re-enables it, resets the two stored
 * countdown preferences and clears the counting flag.
 */
package com.welvotec.quanminyao.View;

import android.os.Handler;
import android.os.Message;

import com.welvotec.quanminyao.Tools.SharedPrefs;

class CountdownHandler extends Handler {
	final CountdownHelper countdown;

	CountdownHandler(CountdownHelper inCountdown) {
		countdown = inCountdown;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			countdown.textView.setEnabled(false);
			countdown.textView.setText(msg.obj.toString() + "秒");
			break;
		case 2:
			countdown.textView.setEnabled(true);
			countdown.textView.setText("重新获取验证码");
			SharedPrefs.putInt(countdown.key + "Second", -1);
			SharedPrefs.putLong(countdown.key + "time", Long.valueOf(1L));
			countdown.counting = false;
			break;
		}
	}
}
