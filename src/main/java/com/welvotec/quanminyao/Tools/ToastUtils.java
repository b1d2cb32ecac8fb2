/*
 * Shows a toast built in code: a horizontal row holding an icon, then white text, on an opaque
 * background color, placed 100 pixels above the bottom edge.
 */
package com.welvotec.quanminyao.Tools;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义Toast
 *
 *
 */
public class ToastUtils {

	public static void showCustomToast(Context context, int imgId,
			String content, int time) {

		Toast toast = new Toast(context);

		// time goes to setDuration as given, so callers pass one of Toast's duration constants.
		toast.setDuration(time);
		toast.setGravity(Gravity.BOTTOM, 0, 100);
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.CENTER_VERTICAL);

		ImageView view = new ImageView(context);
		view.setImageResource(imgId);
		ll.addView(view);
		TextView textView = new TextView(context);
		textView.setText(content);
		textView.setTextColor(Color.WHITE);
		ll.addView(textView);
		// The colour literal has an alpha of ff, so the background is fully opaque.
		ll.setBackgroundColor(0xff33cccc);
		toast.setView(ll);
		toast.show();
	}

}
