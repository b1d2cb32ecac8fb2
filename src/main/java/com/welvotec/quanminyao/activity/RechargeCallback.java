/*
 * Confirm action of the insufficient-balance dialog: it opens MyMbActivity from the exchange
 * screen, which is not finished, and then dismisses the dialog.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;

import com.welvotec.quanminyao.engine.DialogUtils;

class RechargeCallback implements DialogUtils.DialogCallback {
    final ExchangeGoodsListener listener;

    RechargeCallback(ExchangeGoodsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(listener.activity, MyMbActivity.class);
        listener.activity.startActivity(intent);
        DialogUtils.dismissDialog();
    }

}
