package com.welvotec.quanminyao.activity;

import android.content.Intent;

import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.DialogUtils.DialogCallback;

/**
 * Opens MyMbActivity from the bell screen. That screen stays open, so Back returns to it.
 */
class NewYearZhongRechargeListener implements DialogCallback {
    final ZhongRequestCallback callback;

    NewYearZhongRechargeListener(ZhongRequestCallback zhongRequestCallback) {
        this.callback = zhongRequestCallback;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(this.callback.activity, MyMbActivity.class);
        this.callback.activity.startActivity(intent);
        DialogUtils.dismissDialog();
    }
}
