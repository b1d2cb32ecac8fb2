/*
 * Click listener that dismisses the PersonalDataPopup it was built with; that popup attaches one
 * to its remove button.
 */
package com.welvotec.quanminyao.c;

import android.view.View;

/**
 * 关闭个人资料弹出框
 */
class DismissOnClickListener implements View.OnClickListener {

    final PersonalDataPopup popup;

    DismissOnClickListener(PersonalDataPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
