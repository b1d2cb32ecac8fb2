/*
 * Confirm callback for the dialog offered after a failed new-year money submit. It starts
 * MyMbActivity with the submit callback's activity as the context and then closes the DialogUtils
 * dialog.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;

import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.DialogUtils.DialogCallback;

class RechargeNavigateListener implements DialogCallback {
    final NewYearMoneySubmitCallback callback;

    RechargeNavigateListener(NewYearMoneySubmitCallback newYearMoneySubmitCallback) {
        this.callback = newYearMoneySubmitCallback;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(this.callback.activity, MyMbActivity.class);
        this.callback.activity.startActivity(intent);
        DialogUtils.dismissDialog();
    }
}
