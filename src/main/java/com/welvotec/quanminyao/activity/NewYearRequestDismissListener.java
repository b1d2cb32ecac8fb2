package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.DialogUtils.DialogCallback;

/**
 * Confirm callback for the dialog that NewYearRequestHandler shows. It only closes the current
 * DialogUtils dialog and leaves the activity open.
 */
class NewYearRequestDismissListener implements DialogCallback {
    final NewYearRequestHandler handler;

    NewYearRequestDismissListener(NewYearRequestHandler newYearRequestHandler) {
        this.handler = newYearRequestHandler;
    }

    @Override
    public void onConfirm() {
        DialogUtils.dismissDialog();
    }
}
