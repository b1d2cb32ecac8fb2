package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils.DialogCallback;

/**
 * Dialog callback whose confirm finishes NewYearRequestActivity, so the user leaves the request
 * screen.
 */
class NewYearRequestCloseListener implements DialogCallback {
    final NewYearRequestActivity activity;

    NewYearRequestCloseListener(NewYearRequestActivity newYearRequestActivity) {
        this.activity = newYearRequestActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }
}
