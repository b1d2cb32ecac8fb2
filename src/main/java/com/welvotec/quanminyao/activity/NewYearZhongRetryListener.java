package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.DialogUtils.DialogCallback;

/**
 * Confirm callback that dismisses the DialogUtils dialog and then resubmits, via
 * activity.submitAmount, the amount captured at construction.
 */
class NewYearZhongRetryListener implements DialogCallback {
    final NewYearZhongActivity activity;
    private final String amount;

    NewYearZhongRetryListener(NewYearZhongActivity newYearZhongActivity, String amount) {
        this.activity = newYearZhongActivity;
        this.amount = amount;
    }

    @Override
    public void onConfirm() {
        DialogUtils.dismissDialog();
        this.activity.submitAmount(this.amount);
    }
}
