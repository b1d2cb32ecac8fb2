/*
 * Stores the given context and sets the held dialog's content view to the dialog_passwords layout.
 */
package com.welvotec.quanminyao.c;

import android.app.Dialog;
import android.content.Context;

import com.welvotec.quanminyao.R;

/**
 * 密码对话框
 */
public class PasswordDialog {

	Context context;
	Dialog dialog;

	public void setupDialog(Context context) {
		this.context = context;
		dialog.setContentView(R.layout.dialog_passwords);
	}

}
