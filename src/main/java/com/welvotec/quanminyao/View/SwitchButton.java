/*
 * Draws an on/off toggle from three bitmaps and sizes itself to the background image through
 * setLayoutParams. A tap flips the state and starts a SwitchAnimator thread that steps the slider
 * 5 px every 10 ms between x 10 and 62, passing through STATE_MOVING. A drag instead moves
 * currentX with the finger. onDraw paints the plain on or off picture, or, for STATE_MOVING, a
 * picture split at currentX. When the finger lifts, the listener receives the state as it stands.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welvotec.quanminyao.R;

public class SwitchButton extends View {

	private OnSwitchChangedListener listener;

	// 状态
	public static final int STATE_OFF = 0;
	public static final int STATE_ON = 1;
	/**
	 * A transient state set by SwitchAnimator, which onDraw converts back to on or off after
	 * reading currentX.
	 */
	public static final int STATE_MOVING = 2;

	// 文字
	private String onText = "";
	private String offText = "";
	// 记录当前的开关状态
	private int state = STATE_OFF;

	// 背景图片的宽高
	private int bg_width = 0;
	private int bg_height = 0;
	// 滑块的宽度
	private int src_width = 0;
	// 触摸的初始位置
	private int touchStartX = 0;
	// 当前滑动的位置
	private int currentX = 0;
	// 该值确认当前是否在拖动中
	private boolean isDrag = false;

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	Bitmap bg_src_on;
	Bitmap bg_src_off;
	Bitmap slip_src;

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SwitchButton(Context context) {
		this(context, null);
	}

	private void init() {
		Resources res = getResources();

		bg_src_on = BitmapFactory.decodeResource(res,
				R.drawable.noticeset_yellow_bg);
		bg_src_off = BitmapFactory.decodeResource(res,
				R.drawable.noticeset_white_bg);
		slip_src = BitmapFactory.decodeResource(res,
				R.drawable.noticeset_red_src);

		bg_width = bg_src_off.getWidth();
		bg_height = bg_src_off.getHeight();
		src_width = slip_src.getWidth();
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		// 根据图片的大小，设置当前View的大小
		params.width = bg_width;
		params.height = bg_height;
		super.setLayoutParams(params);
	}

	public void setTexts(String on, String off) {
		onText = on;
		offText = off;
		invalidate();
	}

	public void setStatus(boolean isOpen) {
		if (isOpen) {
			state = STATE_ON;
		} else {
			state = STATE_OFF;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下的时候，记录当前位置
			touchStartX = (int) event.getX();
			break;
		case MotionEvent.ACTION_UP: // 手指抬起时，未拖动则切换状态

			if (isDrag == false) {
				// Math.abs(state - 1) maps 0 to 1 and 1 to 0, and it maps STATE_MOVING (2) to 1.
				state = Math.abs(state - 1);

				// The slider travels from x 10 to 62, and when switching off the ends swap so the
				// animation runs right to left.
				int fromX = 10;
				int toX = 62;
				if (state == STATE_OFF) {
					int temp = fromX;
					fromX = toX;
					toX = temp;
				}

				// 在子线程中执行滑块的移动动画
				SwitchAnimator smoothDraw = new SwitchAnimator(fromX, toX, 1);
				new Thread(smoothDraw).start();
			} else {
				// A drag settles to on or off here, by the midpoint rule of onDraw, so the
				// listener never gets STATE_MOVING.
				state = currentX > (10 + 25) ? STATE_ON : STATE_OFF;
				invalidate();
				isDrag = false;
			}

			if (listener != null) {
				listener.onSwitchChanged(this, state);
			}

			break;
		case MotionEvent.ACTION_MOVE: // 移动的过程中将移动的位置转化为view的坐标位置。

			// 为保证滑动的效果，将位置限定在10到62之间。
			currentX = Math.max((int) event.getX(), 10);
			currentX = Math.min(currentX, 62);

			// Each move that changes x starts a non-animating SwitchAnimator, which only sets
			// STATE_MOVING and posts a redraw at currentX. touchStartX then follows the finger, so
			// repeated events at the same x start no thread.
			if (touchStartX != currentX) {
				isDrag = true;
				SwitchAnimator smoothDraw = new SwitchAnimator(touchStartX,
						currentX, 0);
				new Thread(smoothDraw).start();
				touchStartX = currentX;
			}
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint.setTextSize(14);
		mPaint.setTypeface(Typeface.DEFAULT_BOLD);

		// 处理关状态图片绘制
		if (state == STATE_OFF) {
			// 绘制背景
			drawImage(canvas, null, null, bg_src_on);
			// 绘制滑块
			drawImage(canvas, null, null, slip_src);
			mPaint.setColor(Color.rgb(105, 105, 105));
			// The translate is never restored, but nothing is drawn after it in this branch, so it
			// only places the off text just right of the slider.
			canvas.translate(slip_src.getWidth(), 0);
			canvas.drawText(offText, 0, 20, mPaint);
		}
		// 处理开状态图片的绘制
		else if (state == STATE_ON) {
			// 绘制背景图片
			drawImage(canvas, null, null, bg_src_off);
			// 绘制滑块
			int cc = canvas.save();
			canvas.translate(bg_src_off.getWidth() - slip_src.getWidth(), 0);
			drawImage(canvas, null, null, slip_src);
			mPaint.setColor(Color.WHITE);
			canvas.restoreToCount(cc);
			// 绘制文字
			canvas.drawText(onText, 17, 20, mPaint);

		}
		// 处理移动中图片的绘制
		else if (state == STATE_MOVING) {
			// The state settles before painting, so the next draw shows the plain picture unless
			// the animator sets STATE_MOVING again. The threshold is 35, e.g. currentX 40 settles
			// on STATE_ON.
			state = currentX > (10 + 25) ? STATE_ON : STATE_OFF;

			// 绘制背景图片
			drawImage(canvas, new Rect(0, 0, currentX, bg_height), new Rect(0,
					0, currentX, bg_height), bg_src_off);
			mPaint.setColor(Color.WHITE);
			canvas.drawText(onText, 17, 20, mPaint);

			// 绘制滑块右侧的背景
			{
				int cc = canvas.save();
				canvas.translate(currentX, 0);
				drawImage(canvas, new Rect(currentX, 0, bg_width, bg_height),
						new Rect(0, 0, bg_width - currentX, bg_height),
						bg_src_on);
				canvas.restoreToCount(cc);
			}
			// 绘制滑块右侧的文字
			{
				int cc = canvas.save();
				canvas.clipRect(currentX, 0, bg_width, bg_height);
				canvas.translate(src_width, 0);
				mPaint.setColor(Color.rgb(105, 105, 105));
				canvas.drawText(offText, 0, 20, mPaint);
				canvas.restoreToCount(cc);
			}
			{
				int cc = canvas.save();
				// Shifting left by half the slider width centres the slider on currentX.
				canvas.translate(currentX - slip_src.getWidth() / 2, 0);
				drawImage(canvas, null, null, slip_src);
				canvas.restoreToCount(cc);
			}

		}
	}

	private void drawImage(Canvas canvas, Rect src, Rect dest, Bitmap bitmap) {
		// A null dest draws the bitmap at its own size from the origin, and a null src uses the
		// whole bitmap.
		canvas.drawBitmap(bitmap, src, dest == null ? new Rect(0, 0,
				bitmap.getWidth(), bitmap.getHeight()) : dest, new Paint());
	}

	/**
	 * 对位移进行处理的内部多线程类
	 */
	private class SwitchAnimator implements Runnable {
		private int from;
		private int to;
		private int animate;

		public SwitchAnimator(float x, float f, int animate) {
			this.from = (int) x;
			this.to = (int) f;
			this.animate = animate;
		}

		@Override
		public void run() {
			int flag = 0;
			// Trace from 10 to 62: frames are drawn at 15, 20, ... 55. The flag then reaches 60,
			// within 5 px of the target, so the loop ends and currentX snaps to 62.
			int offSet = (to - from) > 0 ? 5 : -5;

			if (animate != 0) {
				flag = from + offSet;
				int dx = flag - to;

				while (Math.abs(dx) > 5) {
					currentX = flag;
					state = STATE_MOVING;
					postInvalidate();
					flag += offSet;
					dx = flag - to;

					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
				currentX = to;

				state = currentX > (10 + 25) ? STATE_ON : STATE_OFF;
				postInvalidate();
				return;
			}
			// With animate 0 nothing steps. currentX was already set by the touch handler, and
			// only STATE_MOVING and a redraw are posted.
			state = STATE_MOVING;
			postInvalidate();
		}
	}

	public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
		// A null argument is ignored, so this setter cannot clear a listener once one is
		// installed.
		if (listener != null) {
			this.listener = listener;
		}
	}

	public interface OnSwitchChangedListener {
		void onSwitchChanged(SwitchButton v, int state);
	}
}
