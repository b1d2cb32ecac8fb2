/*
 * A scratch-card view. An off-screen bitmap holds an opaque cover, and finger strokes make
 * transparent holes in it. The first measure sizes that bitmap, fills it grey and paints a cover
 * picture over it, taken from the image cache, a bundled default, or a Volley request. Touches are
 * ignored until ready is set. Each stroke extends one shared path that erase redraws onto the
 * cover, and small bitmaps dropped along the trail are drawn on top in onDraw. Lifting the finger
 * starts revealTask on a new thread unless the card is already revealed or finished, and release
 * frees the bitmap and the sound player.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.ImageRequest;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ImageCacheManager;

import java.util.ArrayList;
import java.util.List;

public class GuaGuaKa extends View {

	OnScratchDoneListener scratchDoneListener;

	public void setOnScratchDoneListener(OnScratchDoneListener scratchDoneListener) {
		this.scratchDoneListener = scratchDoneListener;
	}

	/**
	 * The last touch position, used for the 5-pixel movement test in onTouchEvent.
	 */
	private int lastX;
	private int lastY;

	/**
	 * The cover layer. Pixels become fully transparent (0) where they have been scratched.
	 */
	Bitmap scratchBitmap;
	Canvas scratchCanvas;

	private Paint brushPaint = new Paint();
	private Path path = new Path();// 画笔路径
	private Paint textPaint = new Paint();
	private Rect textBounds = new Rect();
	private String text = "";

	/** 画笔大小 */
	final int brushSize = 50;

	/**
	 * ready gates all touch handling. revealed and finished are checked when the finger lifts, and
	 * finished also stops all drawing.
	 */
	boolean ready = false;
	boolean revealed = false;

	boolean finished;

	int viewWidth;
	int viewHeight;
	List<TrailPoint> trails = new ArrayList<TrailPoint>();

	public GuaGuaKa(Context context) {
		this(context, null);
	}

	public GuaGuaKa(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	MediaPlayer sound;

	/**
	 * Instance field initializers, including handler, run after super() returns and before init(),
	 * so handler is non-null when init sends its message.
	 */
	public GuaGuaKa(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		path = new Path();
		initBrush();
		initText();
		sound = MediaPlayer.create(getContext(), R.raw.gua);
		// The stored "Sound" preference, true by default, decides whether the scratch sound plays
		// at full volume or muted.
		if (SharedPrefs.getBoolean("Sound", true)) {
			sound.setVolume(1f, 1f);
		} else {
			sound.setVolume(0f, 0f);
		}
		handler.sendEmptyMessage(2);
	}

	private void initText() {
		textPaint.setStyle(Paint.Style.FILL);

		textPaint.setTextScaleX(2);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(DensityUtil.dpToPx(getContext(), 32));
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Once finished is set, nothing is drawn and the view shows blank.
		if (!finished) {
			canvas.drawBitmap(scratchBitmap, 0, 0, null);
			for (int i = 0; i < trails.size(); i++) {
				TrailPoint p = trails.get(i);
				p.draw(canvas);
			}
		}
	}

	String imageUrl;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Setup runs once: after the first pass with a non-zero size, both fields stay set. The
		// view must measure to a non-zero size, because Bitmap.createBitmap rejects zero
		// dimensions.
		if (viewWidth == 0 || viewHeight == 0) {
			viewWidth = getMeasuredWidth();
			viewHeight = getMeasuredHeight();
			scratchBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
					Bitmap.Config.ARGB_8888);
			scratchCanvas = new Canvas(scratchBitmap);

			// Fills the cover with the brush colour #c0c0c0 as a grey base under the picture.
			brushPaint.setStyle(Paint.Style.FILL);
			scratchCanvas.drawRoundRect(new RectF(0, 0, viewWidth, viewHeight),
					0, 0, brushPaint);

			if (imageUrl != null && imageUrl.length() != 0) {
				Bitmap b = ImageCacheManager.getInstance().getBitmap(imageUrl);
				// On a cache miss, the default picture covers the card while the request runs.
				// ready stays false here, so touches are ignored until it is set elsewhere.
				if (b == null) {
					scratchCanvas.drawBitmap(
							BitmapFactory.decodeResource(getResources(),
									R.drawable.guagualemoren), null,
							new RectF(0, 0, viewWidth, viewHeight), null);
					ImageRequest imageRequest = new ImageRequest(imageUrl,
							new BitmapResponseListener(GuaGuaKa.this), 0, 0,
							Bitmap.Config.ARGB_8888, new BitmapErrorListener(
									GuaGuaKa.this));
					imageRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 1,
							1.0f));
					AppContext.getInstance().getRequestQueue()
							.add(imageRequest);
				} else {
					scratchCanvas.drawBitmap(b, null, new RectF(0, 0,
							viewWidth, viewHeight), null);
					ready = true;
				}
			} else {
				scratchCanvas.drawBitmap(
						BitmapFactory.decodeResource(getResources(),
								R.drawable.guagualemoren), null,
						new RectF(0, 0, viewWidth, viewHeight), null);
				ready = true;
			}
		}
	}

	/**
	 * Must be called before the first measure, because imageUrl is read only in onMeasure's
	 * one-time setup.
	 */
	public void setImageViewSrc(String src) {
		imageUrl = src;
	}

	Handler handler = new ResultHandler(GuaGuaKa.this);

	/**
	 * 释放资源
	 */
	public void release() {

		if (trails != null) {
			trails = null;
		}
		if (brushPaint != null) {
			brushPaint = null;
		}
		if (path != null) {
			path = null;
		}
		if (scratchCanvas != null) {
			scratchCanvas = null;
		}
		if (scratchBitmap != null) {
			scratchBitmap.recycle();
			scratchBitmap = null;
		}
		if (textPaint != null) {
			textPaint = null;
		}
		if (textBounds != null) {
			textBounds = null;
		}
		if (text != null) {
			text = null;
		}
		if (sound != null) {
			sound.release();
			sound = null;
		}
	}

	private void initBrush() {
		brushPaint.setColor(Color.parseColor("#c0c0c0"));
		brushPaint.setAntiAlias(true);
		brushPaint.setDither(true);
		brushPaint.setStyle(Paint.Style.STROKE);// 样式
		brushPaint.setStrokeJoin(Paint.Join.ROUND);
		brushPaint.setStrokeCap(Paint.Cap.ROUND);
		brushPaint.setStrokeWidth(DensityUtil.dpToPx(getContext(), brushSize));
	}

	/**
	 * DST_OUT keeps the destination multiplied by (1 − source alpha). The opaque brush therefore
	 * turns stroked pixels to 0. The whole accumulated path is stroked on each call.
	 */
	private void erase() {
		brushPaint.setStyle(Paint.Style.STROKE);
		brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		scratchCanvas.drawPath(path, brushPaint);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false on the down event means Android delivers no further events of that
		// gesture to this view.
		if (!ready)
			return false;

		int action = event.getAction();
		int touchX = (int) event.getX();
		int touchY = (int) event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastX = touchX;
			lastY = touchY;
			path.moveTo(lastX, lastY);
			// The extra one-pixel segment lets a tap without movement still clear a round dot.
			path.lineTo(touchX + 1, touchY + 1);

			if (hasScratchedAround(touchX, touchY)) {
				addTrail(touchX, touchY);
				if (sound != null && !sound.isPlaying()) {
					sound.start();
				}
			}
			erase();
			break;
		case MotionEvent.ACTION_MOVE:
			// lastX and lastY are updated on every move event. The 5-pixel test therefore compares
			// consecutive events, not the distance from the last drawn point.
			int dx = Math.abs(touchX - lastX);
			int dy = Math.abs(touchY - lastY);
			if (dx > 5 || dy > 5) {
				path.lineTo(touchX, touchY);
				if (hasScratchedAround(touchX, touchY)) {
					if (sound != null && !sound.isPlaying()) {
						sound.start();
					}
					addTrail(touchX, touchY);
				}
				erase();
			}

			lastX = touchX;
			lastY = touchY;
			break;
		case MotionEvent.ACTION_UP:
			if (!revealed && !finished) {
				new Thread(revealTask).start();
			}
			break;
		}

		return true;
	}

	private Runnable revealTask = new ScratchChecker(GuaGuaKa.this);

	private boolean hasScratchedAround(int x, int y) {
		// The sampled square has a half-side of 25 raw pixels, taken from brushSize rather than
		// the dp-scaled stroke width. A touch at (100, 100) samples rows 75 and 125 and columns 75
		// and 125, for offsets from -25 to 24.
		int threshold = brushSize / 2;
		int bitmapWidth = scratchBitmap.getWidth();
		int bitmapHeight = scratchBitmap.getHeight();
		for (int i = -threshold; i < threshold; i++) {
			// Every coordinate is bounds-checked with strict > 0, so row 0 and column 0 are never
			// sampled. The method returns true at the first border pixel that is not 0, meaning
			// cover still remains near the finger.
			if ((x + i < bitmapWidth && x + i > 0 && y - threshold > 0
					&& y - threshold < bitmapHeight && scratchBitmap.getPixel(
					x + i, y - threshold) != 0)
					|| (x + i < bitmapWidth
							&& x + i > 0
							&& y + threshold < bitmapHeight
							&& y + threshold > 0 && scratchBitmap.getPixel(x
							+ i, y + threshold) != 0)

					|| (x - threshold > 0 && x - threshold < bitmapWidth
							&& y + i < bitmapHeight && y + i > 0 && scratchBitmap
							.getPixel(x - threshold, y + i) != 0)
					|| (x + threshold < bitmapWidth && x + threshold > 0
							&& y + i < bitmapHeight && y + i > 0 && scratchBitmap
							.getPixel(x + threshold, y + i) != 0)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * A new point is added only when the list is empty or the touch is more than 100 pixels from
	 * the last point on either axis. With the last point at (200, 300), a touch at (250, 420) has
	 * dy = 120 and is added. Each point decodes the resource again.
	 */
	private void addTrail(int x, int y) {
		if (trails.size() > 0) {
			TrailPoint last = trails.get(trails.size() - 1);
			if (Math.abs(x - last.x) > 100 || Math.abs(y - last.y) > 100) {
				TrailPoint p = new TrailPoint();
				p.setBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.suixie));
				p.x = x;
				p.y = y;
				trails.add(p);
			}
		} else {
			TrailPoint p = new TrailPoint();
			p.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.suixie));
			p.x = x;
			p.y = y;
			trails.add(p);
		}
	}

	/**
	 * A small bitmap dropped along the scratch trail. It is drawn shifted down as its age grows.
	 */
	class TrailPoint {
		Bitmap bitmap;
		int x;
		int y;
		int age = 0;

		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		void draw(Canvas canvas) {
			// The bitmap is drawn 20 pixels left of the touch and 20 pixels lower per unit of age.
			// At age 3 it sits 60 pixels below the touch point.
			canvas.drawBitmap(bitmap, x - 20, y + age * 20, null);
		}

		public boolean isFaded() {
			return age > 10;
		}
	}

	public interface OnScratchDoneListener {
		public void onScratchDone();
	}

	Runnable finishTask = new FrameUpdater(GuaGuaKa.this);
}
