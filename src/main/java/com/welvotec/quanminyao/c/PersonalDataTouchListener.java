/*
 * Touch handler for PersonalDataPopup that closes it when a touch is released above the pop_layout
 * view, and consumes every touch.
 */
package com.welvotec.quanminyao.c;

import android.view.MotionEvent;
import android.view.View;

import com.welvotec.quanminyao.R;

/**
 * 触摸个人资料弹出框上方区域时关闭
 */
class PersonalDataTouchListener implements View.OnTouchListener {

    final PersonalDataPopup popup;

    PersonalDataTouchListener(PersonalDataPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // E.g. with pop_layout's top at 400, releasing at y 250 dismisses the popup, while
        // releasing at y 450 leaves it open.
        int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }
        return true;
    }
}
