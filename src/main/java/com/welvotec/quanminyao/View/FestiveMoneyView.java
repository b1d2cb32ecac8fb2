/*
 * Runs a coin-flicking mini-game on a SurfaceView. When the surface is created, initGame sizes the
 * bitmaps and sprites, shuffles the wish phrases, starts a drawing thread and sends message 1 to
 * the given handler. That thread calls drawFrame, then sleeps 10 ms, until release clears running.
 * Each frame clears the canvas, draws the bouncing pointer and the guide line, moves the flicked
 * coin and checks whether it hit the pointer. A hit plays a sound and spawns a floating wish
 * phrase. Touch input reaches the coin only after enableTouch.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.SoundPoolTools;
import com.welvotec.quanminyao.effect.BouncingBitmap;
import com.welvotec.quanminyao.effect.FlickBall;
import com.welvotec.quanminyao.effect.FloatingText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class FestiveMoneyView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {

	int height;
	int width;
	Canvas canvas; // Canvas for this view
	Paint linePaint;// Paint for the coins and the guide line
	Paint coinPaint;
	Thread thread;
	public String text;
	public SoundPoolTools sound;// Sound manager
	Bitmap smallCoin;// Coin images
	Bitmap bigCoin;// Coin images

	BouncingBitmap pointer;// Indicator
	float lineY;// Vertical coordinate of the guide line

	FlickBall coin;// Coin flicked by the user

	List<FloatingText> floatingTexts;
	Path path;
	/**
	 * Written on the UI thread by release and read by the drawing thread's loop, hence volatile.
	 */
	volatile boolean running = false; // Whether it is running

	public static final int MODE_DRAW = 1;
	public static final int MODE_TOUCH = 2;

	Handler handler;
	SurfaceHolder holder;

	Random random;

	/**
	 * A shuffled copy of phrases that wishIndex walks through, so every phrase shows once before
	 * the list is reshuffled.
	 */
	List<String> wishes = new ArrayList<String>();
	int wishIndex = 0;
	String[] phrases = new String[] { "大吉大利", "五福临门", "四季平安", "心想事成",
			"吉祥如意", "吉庆有余", "年年有余", "花开富贵", "金玉满堂", "竹报平安", "招财进宝",
			"满堂富贵", "迎春纳福", "富贵有余", "福星高照", "开岁百福", "事事顺心", "添福增寿",
			"恭贺新禧", "万事如意", "恭喜发财", "岁岁平安", "年年好运来", "有钱随便花", "变身小公举",
			"淋场红包雨", "颜值爆表", "收养陆虎悍马", "我上头条", "刮出1888", "数钱手抽筋", "有钱任性",
			"有钱却低调", "变身红包收割机", "财神爷翻你牌子", "买买买不看价", "打飞的上班",
			"只用土豪金", "买买买", "吃饭点厨子", "股市涨停", "花五百万买彩票", "驴包当购物袋",
			"duang来套大房子", "用钱铺床", "身体强壮", "所有愿望都实现", "世界大大我去看看",
			"走上人生巅峰", "迅速脱单", "逢考必过", "变身学霸", "hold住全场", "有钱有钱有钱",
			"财富滚滚来", "有颜有钱", "变身千手观音", "家人平安", "车房通通到位", "完美", "被男神壁咚",
			"变成有钱人", "红包撸到手软", "美的不要不要的", "新年对上象", "生意兴隆", "好事连连",
			"家人健康", "国泰民安", "世界和平", "喜从天降", "时来运转", "越来越帅", "越来越漂亮" };

	boolean touchEnabled = false;

	public FestiveMoneyView(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		holder = getHolder();
		holder.addCallback(this);
		random = new Random();
	}

	public void run() {
		while (running) {
			drawFrame();
			sleep(10);
		}
	}

	public void release() {
		if (sound != null) {
			sound.release();
			sound = null;
		}
		running = false;
	}

	public void sleep(long a) {
		try {
			Thread.sleep(a);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// Called when the surface changes
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	// Called when the surface is created
	public void surfaceCreated(SurfaceHolder holder) {
		// surfaceCreated can fire again while the loop is still running, and this check keeps a
		// second drawing thread from starting.
		if (!running) {
			initGame();// initiate
		}

	}

	// When it destroys
	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
	}

	// initiate.
	private void initGame() {

		// Sizes come from getWidth and getHeight, so the view must already be laid out, and all
		// later geometry derives from them.
		height = getHeight();
		width = getWidth();

		linePaint = new Paint();
		linePaint.setColor(0xff8a0000);
		linePaint.setTextSize(100);
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setStrokeWidth(10);

		path = new Path();

		coinPaint = new Paint();
		coinPaint.setAntiAlias(true);
		coinPaint.setColor(0xffffff00);
		coinPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		coinPaint.setStrokeWidth(3);
		coinPaint.setTextSize(50);

		running = true;
		sound = new SoundPoolTools(getContext());
		Bitmap tmpBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.gamenewyear_money_money);
		// The big coin is scaled to half the view width and the small one to a twelfth, e.g. 540
		// px and 90 px for a 1080 px wide view.
		bigCoin = DensityUtil.scaleBitmap(tmpBitmap, (1f * width / 2) / tmpBitmap.getWidth());

		tmpBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.gamenewyear_money_small_money);
		smallCoin = DensityUtil.scaleBitmap(tmpBitmap, (1f * width / 12) / tmpBitmap.getWidth());

		sound.loadSound(R.raw.newyear_ling);

		pointer = new BouncingBitmap();
		pointer.init(getContext(), width, height, bigCoin.getWidth(),
				bigCoin.getHeight());
		// The guide line sits at 19/20 of the height in integer arithmetic, e.g. 1900 for a 2000
		// px tall view.
		lineY = height * 19 / 20;
		coin = new FlickBall();
		coin.init(getContext(), width, height, smallCoin.getWidth() / 2);
		coin.posX = width / 2;
		// The coin starts centred horizontally and resting on the line, e.g. 1900 - 90/2 = 1855
		// for a 90 px coin.
		coin.posY = lineY - smallCoin.getHeight() / 2;

		floatingTexts = new ArrayList<FloatingText>();

		// The list is refilled with the phrases on every initGame call, then shuffled.
		wishes.clear();
		wishIndex = 0;
		for (int i = 0; i < phrases.length; i++) {
			wishes.add(phrases[i]);
		}
		Collections.shuffle(wishes);

		// Start the drawing thread
		new Thread(this).start();

		handler.sendEmptyMessage(1);

	}

	// Draws one frame
	public void drawFrame() {
		// Locking on the holder keeps frames from overlapping. Exceptions, such as a null canvas
		// when the surface is gone, are printed rather than ending the loop, and unlock only
		// happens for a non-null canvas.
		synchronized (holder) {
			try {
				canvas = holder.lockCanvas();
				// The order sets the layering: the background is cleared first, and floating texts
				// are drawn last so they appear on top.
				clearCanvas();
				drawPointer();
				drawGuideLine();
				checkHit();
				drawFloatingTexts();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (canvas != null)
					holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	// Clear canvas
	public void clearCanvas() {
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
	}

	private void drawPointer() {
		pointer.draw(getContext(), canvas, bigCoin, linePaint);
	}

	private void drawGuideLine() {
		int startX = width / 5;
		int endX = width * 4 / 5;
		canvas.drawLine(startX, lineY, endX, lineY, linePaint);
	}

	private void checkHit() {
		coin.draw(canvas, smallCoin, linePaint);
		// A hit needs the coin within a tenth of the pointer's sprite width both of the pointer's
		// x and of the fixed height 23/60 of the big coin's height. For example, with spriteWidth
		// 540 both gaps must be under 54 px.
		if (Math.abs(coin.posX - pointer.posX) < pointer.spriteWidth / 10.0f
				&& Math.abs(coin.posY - (bigCoin.getHeight() * 23 / 60)) < pointer.spriteWidth / 10.0f) {
			// hit
			coin.reset();
			sound.playDefault(1);

			FloatingText floatingText = new FloatingText();
			floatingText.init(getContext(), width / 2, height / 2, 1,
					wishes.get(wishIndex));
			// After a hit the index advances, and after the last phrase the list is reshuffled and
			// restarted, so each round comes in a new order.
			wishIndex++;
			if (wishIndex >= wishes.size()) {
				Collections.shuffle(wishes);
				wishIndex = 0;
			}
			floatingTexts.add(floatingText);
		}
	}

	private void drawFloatingTexts() {
		// Removing a dead entry shifts the next one into slot i, so i-- keeps it from being
		// skipped.
		for (int i = 0; i < floatingTexts.size(); i++) {
			if (floatingTexts.get(i).isAlive()) {
				floatingTexts.get(i).draw(canvas, 1, coinPaint);
			} else {
				floatingTexts.remove(i);
				i--;
			}
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		// The event is consumed (true) even before enableTouch, so views behind this one never
		// receive touches.
		if (touchEnabled)
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				coin.touchDown(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_UP:
				coin.touchUp();
				break;
			case MotionEvent.ACTION_MOVE:
				coin.touchMove(event.getX(), event.getY());
				break;
			}

		return true;
	}

	public void enableTouch() {
		touchEnabled = true;
	}
}
