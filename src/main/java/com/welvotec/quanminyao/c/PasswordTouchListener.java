/*
 * Touch handler for PasswordPopup that dismisses it when a touch ends above the pop_password view,
 * and consumes every touch event.
 */
package com.welvotec.quanminyao.c;

import android.view.MotionEvent;
import android.view.View;

import com.welvotec.quanminyao.R;

/**
 * 点密码弹出框上方区域时关闭
 */
class PasswordTouchListener implements View.OnTouchListener {

	final PasswordPopup popup;

	PasswordTouchListener(PasswordPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// E.g. with pop_password's top at 300, releasing at y 120 dismisses the popup, while
		// releasing at y 350 does not.
		int height = popup.contentView.findViewById(R.id.pop_password).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popup.dismiss();
			}
		}
		return true;
	}
}
