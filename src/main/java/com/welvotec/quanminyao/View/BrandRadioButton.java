/*
 * Radio button whose text has each digit made bold through HTML parsing, and which ignores
 * typeface changes.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class BrandRadioButton extends RadioButton {

	public BrandRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BrandRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BrandRadioButton(Context context) {
		super(context);

	}

	/**
	 * Empty override, so any typeface and style passed in are discarded.
	 */
	@Override
	public void setTypeface(Typeface tf, int style) {
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		// Each digit is wrapped as <b>digit</b> before HTML parsing, so "3 days" becomes "<b>3</b>
		// days". The text goes through toString, so any spans on the incoming text are lost, and
		// other markup or entities in it are parsed too.
		CharSequence s =Html.fromHtml(text.toString().replace("0", "<b>0</b>").toString()
		.replace("1", "<b>1</b>").toString()
		.replace("2", "<b>2</b>").toString()
		.replace("3", "<b>3</b>").toString()
		.replace("4", "<b>4</b>").toString()
		.replace("5", "<b>5</b>").toString()
		.replace("6", "<b>6</b>").toString()
		.replace("7", "<b>7</b>").toString()
		.replace("8", "<b>8</b>").toString()
		.replace("9", "<b>9</b>")
				
				);
		super.setText(s, type);
	}
}
