/*
 * Builds a popup window from the pop_passwords layout that fills the screen width, wraps its
 * content height, takes focus and has a fully transparent background. A PasswordTouchListener on
 * the root view dismisses the popup when a touch is released above the pop_password view.
 */
package com.welvotec.quanminyao.c;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.welvotec.quanminyao.R;

/**
 * 密码弹出框
 */
public class PasswordPopup extends PopupWindow {

	View contentView;

	public PasswordPopup(Activity activity, View.OnClickListener not) {
		super(activity);

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_passwords, null);

		setContentView(contentView);

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));

		contentView.setOnTouchListener(new PasswordTouchListener(this));
	}

}
