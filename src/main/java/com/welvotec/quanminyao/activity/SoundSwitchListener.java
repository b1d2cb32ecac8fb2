/*
 * Stores the sound switch state and rebuilds the push notification style to match, so later pushes
 * shown through builder 2 either play the default sound or stay silent.
 */
package com.welvotec.quanminyao.activity;

import android.app.Notification;
import android.widget.CompoundButton;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.SharedPrefs;

/**
 * 
 *程序名：全民摇
 */
class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final BaseSetActivity activity;

	SoundSwitchListener(BaseSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPrefs.putBoolean("Sound", isChecked);// 存储声音提示开关配置
		// 设置通知提示方式
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(activity);
		builder.statusBarDrawable = R.drawable.icon;
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; // 设置为点击后自动消失
		if (isChecked) {
			builder.notificationDefaults = Notification.DEFAULT_SOUND;
		} else {
			// Zero turns off all notification defaults, not only sound.
			builder.notificationDefaults = 0;
		}
		// Registering under id 2 replaces the builder set on the previous toggle, so only the
		// latest switch state applies.
		JPushInterface.setPushNotificationBuilder(2, builder);
	}
}
