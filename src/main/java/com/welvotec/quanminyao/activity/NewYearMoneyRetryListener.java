package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.DialogUtils.DialogCallback;

/**
 * Confirm callback that closes the DialogUtils dialog first and then submits again, through
 * activity.submitAmount, the amount captured when the listener was built.
 */
class NewYearMoneyRetryListener implements DialogCallback {
    final NewYearMoneyActivity activity;
    private final String amount;

    NewYearMoneyRetryListener(NewYearMoneyActivity newYearMoneyActivity, String amount) {
        this.activity = newYearMoneyActivity;
        this.amount = amount;
    }

    @Override
    public void onConfirm() {
        DialogUtils.dismissDialog();
        this.activity.submitAmount(this.amount);
    }
}
