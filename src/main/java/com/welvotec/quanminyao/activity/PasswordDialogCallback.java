/*
 * When UserPassPopup reports the entered password, this builds the withdraw-password view with
 * createSetWithdrawPwdView. It wraps the view in a DialogWidget, stores it in tradePwdDialog and
 * shows it.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.passwordui.DialogWidget;
import com.welvotec.quanminyao.c.UserPassPopup;

class PasswordDialogCallback implements UserPassPopup.OnPasswordEnteredListener {
	final BaseSetActivity activity;

	PasswordDialogCallback(BaseSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPasswordEntered(String password) {
		activity.tradePwdDialog = new DialogWidget(activity, activity.createSetWithdrawPwdView(password));
		activity.tradePwdDialog.show();
	}
}
