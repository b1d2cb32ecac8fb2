package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils.DialogCallback;

/**
 * Dialog callback whose confirm closes NewYearMoneyActivity with finish(), returning to the screen
 * below it in the back stack.
 */
class NewYearMoneyCloseListener implements DialogCallback {
    final NewYearMoneyActivity activity;

    NewYearMoneyCloseListener(NewYearMoneyActivity newYearMoneyActivity) {
        this.activity = newYearMoneyActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }
}
