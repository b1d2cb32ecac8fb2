package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;

/**
 * Confirms the "balance must stay at least 3 yuan" notice; the dialog closes itself and the form
 * stays open for a new amount.
 */
class BalanceWarningCallback implements DialogUtils.DialogCallback {
	final ReturnCashActivity activity;

	BalanceWarningCallback(ReturnCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
	}
}
