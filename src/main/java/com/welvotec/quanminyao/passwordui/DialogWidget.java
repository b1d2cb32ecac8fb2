/*
 * A Dialog that shows a caller-supplied View and stretches its window to the full display width
 * and to the display height less 60 pixels. The content and the cancel-on-outside-touch flag are
 * stored by the constructors or setters. Both are applied only in onCreate, so they must be set
 * before the dialog is first created. The two-argument Activity constructor uses the
 * R.style.MyDialog theme.
 */
package com.welvotec.quanminyao.passwordui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.welvotec.quanminyao.R;

public class DialogWidget extends Dialog {
	Activity activity;
	private View content;
	/**
	 * Defaults to true, so touches outside close the dialog unless a constructor or setter turns
	 * this off.
	 */
	private boolean cancelOnTouchOutside = true;


	public DialogWidget(Activity activity,View content) {
		super(activity, R.style.MyDialog);
		this.activity = activity;
		this.content = content;
	}
	public DialogWidget(Activity activity,View content,int custom) {
		super(activity,custom);
		this.activity = activity;
		this.content = content;
	}
	public DialogWidget(Activity activity,View content,int custom,boolean cancelOnTouchOutside) {
		super(activity,custom);
		this.activity = activity;
		this.content = content;
		this.cancelOnTouchOutside = cancelOnTouchOutside;
	}
	

	public View getContent() {
		return content;
	}

	public void setContent(View content) {
		this.content = content;
	}
	

	public boolean isCancelOnTouchOutside() {
		return cancelOnTouchOutside;
	}
	
	public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
		this.cancelOnTouchOutside = cancelOnTouchOutside;
	}

	public DialogWidget(Context context, int theme) {
		super(context, theme);
	}

	public DialogWidget(Context context) {
		// Theme 0 makes Dialog use the default dialog theme. This constructor and the one above
		// leave activity and content unset; the content can be given later through setContent.
		this(context, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no content, for example from a Context constructor without setContent, no content
		// view is set here.
		if (content != null) {
			setContentView(content);
		}
		setCanceledOnTouchOutside(cancelOnTouchOutside);
		
		// Sizes are in pixels from the window's display. A 1080×1920 display gives a 1080×1860
		// window.
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		WindowManager.LayoutParams params =getWindow().getAttributes();

		params.width = width;
		params.height = height - 60;

		getWindow().setAttributes(params);

	}

	
}
