/*
 * Edit text that ignores typeface changes and offers setHit, which sets a hint with a fixed text
 * size.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.welvotec.quanminyao.Tools.DensityUtil;

/**
 * 
 * 提供设置hint的方法
 *
 */
public class BrandEditText extends EditText {

	public BrandEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Empty override, so any typeface and style passed in are discarded.
	 */
	@Override
	public void setTypeface(Typeface tf, int style) {
	}
	
	public BrandEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BrandEditText(Context context) {
		super(context);

	}

	/**
	 * Sets msg as the hint with one AbsoluteSizeSpan over its whole length. The size is 20 passed
	 * through DensityUtil.dipToPx and then pxToDip, and the span's true flag reads it as dip.
	 */
	public void setHit(String msg) {

		SpannableString ss = new SpannableString(msg);
		int px = DensityUtil.dipToPx(getContext(),20.0F);
		int t = DensityUtil.pxToDip(getContext(),px);
		AbsoluteSizeSpan asp = new AbsoluteSizeSpan(t, true);
		ss.setSpan(asp, 0, ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The hint is set as a SpannedString copy of the span-bearing text.
		SpannedString ss1 = new SpannedString(ss);
		setHint(ss1);
	}

}
