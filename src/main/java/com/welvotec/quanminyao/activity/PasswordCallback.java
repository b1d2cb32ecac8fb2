/*
 * Runs when the withdrawal keypad completes or is cancelled. On completion it passes the form
 * fields straight to requestWithdraw.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.passwordui.PayPasswordKeyboard.PasswordListener;

/**
 * Receives the 6-digit trade password and sends the withdrawal with the account fields of the
 * chosen type.
 */
class PasswordCallback implements PasswordListener {
	final ReturnCashActivity activity;

	PasswordCallback(ReturnCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String pwd) {
		activity.passwordDialog.dismiss();
		activity.tradePassword = pwd;
		String account = activity.accountEdit.getText().toString();
		int type = activity.accountType;
		// Only the slots matching the type get the account text. With BANK_TYPE, the account goes
		// in the seventh argument and the bank card number in the eighth, and the Alipay and phone
		// slots get "". The third argument is always "".
		activity.requestWithdraw(activity.cashAmount,
				type == activity.ALIPAY_TYPE ? account : "", "",
				String.valueOf(type), activity.nameEdit.getText().toString(),
				activity.idCardEdit.getText().toString(),
				type == activity.BANK_TYPE ? account : "",
				type == activity.BANK_TYPE ? activity.bankCardEdit.getText().toString() : "",
				type == activity.PHONE_TYPE ? account : "");
	}

	@Override
	public void onCancel() {
		// Cancelling keeps the form open, and tradePassword keeps any earlier value.
		activity.passwordDialog.dismiss();
	}
}
