/*
 * Shows confirm dialogs and a loading indicator, keeping each in a static field so any code can
 * dismiss it later. Each show call replaces the stored dialog, so dismissDialog and the button
 * listeners act only on the newest one. The progress dialog is created once and reused until
 * dismissProgress clears it. Failures in either are swallowed without output.
 */
package com.welvotec.quanminyao.engine;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.CustomProgressDialog;

public class DialogUtils {

	public interface DialogCallback {
		public void onConfirm();
	}

	public static Dialog dialog;
	public static CustomProgressDialog progressDialog;

	/**
	 * Uses the default labels "确定" and "取消".
	 */
	public static void showDialog(Context context, String message,
			DialogCallback callback) {
		showDialogWithButtons(context, message, callback, "确定", "取消");
	}

	public static void showDialogWithButtons(Context context, String message,
			DialogCallback callback, String buttonSure, String buttonCancel) {
		try {
			View view = View.inflate(context, R.layout.dialog, null);
			((TextView) view.findViewById(R.id.textview_dialog_msg))
					.setText(message);
			TextView buttonCancelTextView = ((TextView) view
					.findViewById(R.id.textview_dialog_cancel));
			// An empty cancel label hides the cancel button and the view_dialog view. A null label
			// throws here, and the catch leaves no dialog shown.
			if (buttonCancel.equals("")) {
				view.findViewById(R.id.textview_dialog_cancel).setVisibility(
						View.GONE);
				view.findViewById(R.id.view_dialog).setVisibility(View.GONE);
			} else {
				buttonCancelTextView.setText(buttonCancel);
			}
			TextView buttonSureTextView = ((TextView) view
					.findViewById(R.id.textview_dialog_sure));
			buttonSureTextView.setText(buttonSure);
			buttonSureTextView.setOnClickListener(new DialogSureListener(
					buttonCancel, callback));
			buttonCancelTextView.setOnClickListener(new DialogCancelListener());
			dialog = new Dialog(context, R.style.MyDialog);
			dialog.setContentView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Not cancelable, so the back key does not close it; only the buttons do.
			dialog.setCancelable(false);
			dialog.show();
		} catch (Exception e) {
		}
	}

	public static void showTitledDialog(Context context, String title,
			String msg, DialogCallback callback) {
		// Example: title "Error" and msg "x" give the text "Error:\nx".
		showDialogWithButtons(context, title + ":\n" + msg, callback, "确定",
				"取消");
	}

	public static void showDialogNoCancel(Context context, String msg,
			DialogCallback callback) {
		// Empty cancel label: one button, which also closes the dialog.
		showDialogWithButtons(context, msg, callback, "确定", "");

	}

	public static void showDialogWithSure(Context context, String msg,
			DialogCallback callback, String sure) {
		showDialogWithButtons(context, msg, callback, sure, "");
	}

	public static void showDialogCustomSure(Context context, String sure,
			String msg, DialogCallback callback) {
		showDialogWithButtons(context, msg, callback, sure, "取消");
	}

	public static void dismissDialog() {
		try {
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
		} catch (Exception e) {
		}
	}

	public static void showProgress(Context context, String msg) {
		try {
			// The message is set only when the dialog is created; a later call with another msg
			// while one exists keeps the old text.
			if (progressDialog == null) {
				progressDialog = CustomProgressDialog.show(context);
				progressDialog.setLoadingMessage(msg);
			}
			progressDialog.show();
		} catch (Exception e) {
		}

	}

	public static void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				// Clearing the field makes the next showProgress build a new dialog with that
				// call's context.
				progressDialog = null;
			}
		} catch (Exception e) {
		}

	}

}
