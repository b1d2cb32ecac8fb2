/*
 * Touch handler for UserPassPopup that closes it when a touch is released above the pop_title
 * view, consuming every touch.
 */
package com.welvotec.quanminyao.c;

import android.view.MotionEvent;
import android.view.View;

import com.welvotec.quanminyao.R;

/**
 * 用户登录密码弹出框触摸：点标题上方区域时关闭
 */
class UserPassTouchListener implements View.OnTouchListener {

    final UserPassPopup popup;

    UserPassTouchListener(UserPassPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // E.g. with pop_title's top at 200, releasing at y 80 dismisses the popup, while releasing
        // at y 260 keeps it open.
        int height = popup.contentView.findViewById(R.id.pop_title).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }
        return true;
    }
}
