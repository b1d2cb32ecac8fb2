/*
 * Connects the pay-password keyboard to the settings activity. Either outcome dismisses the
 * activity's trade-password dialog and sets the field to null. A finished entry is then passed to
 * setTradePassword along with the key given at construction.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.passwordui.PayPasswordKeyboard;

class PasswordDialogListener implements PayPasswordKeyboard.PasswordListener {

	final BaseSetActivity activity;
	private final String key;

	PasswordDialogListener(BaseSetActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void onComplete(String password) {
		activity.tradePwdDialog.dismiss();
		activity.tradePwdDialog = null;
		activity.setTradePassword(key, password);
	}

	@Override
	public void onCancel() {
		activity.tradePwdDialog.dismiss();
		activity.tradePwdDialog = null;
	}

}
