/*
 * Dialog confirm handler that keeps the pay type and message given at creation and passes them
 * unchanged to requestPayOrder when the user confirms.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;

class PayResultAction implements DialogUtils.DialogCallback {
    private final int payType;
    private final String message;
    final CrowdfundingPayActivity activity;


    PayResultAction(CrowdfundingPayActivity activity,int payType, String message) {
        this.activity = activity;
        this.payType = payType;
        this.message = message;

    }

    @Override
    public void onConfirm() {
        activity.requestPayOrder(payType, message);
    }
}
