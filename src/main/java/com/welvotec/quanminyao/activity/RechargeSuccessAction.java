/*
 * Closes the pay activity after a successful recharge, reaching it through the listener that
 * opened the dialog; result code 1 is set before finish so that the caller receives it.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;

class RechargeSuccessAction implements DialogUtils.DialogCallback {


    final RechargeResponseListener payCallback;

    RechargeSuccessAction(RechargeResponseListener payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onConfirm() {
        payCallback.activity.setResult(1);
        payCallback.activity.finish();
    }
}
