/*
 * Dialog callback for ExchangeGoodsActivity whose confirm action submits the exchange and then
 * closes the shared DialogUtils dialog.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;

class ExchangeCancelCallback implements DialogUtils.DialogCallback {

    final ExchangeGoodsActivity activity;

    ExchangeCancelCallback(ExchangeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.submitExchange();
        DialogUtils.dismissDialog();
    }

}
