/*
 * First step of changing the trade password. The old password is passed to
 * createNewWithdrawPwdView, whose keypad handles the rest.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.passwordui.DialogWidget;
import com.welvotec.quanminyao.passwordui.PayPasswordKeyboard.PasswordListener;

/**
 * Receives the old trade password and opens the keypad for the new one, which carries it on.
 */
class OldTradePasswordListener implements PasswordListener {
    final BaseSetActivity activity;

    OldTradePasswordListener(BaseSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String password) {
        this.activity.tradePwdDialog.dismiss();
        this.activity.tradePwdDialog = null;
        // The same field now holds the second dialog, so later code that dismisses tradePwdDialog
        // closes the new-password keypad.
        this.activity.tradePwdDialog = new DialogWidget(this.activity,
                this.activity.createNewWithdrawPwdView(password));
        this.activity.tradePwdDialog.show();
    }

    @Override
    public void onCancel() {
        this.activity.tradePwdDialog.dismiss();
        // After a cancel the field is null, so the next attempt must build a new dialog.
        this.activity.tradePwdDialog = null;
    }
}
