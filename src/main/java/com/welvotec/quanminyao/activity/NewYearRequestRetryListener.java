package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.DialogUtils.DialogCallback;

/**
 * Confirm callback that dismisses the DialogUtils dialog and then calls activity.submitAmount
 * again with the amount stored at construction.
 */
class NewYearRequestRetryListener implements DialogCallback {
    final NewYearRequestActivity activity;
    private final String amount;

    NewYearRequestRetryListener(NewYearRequestActivity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onConfirm() {
        DialogUtils.dismissDialog();
        this.activity.submitAmount(this.amount);
    }
}
