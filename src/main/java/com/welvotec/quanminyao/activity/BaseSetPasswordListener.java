/*
 * Receives the password entered in a UserPassPopup and opens a DialogWidget on BaseSetActivity,
 * built from createSetWithdrawPwdView for that password.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.c.UserPassPopup;
import com.welvotec.quanminyao.passwordui.DialogWidget;

class BaseSetPasswordListener implements UserPassPopup.OnPasswordEnteredListener {
	final BaseSetActivity activity;

	BaseSetPasswordListener(BaseSetActivity base_set_activity) {
		activity = base_set_activity;
	}

	public void onPasswordEntered(String s) {
		// The dialog is stored in tradePwdDialog before show, replacing any earlier reference.
		activity.tradePwdDialog = new DialogWidget(activity,
				activity.createSetWithdrawPwdView(s));
		activity.tradePwdDialog.show();
	}
}
