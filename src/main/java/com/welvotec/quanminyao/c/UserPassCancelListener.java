/*
 * Click listener for the cancel button of UserPassPopup; it only dismisses the popup and never
 * invokes the password callback.
 */
package com.welvotec.quanminyao.c;

import android.view.View;

/**
 * 用户登录密码弹出框:取消按钮
 */
class UserPassCancelListener implements View.OnClickListener {

    final UserPassPopup popup;

    UserPassCancelListener(UserPassPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
