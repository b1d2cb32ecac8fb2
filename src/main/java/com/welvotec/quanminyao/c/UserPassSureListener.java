/*
 * Confirm button handler for UserPassPopup that checks the typed password's length before handing
 * it to the popup's callback.
 */
package com.welvotec.quanminyao.c;

import android.content.Context;
import android.view.View;

import com.welvotec.quanminyao.Tools.ToastHelper;

/**
 * 用户登录密码弹出框:确定按钮
 */
class UserPassSureListener implements View.OnClickListener {

    final UserPassPopup popup;
    private final Context context;

    UserPassSureListener(UserPassPopup popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (popup.callback != null) {
            // Allowed length is 4 to 22 inclusive: 3 or 23 characters show a toast and keep the
            // popup open, while 4 characters pass.
            if (popup.passwordInput.getText().length() > 22 ||
                    popup.passwordInput.getText().length() < 4) {
                ToastHelper.showToast(context.getApplicationContext(), "登录密码为4-22位");
            } else {
                // The callback runs before dismiss, so it gets the text while the popup is still
                // showing.
                popup.callback.onPasswordEntered(popup.passwordInput.getText().toString());
                popup.dismiss();
            }
        }
    }
}
