/*
 * Confirm action of the recharge-success dialog; it reaches the activity through the listener's
 * PayResultHandler, returns result code 1 and closes the screen.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;

class PayRechargeDialogCallback implements DialogUtils.DialogCallback {
    
    final PayRechargeResponseListener rechargeCallback;
    
    PayRechargeDialogCallback(PayRechargeResponseListener rechargeCallback) {
        this.rechargeCallback = rechargeCallback;
    }

    @Override
    public void onConfirm() {
        // setResult has to come before finish, or the caller would not receive the code.
        rechargeCallback.payHandler.activity.setResult(1);
        rechargeCallback.payHandler.activity.finish();
    }

}
