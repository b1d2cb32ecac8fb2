/*
 * A TextView whose canvas is turned 45 degrees clockwise about its measured centre before the
 * normal text drawing runs.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotateTextView extends TextView {

	public RotateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.rotate(45.0F, this.getMeasuredWidth() / 2,
				this.getMeasuredHeight() / 2);
		super.onDraw(canvas);
	}
}
