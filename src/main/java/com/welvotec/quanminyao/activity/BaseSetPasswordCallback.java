/*
 * Listens to the pay-password keyboard for a second entry and passes the first entry, stored at
 * construction, and the new one to activity.resetTradePassword; cancelling only closes the dialog.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.passwordui.PayPasswordKeyboard.PasswordListener;

class BaseSetPasswordCallback implements PasswordListener {
    final BaseSetActivity activity;
    private final String firstPassword;

    BaseSetPasswordCallback(BaseSetActivity baseSetActivity, String firstPassword) {
        this.activity = baseSetActivity;
        this.firstPassword = firstPassword;
    }

    @Override
    public void onComplete(String password) {
        // Both callbacks call dismiss on activity.tradePwdDialog and then set it to null, so the
        // dialog must be set when either one runs.
        this.activity.tradePwdDialog.dismiss();
        this.activity.tradePwdDialog = null;
        this.activity.resetTradePassword(this.firstPassword, password);
    }

    @Override
    public void onCancel() {
        this.activity.tradePwdDialog.dismiss();
        this.activity.tradePwdDialog = null;
    }
}
