/*
 * Scrolls two marquee lines inside a clip spanning the middle 92% of the width.
 * HomeActivity.statusText is drawn in red at 45% height and moves 2 px per draw.
 * HomeActivity.cachedStat is drawn in black at 75% height and moves 4 px per draw. Each line
 * restarts at the right edge once it is fully past the left. tick counts draws, and each onDraw
 * posts run on handler after 20 ms.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.activity.HomeActivity;

public class TextViewTwoNotice extends TextView {
	public int firstX = 0; // the current x positon of the text header
	public int secondX = 0; // the current x positon of the text header
	public int tick = 0;

	int[] noticeImages = { R.drawable.notice1, R.drawable.notice2,
			R.drawable.notice3, R.drawable.notice4, R.drawable.notice5,
			R.drawable.notice6 };

	//定时绘制的线程
	Runnable run = new TwoNoticeBackgroundTask(this);

	//更新显示的handler
	Handler handler = new TwoNoticeHandler(this);

	//画笔
	Paint paint = new Paint();

	
	/**
	 * 文字的裁剪区域
	 * */
	Rect border; 
	
	public TextViewTwoNotice(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xff000000);
		paint.setTextSize(DensityUtil.dpToPx(context, 25));
		Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		paint.setTypeface(font);
		firstX = 0;
		secondX = 0;
		tick = 0;
		
		border = new Rect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Example: a 500 px width clips the text to x 20..480, so a line restarting at 500 slides
		// in from behind the right margin.
		border.set((int)(0.04*canvas.getWidth()), 0, (int)(0.96*canvas.getWidth()), canvas.getHeight());
		canvas.clipRect(border);
		paint.setColor(0xffff0000);
		canvas.drawText(HomeActivity.statusText, firstX,
				canvas.getHeight() * 4.5f / 10, paint);
		paint.setColor(0xff000000);

		canvas.drawText(HomeActivity.cachedStat, secondX,
				canvas.getHeight() * 7.5f / 10, paint);
		firstX -= 2;
		secondX -= 4;
		tick++;
		if (-firstX > paint.measureText(HomeActivity.statusText)) {
			firstX = canvas.getWidth();
		}

		if (-secondX > paint.measureText(HomeActivity.cachedStat)) {
			secondX = canvas.getWidth();
		}
		handler.postDelayed(run, 20);
	}
}
