/*
 * Confirm-button handler for DialogUtils dialogs.
 */
package com.welvotec.quanminyao.engine;

import android.view.View;

class DialogSureListener implements View.OnClickListener {
    private final DialogUtils.DialogCallback callback;
    private final String buttonText;

    DialogSureListener(String buttonText, DialogUtils.DialogCallback callback){
        this.buttonText = buttonText;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // 没有取消按钮时由确定按钮关闭对话框
        if (this.buttonText.equals("")) {
            DialogUtils.dialog.dismiss();
        }
        callback.onConfirm();
    }
}
