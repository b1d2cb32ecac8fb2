package com.welvotec.quanminyao.activity;

import android.content.Intent;

import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.DialogUtils.DialogCallback;

/**
 * Confirm callback for the dialog offered after a failed request submit. It starts MyMbActivity,
 * using the submit callback's activity as the context, and then closes the DialogUtils dialog.
 */
class NewYearRequestRechargeListener implements DialogCallback {
    final NewYearRequestSubmitCallback callback;

    NewYearRequestRechargeListener(NewYearRequestSubmitCallback newYearRequestSubmitCallback) {
        this.callback = newYearRequestSubmitCallback;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(this.callback.activity, MyMbActivity.class);
        this.callback.activity.startActivity(intent);
        DialogUtils.dismissDialog();
    }
}
