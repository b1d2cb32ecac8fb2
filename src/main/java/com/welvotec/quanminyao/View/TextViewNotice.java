/*
 * Scrolls HomeActivity.cachedStat as a marquee. Each onDraw draws the text at scrollX and moves it
 * 4 px left, then posts run on handler 20 ms later as the next step of the cycle.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.activity.HomeActivity;

public class TextViewNotice extends TextView {

	int scrollX = 0; // the current x positon of the text header
	
	//定时绘制控件的线程
	Runnable run = new NoticeInvalidateTask(this);

	//handler:调用子线程绘制控件
	Handler handler = new NoticeHandler(this);

	//画笔:用于绘制文字和颜色
	Paint paint = new Paint();
	
	public TextViewNotice(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xff000000);
		paint.setTextSize(DensityUtil.dpToPx(context, 25));
		Typeface font = Typeface.create(Typeface.SANS_SERIF,
				Typeface.BOLD);     
		paint.setTypeface(font);  
		scrollX = 0;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		//由右向左绘制整段文字，y坐标为控件高度的十分之八。
		canvas.drawText(HomeActivity.cachedStat, scrollX, (canvas.getHeight() * 8) / 10, paint);

		//向左滚动，文字完全移出后从右侧重新开始
		scrollX -= 4;
		// Once the whole text has passed the left edge, e.g. a 300 px text at scrollX -304, it
		// restarts at the right edge.
		if (-scrollX > paint.measureText(HomeActivity.cachedStat))
			scrollX = canvas.getWidth();
		
		//20毫秒后再次重绘
		handler.postDelayed(run, 20);
	}
}
