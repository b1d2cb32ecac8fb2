/*
 * Dialog confirm handler that holds one order number and sends it to requestQmyPay when the user
 * confirms.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;

class PayRetryAction implements DialogUtils.DialogCallback {
    private final String orderNo;
    final CrowdfundingPayActivity activity;


    PayRetryAction(CrowdfundingPayActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;

    }

    @Override
    public void onConfirm() {
        activity.requestQmyPay(orderNo);
    }
}
