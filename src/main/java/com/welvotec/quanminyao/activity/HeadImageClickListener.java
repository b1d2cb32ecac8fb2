/*
 * Each tap builds a new PersonalDataPopup and stores it in activity.settings, where
 * PopupClickListener dismisses it. It is shown at the bottom of the tapped view's window.
 */
package com.welvotec.quanminyao.activity;

import android.view.Gravity;
import android.view.View;

import com.welvotec.quanminyao.c.PersonalDataPopup;

/**
 * 点击头像：弹出相册/拍照选择框
 */
class HeadImageClickListener implements View.OnClickListener {
	final PersonalDataActivity activity;

	HeadImageClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.settings = new PersonalDataPopup(activity, activity.popupClickListener);
		activity.settings.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}
}
