package com.welvotec.quanminyao.View;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Random;

/**
 * Every draw posts run after 200 ms, so each redraw schedules one more post on colorHandler.
 */
public class TextViewShan extends TextView {
	/**
	 * Seven fully opaque ARGB colours.
	 */
	int[] colors = new int[] { 0xff0000ff, 0xff00ff00, 0xffff0000, 0xffff9600,
			0xffff00ff, 0xff00ffff, 0xff000000, };

	Random ran = new Random();

	int colorIndex = 0;

	public boolean running = false;

	// 控制颜色变化的线程
	Runnable run = new ShanBlinkTask(this);

	// 控制TextView重绘的handler
	Handler colorHandler = new ShanColorHandler(this);

	public TextViewShan(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		colorHandler.postDelayed(run, 200);
		super.onDraw(canvas);
	}

}
