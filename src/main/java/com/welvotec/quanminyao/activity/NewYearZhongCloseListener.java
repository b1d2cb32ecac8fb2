package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils.DialogCallback;

/**
 * Dialog callback whose confirm calls finish() on NewYearZhongActivity, closing that screen.
 */
class NewYearZhongCloseListener implements DialogCallback {
    final NewYearZhongActivity activity;

    NewYearZhongCloseListener(NewYearZhongActivity newYearZhongActivity) {
        this.activity = newYearZhongActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }
}
