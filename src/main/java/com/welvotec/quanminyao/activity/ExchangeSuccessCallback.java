/*
 * Confirm action of the exchange-success dialog: it finishes the exchange screen, then starts
 * HomeActivity with NEW_TASK and CLEAR_TOP, which reuses a home instance already in the task and
 * clears activities above it.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;

import com.welvotec.quanminyao.engine.DialogUtils;

class ExchangeSuccessCallback implements DialogUtils.DialogCallback {

    final ExchangeGoodsListener listener;

    ExchangeSuccessCallback(ExchangeGoodsListener exchangeGoodsListener) {
        listener = exchangeGoodsListener;
    }

    @Override
    public void onConfirm() {
        listener.activity.finish();
        Intent intent = new Intent(listener.activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        listener.activity.startActivity(intent);
    }
}
