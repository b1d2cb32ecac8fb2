/*
 * Runs a tilt-driven ball game on a SurfaceView: accelerometer events move the balls, a render
 * thread redraws them about every 16 ms, and a black ball drifts toward the red one. The balls
 * list holds the black ball at index 0, the red at 1, ballCount white balls, then type2Count blue
 * balls; sensor callbacks and drawing both lock that list. surfaceCreated runs initGame, which
 * scales the bitmaps and starts the thread. startRound must then run before any ball appears or
 * moves, and stop() ends the thread and releases sensor and sound.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.SoundPoolTools;
import com.welvotec.quanminyao.sprite.Sprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RollingBallView extends SurfaceView implements SensorEventListener, SurfaceHolder.Callback , Runnable {
	SurfaceHolder holder;
	Canvas canvas;
	Bitmap redBall;
	Bitmap whiteBall;
	Bitmap blackBall;
	Bitmap blueBall;
	Paint paint;
	Handler handler;
	int viewWidth;
	int viewHeight;
	/**
	 * Read by the render thread and written by initGame and stop(), which may run on other
	 * threads, hence volatile.
	 */
	volatile boolean running = false;
	Thread thread;
	Map<Integer, Integer> idMap = new HashMap<Integer, Integer>();
	/**
	 * Order matters: index 0 black, 1 red, then whites, then the blues as the last type2Count
	 * entries; moveBalls and the win check rely on it.
	 */
	List<Sprite> balls = new ArrayList<Sprite>();
	SoundPoolTools soundPool;
	Random random;
	private SensorManager sensorManager = null;
	Sensor accelerometer = null;
	/**
	 * False while no round is laid out and after a win; onSensorChanged drops events until
	 * startRound sets it.
	 */
	boolean layoutReady = false;
	int ballCount;
	/**
	 * Number of blue balls; they sit at the end of balls, move at speed 2.5 and restart the round
	 * when captured.
	 */
	int type2Count = 0;

	/**
	 * Used whole for sideways nudges around a blocking ball and halved for the fallback step in
	 * moveBalls.
	 */
	float step = 2;// 移动的步长
	/**
	 * Pixels per 1 dp as given by DensityUtil.dipToPx; alignCueBall moves the black ball this far
	 * per sensor event.
	 */
	float density;

	/**
	 * The accelerometer listener is registered only here; stop() unregisters it and nothing in
	 * this class registers it again.
	 */
	public RollingBallView(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		holder = getHolder();
		holder.addCallback(this);
		random = new Random();
		// 获取传感器管理对象
		sensorManager = (SensorManager) getContext().getSystemService(
				getContext().SENSOR_SERVICE);
		// 获取加速度传感器
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// 注册传感器监听器，更新频率为游戏频率
		sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public void run() {
		// Sleeps a fixed 16 ms after each frame, about 60 frames per second when drawing is fast;
		// the loop ends at the first check after running turns false.
		while (running) {
			this.drawFrame();
			pause(16);
		}
	}

	public void stop() {
		running = false;
		sensorManager.unregisterListener(this);
		// A thread joining itself would wait forever, so the join is skipped when stop() runs on
		// the render thread; otherwise it waits for the last frame so soundPool is not released
		// while drawBalls may still use it.
		if (thread != null && thread != Thread.currentThread()) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

	/**
	 * An interrupt only cuts one sleep short; the render loop continues until running is false.
	 */
	public void pause(long mSeconds) {
		try {
			Thread.sleep(mSeconds);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A surface created again while the thread still runs does not start a second thread.
		if (!running) {
			initGame();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	private void initGame() {
		// Sizes are read once here; surfaceChanged does nothing, so later size changes are not
		// picked up.
		viewHeight = getHeight();
		viewWidth = getWidth();
		paint = new Paint();
		paint.setColor(0xFFF2AC26);
		paint.setTextSize(100);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(10);
		// Sends what 0 to the owner's handler; if that handler runs on this callback's thread, it
		// sees the message only after the bitmaps below exist.
		handler.sendEmptyMessage(0);

		Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.gunqiu_red);
		// Factor = viewWidth / 12 / source width, e.g. 1080 / 12 / 180 = 0.5; white and blue
		// divide by 14 and black by 7.
		float scale = viewWidth * 1f / 12 / srcBitmap.getWidth();
		redBall = DensityUtil.scaleBitmap(srcBitmap, scale);

		srcBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.gunqiu_white);
		scale = viewWidth * 1f / 14 / srcBitmap.getWidth();
		whiteBall = DensityUtil.scaleBitmap(srcBitmap, scale);

		srcBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.gunqiu_black);
		scale = viewWidth * 1f / 7 / srcBitmap.getWidth();
		blackBall = DensityUtil.scaleBitmap(srcBitmap, scale);

		srcBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.gunqiu_blue);
		scale = viewWidth * 1f / 14 / srcBitmap.getWidth();
		blueBall = DensityUtil.scaleBitmap(srcBitmap, scale);
		soundPool = new SoundPoolTools(getContext());
		soundPool.loadSound(R.raw.red_a);
		soundPool.loadSound(R.raw.red_b);
		soundPool.loadSound(R.raw.white_a);
		density = DensityUtil.dipToPx(getContext(), 1f);
		// Set before the thread starts so its first while check passes.
		running = true;
		thread = new Thread(this);
		thread.start();
	}

	public void drawFrame() {
		// lockCanvas returns null when the surface is not available; clearCanvas then throws, the
		// catch logs it and the null check skips the post, so that frame is dropped.
		synchronized (holder) {
			try {
				canvas = holder.lockCanvas();
				clearCanvas();
				drawBalls();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (canvas != null)
					holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	public void clearCanvas() {
		// CLEAR mode sets every pixel to transparent, wiping the previous frame before the balls
		// are redrawn.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	}

	public void drawBalls() {
		// Holds the same lock as onSensorChanged so positions do not change mid-frame; captures
		// are resolved before each ball is drawn.
		synchronized (balls) {
		   for (int i = 0; i < balls.size(); i++) {
			   if(i >0){
				float moveX1 =  balls.get(0).x;
				float moveY1 =  balls.get(0).y;
				float halfSize = balls.get(0).halfSize;
				// Cheap box test first; the circle test uses only the black ball's half size, so a
				// ball counts as captured when its centre is inside the black ball. Example:
				// halfSize 77, offsets 60 and 40 give 3600 + 1600 = 5200 < 5929.
				if(Math.abs(balls.get(i).x - moveX1)<halfSize&&Math.abs(balls.get(i).y - moveY1)<halfSize){
				   float x1 = balls.get(i).x;
				   float y1 = balls.get(i).y;
				   if((Math.abs(x1 - moveX1)* Math.abs(x1 - moveX1)+ Math.abs(y1 - moveY1)* Math.abs(y1 - moveY1))<(halfSize*halfSize)){
					// 与第一个球相撞
					   if (balls.get(i).level == 0) {
							// Red captured. If only black, red and the blues remain (all whites
							// gone), the red is removed, what 1 is posted and moves stop;
							// otherwise the round restarts. Example: ballCount 3, type2Count 2
							// starts with 7 balls and reaches 4 after three white captures.
							if (this.balls.size() == type2Count+2) {
								soundPool.playDefault(1);
								this.balls.remove(1);
								handler.sendEmptyMessage(1);
								layoutReady = false;	
								// The red sat at index 1, so stepping i back makes the next pass
								// read the ball that moved into that slot.
								i--;
								continue;
							} else {
								soundPool.playDefault(2);
								// startRound clears and refills balls while this loop runs, so the
								// remaining iterations walk the new layout.
								this.startRound(ballCount, type2Count);
							}
						} else if (balls.get(i).level == 2) {
							// A blue capture always restarts the round with the same counts.
							this.startRound(ballCount, type2Count);
							soundPool.playDefault(2);
						} else {
							soundPool.playDefault(3);
							// A white capture just removes that ball; stepping i back keeps the
							// ball shifted into slot i from being skipped.
							balls.remove(i);
							i--;// 因为被remove了
						}				   
				   }
				}
			   }
				// Each level maps to its own bitmap; any other level draws nothing.
				switch (balls.get(i).level) {
				case -1:
					balls.get(i).draw(getContext(), canvas, blackBall, paint);
					break;
				case 0:
					balls.get(i).draw(getContext(), canvas, redBall, paint);
					break;
				case 1:
					balls.get(i).draw(getContext(), canvas, whiteBall, paint);
					break;
				case 2:
					balls.get(i).draw(getContext(), canvas, blueBall, paint);
					break;
				default:
					break;
				}

			}
		}

	}

	/**
	 * Lays out a fresh round: black first, red inserted at index 1, then whites and blues
	 * appended, each at a random free spot. layoutReady stays false while the list is rebuilt so
	 * sensor moves wait, and turns true at the end.
	 */
	public void startRound(int ballCount, int type2Count) {
		layoutReady = false;
		this.ballCount = ballCount;
		this.type2Count = type2Count;
		balls.clear();

		// findCollision starts at index 1; placeBall keeps red and white balls out of ball 0 itself.
		placeBall(-1, 0);
		placeBall(0, 1);
		// Passing the current size as ignore names an index not yet in the list, so no ball is
		// skipped in the overlap test.
		for (int i = 0; i < ballCount; i++) {
			placeBall(1, balls.size());
		}
		for (int i = 0; i < type2Count; i++) {
			placeBall(2, balls.size());
		}
		this.layoutReady = true;
	}

	private void placeBall(int level, int ignore) {
		Sprite ball = new Sprite();
		Bitmap bitmap = whiteBall;
		switch (level) {
		case -1:
			bitmap = blackBall;
			break;
		case 0:
			bitmap = redBall;
			break;
		case 1:
			bitmap = whiteBall;
			break;
		case 2:
			bitmap = blueBall;
			break;
		default:
			break;
		}

		ball.level = level;
		// nextInt(view size − bitmap size) + half the bitmap keeps the whole ball on screen;
		// nextInt throws if the view is not larger than the bitmap. Example: view 1080, ball 90
		// gives centres from 45 to 1034.
		ball.x = random.nextInt(this.viewWidth - bitmap.getWidth())
				+ bitmap.getWidth() / 2;
		ball.y = random.nextInt(this.viewHeight - bitmap.getHeight())
				+ bitmap.getHeight() / 2;
		// Half the width serves as the radius in every collision test.
		ball.halfSize = bitmap.getWidth() / 2;
		int success = findCollision(ball.x, ball.y, ball.halfSize, ignore);
		// Red and white balls must also start with their centre outside the black ball, which
		// findCollision never checks since it begins at index 1.
		if (success == -2 && (level == 0 || level == 1)) {
			Sprite black = balls.get(0);
			float dx = ball.x - black.x;
			float dy = ball.y - black.y;
			if (dx * dx + dy * dy < black.halfSize * black.halfSize) {
				success = -1;
			}
		}
		// Any clash retries by recursion with new random coordinates until a free spot turns up.
		if (success != -2) {
			placeBall(level, ignore);
		} else {
			if (level == 0) {
				// The red ball always goes to index 1, the slot drawBalls, moveBalls and
				// alignCueBall treat as red.
				balls.add(1, ball);
			} else {
				balls.add(ball);
			}
		}
	}

	/**
	 * Returns -1 when the circle would cross a view edge, the index of the first overlapping ball
	 * from 1 up (skipping ignore), or -2 when the spot is free. Overlap means the centre distance
	 * is below the sum of the half sizes: half sizes 45 and 38 with centres 80 px apart give 6400
	 * < 6889, a hit.
	 */
	private int findCollision(float x, float y, float halfSize, int ignore) {
		// if out bounds
		if ((x < halfSize) || (x > this.viewWidth - halfSize)
				|| (y < halfSize) || (y > this.viewHeight - halfSize))
			return -1;
		for (int i = 1; i < this.balls.size(); i++) {
			if (i == ignore)
				continue;
			if (Math.abs(this.balls.get(i).x - x) < this.balls.get(i).halfSize
					+ halfSize
					&& Math.abs(this.balls.get(i).y - y) < this.balls.get(i).halfSize
							+ halfSize) {
				float x1 = this.balls.get(i).x;
				float y1 = this.balls.get(i).y;
				float halfSize1 = this.balls.get(i).halfSize;
				// 判断小球间重合
				if ((Math.abs(x1 - x) * Math.abs(x1 - x) + Math.abs(y1 - y)
						* Math.abs(y1 - y)) < (halfSize1 + halfSize)
						* (halfSize1 + halfSize))
					return i;
			}
		}
		return -2;

	}

	public void onTick() {
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Shares the balls lock with drawBalls; events before a round is ready or after a win are
		// dropped.
		synchronized (balls) {
			if (!layoutReady)
				return;
			// 获取x轴的重力加速度
			float x = event.values[SensorManager.DATA_X];
			float y = event.values[SensorManager.DATA_Y];
			@SuppressWarnings("unused")
			float z = event.values[SensorManager.DATA_Z];
			// Readings are scaled down by 1.5, then two move passes run per event, so each event
			// advances the balls twice.
			x = x / 1.5f;
			y = y / 1.5f;

			moveBalls(x, y);
			moveBalls(x, y);
			// The black ball chases the red only after the others have moved.
			alignCueBall();
		}
	}

	/**
	 * While a red ball sits at index 1, moves ball 0 toward it by one step of length density, kept
	 * inside the view. With slope k = |dy/dx|, the x part is density / √(k²+1) and the y part is k
	 * times that. Example: density 3, red 40 px right and 30 px below gives k 0.75, x step 2.4, y
	 * step 1.8.
	 */
	private void alignCueBall() {
		if (balls.size() >= 2 && balls.get(1).level == 0) {
			{
				if (balls.get(0).y == balls.get(1).y
						&& balls.get(0).x == balls.get(1).x) {
					return;
				}
				double yOffset = 0;// 漂移的竖直距离
				double xOffset = 0;
				// On a shared row or column the slope cannot be used (equal x would divide by
				// zero), so the black ball is nudged across the line instead; the next event then
				// sees a usable slope.
				if (balls.get(0).y == balls.get(1).y) {
					// 高度相等，左右排开
					if (balls.get(0).x < balls.get(1).x) {
						balls.get(0).y = balls.get(0).y + density;

					} else {
						balls.get(0).y = balls.get(0).y - density;

					}
					return;
				}

				if (balls.get(0).x == balls.get(1).x) {
					// 左右移动
					if (balls.get(0).y < balls.get(1).y) {
						balls.get(0).x = balls.get(0).x + density;

					} else {
						balls.get(0).x = balls.get(0).x - density;

					}
					return;
				}

				float k = Math.abs(1f * (balls.get(1).y - balls.get(0).y)
						/ (balls.get(1).x - balls.get(0).x));

				// 斜率最大取30
				if (k > 30) {
					k = 30;
				}

				double distance = Math.sqrt((density) * 1f * (density) / (k * k
						+ 1));
				xOffset = distance * (balls.get(1).x > balls.get(0).x ? 1 : -1);
				yOffset = k * distance * (balls.get(1).y > balls.get(0).y ? 1
						: -1);

				float x = (float) (balls.get(0).x + xOffset);
				float y = (float) (balls.get(0).y + yOffset);

				// Clamps the centre so the whole black ball stays inside the view.
				if (y > this.viewHeight - balls.get(0).halfSize) {
					y = this.viewHeight - balls.get(0).halfSize;
				}
				if (y < balls.get(0).halfSize) {
					y = balls.get(0).halfSize;
				}
				if (x > this.viewWidth - balls.get(0).halfSize) {
					x = this.viewWidth - balls.get(0).halfSize;
				}
				if (x < balls.get(0).halfSize) {
					x = balls.get(0).halfSize;
				}
				balls.get(0).x = x;
				balls.get(0).y = y;
			}
		}
	}

	/**
	 * Moves each ball from index 1 on, never the black ball, along the stronger tilt axis first,
	 * then the other. A step is tilt × (rate + 0.5) × speed, where rate is the ball's distance
	 * from one edge as a fraction of the view, and speed is 1.5 for red, 2.5 for blues and 2 for
	 * whites. Positive x tilt moves balls left, and positive y tilt moves them down. Example: view
	 * 1080, ball at 540, x tilt 2 gives rate 0.5, step 2 × 1.0 × 2 = 4, so x becomes 536.
	 */
	private void moveBalls(float x, float y) {
		if (Math.abs(x) > Math.abs(y)) {
			for (int i = 1; i < this.balls.size(); i++) {
				// 先走水平方向
				float ballX = this.balls.get(i).x;
				float ballRate = x < 0 ? 1f * this.balls.get(i).x / this.viewWidth
						: (this.viewWidth - 1f * this.balls.get(i).x)
								/ this.viewWidth;
				float movableArea = x * (ballRate + 0.5f);
				float speed = 2;
				if (i == 1) {
					speed = 1.5f;
				} else if (i >= this.balls.size() - type2Count) {
					speed = 2.5f;
				}
				float moveX = ballX - movableArea * speed;
				float moveY = 0;
				int success = -2;
				success = findCollision(moveX, this.balls.get(i).y,
						this.balls.get(i).halfSize, i);
				if (success == -2) {
					this.balls.get(i).x = moveX;
					// ballX is reused to hold the ball's y for the second axis.
					ballX = this.balls.get(i).y;
					ballRate = y > 0 ? 1f * this.balls.get(i).y / this.viewHeight
							: (this.viewHeight - 1f * this.balls.get(i).y)
									/ this.viewHeight;
					movableArea = y * (ballRate + 0.5f);
					moveY = ballX + movableArea * speed;
				} else {

					// 如果失败就减少移动距离来偏离
					moveX = this.balls.get(i).x - (x > 0 ? step / 2 : -step / 2);
					success = findCollision(moveX, this.balls.get(i).y,
							this.balls.get(i).halfSize, i);
					if (success == -2) {
						this.balls.get(i).x = moveX;
						ballX = this.balls.get(i).y;
						ballRate = y > 0 ? 1f * this.balls.get(i).y
								/ this.viewHeight : (this.viewHeight - 1f
								* this.balls.get(i).y)
								/ this.viewHeight;
						movableArea = y * (ballRate + 0.5f);
						moveY = ballX + movableArea * speed;
					} else if (success != -1) {
						if (this.balls.get(success).y > this.balls.get(i).y) {
							moveY = this.balls.get(i).y - step;
						} else {
							moveY = this.balls.get(i).y + step;
						}
					}

				}
				// The second-axis move is checked at the x just stored and kept only when the spot
				// is free.
				success = findCollision(this.balls.get(i).x, moveY,
						this.balls.get(i).halfSize, i);
				if (success == -2) {
					this.balls.get(i).y = moveY;
				}
			}

		} else {
			// 如果y方向比较大就先走垂直方向
			for (int i = 1; i < this.balls.size(); i++) {
				float ballY = this.balls.get(i).y;
				float ballRate = y > 0 ? 1f * this.balls.get(i).y
						/ this.viewHeight : (this.viewHeight - 1f
						* this.balls.get(i).y)
						/ this.viewHeight;
				float movableArea = y * (ballRate + 0.5f);
				float speed = 2;
				if (i == 1) {
					speed = 1.5f;
				} else if (i >= this.balls.size() - type2Count) {
					speed = 2.5f;
				}
				float moveY = ballY + movableArea * speed;
				float moveX = 0;
				int success = -2;
				success = findCollision(this.balls.get(i).x, moveY,
						this.balls.get(i).halfSize, i);
				if (success == -2) {
					this.balls.get(i).y = moveY;
					float ballX = this.balls.get(i).x;
					float ballRate1 = x < 0 ? 1f * this.balls.get(i).x
							/ this.viewWidth : (this.viewWidth - 1f
							* this.balls.get(i).x)
							/ this.viewWidth;
					float movableArea1 = x * (ballRate1 + 0.5f);
					moveX = ballX - movableArea1 * speed;
				} else {
					// 如果失败就减少移动距离来偏离
					moveY = this.balls.get(i).y + (y > 0 ? step / 2 : -step / 2);
					success = findCollision(this.balls.get(i).x, moveY,
							this.balls.get(i).halfSize, i);
					if (success == -2) {
						this.balls.get(i).y = moveY;
						float ballX = this.balls.get(i).x;
						float ballRate1 = x < 0 ? 1f * this.balls.get(i).x
								/ this.viewWidth : (this.viewWidth - 1f
								* this.balls.get(i).x)
								/ this.viewWidth;
						float movableArea1 = x * (ballRate1 + 0.5f);
						moveX = ballX - movableArea1 * speed;

					} else if (success != -1) {
						if (this.balls.get(success).x > this.balls.get(i).x) {
							moveX = this.balls.get(i).x - step;
						} else {
							moveX = this.balls.get(i).x + step;
						}
					}

				}
				success = findCollision(moveX, this.balls.get(i).y,
						this.balls.get(i).halfSize, i);
				if (success == -2) {
					this.balls.get(i).x = moveX;
				}
			}
		}
	}

}
