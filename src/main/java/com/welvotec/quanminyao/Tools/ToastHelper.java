package com.welvotec.quanminyao.Tools;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welvotec.quanminyao.R;

/**
 * Toast助手
 *
 */
public class ToastHelper {

	/**
	 * One shared Toast and TextView are reused, so each call only replaces the text. Both are
	 * built with the application context of the first caller.
	 */
	public static Toast toast;
	public static TextView toastText;

	public static void showToast(Context context, String toastString) {
		if (toast == null) {
			toast = new Toast(context.getApplicationContext());
		}
		if (toastText == null) {
			View toastView = View.inflate(context.getApplicationContext(), R.layout.toast, null);
			toastText = (TextView) toastView.findViewById(R.id.textview_toast);
			toast.setView(toastView);
		}
		toastText.setText(toastString);
		toast.show();
	}

	public static void showToastAtCenter(Context context, String str, int duration) {
		// Builds a new centered toast on each call, separate from the shared one.
		Toast toast = new Toast(context);
		View view = View.inflate(context, R.layout.toast, null);
		TextView tx = (TextView) view.findViewById(R.id.textview_toast);
		tx.setText(str);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(duration);
		toast.setView(view);
		toast.show();
	}
}
