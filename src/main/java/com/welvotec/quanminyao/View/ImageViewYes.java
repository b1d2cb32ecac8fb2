/*
 * An ImageView that writes an amount in red bold text along a slightly rising line across its
 * right part. setText pads or rounds the amount, then redraws the view. onDraw builds the text
 * path from the current canvas size. createShareBitmap fits the given picture into a 480×480
 * bitmap and writes the same text on a similar path.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welvotec.quanminyao.Tools.DensityUtil;

import java.math.BigDecimal;

public class ImageViewYes extends ImageView {

	/**
	 * Shown until setText is first called.
	 */
	String text = "0";

	public ImageViewYes(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setColor(Color.RED);
		textPaint.setTextSize(DensityUtil.dpToPx(context, 30));
		textPaint.setFakeBoldText(true);
		textPath = new Path();
	}

	Path textPath;

	public void setText(String text) {
		// 钱数填充层位数
		switch (text.length()) {
		case 1:
			this.text = "     " + text;
			break;
		case 2:
			this.text = "    " + text;
			break;
		case 3:
			this.text = "   " + text;
			break;
		case 4:
			this.text = "  " + text;
			break;
		case 5:
			this.text = " " + text;
			break;
		case 6:
			this.text = text;
			break;
		case 7:
			this.text = text;
			break;
		case 8:
			this.text = text;
			break;
		default:
			// Empty text, or text longer than eight characters, is parsed as a decimal and rounded
			// half-even to two places, so "12.3456789" becomes "12.35". Text that is not a decimal
			// number makes BigDecimal throw NumberFormatException.
			BigDecimal b = new BigDecimal(text);
			this.text = b.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
			break;
		}

		invalidate();
	}

	public String getStr() {
		return text;
	}

	Paint textPaint = new Paint();

	float canvasWidth;
	float canvasHeight;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvasWidth = canvas.getWidth();
		canvasHeight = canvas.getHeight();
		textPath.reset();
		// The path runs from 62% of the width at 65% height to the right edge at 60% height. On a
		// 1000×500 canvas that is from (620, 325) to (1000, 300).
		textPath.moveTo(canvasWidth * 62 / 100, canvasHeight * 65 / 100);
		textPath.lineTo(canvasWidth, canvasHeight * 60 / 100);
		canvas.drawTextOnPath(text, textPath, 0.0f, 0.0f, textPaint);
	}

	public Bitmap createShareBitmap(Bitmap base) {
		int outWidth = 480;
		int outHeight = 480;
		Bitmap desiredBitmap = Bitmap.createBitmap(outWidth, outHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(desiredBitmap);
		Matrix matrix = new Matrix();

		float scaleX = 0;
		float scaleY = 0;
		float scale = 0;
		float bw = base.getWidth();
		float bh = base.getHeight();
		float ratioBase = bh / bw;
		float ratioBitmap = outHeight / (float) outWidth;
		// The longer side relative to the square output is scaled to 480 and the picture is
		// centred. A 960×480 base gives a scale of 0.5 and a translation of (0, 120).
		if (ratioBase > ratioBitmap) {
			scaleY = scaleX = scale = outHeight / bh;
		} else {
			scaleY = scaleX = scale = outWidth / bw;
		}
		matrix.postScale(scaleX, scaleY);
		matrix.postTranslate(outWidth / 2 - base.getWidth() * scale / 2,
				outHeight / 2 - base.getHeight() * scale / 2);
		canvas.drawBitmap(base, matrix, null);

		// 文字路径
		// The share threads call this off the UI thread, so it draws with its own path and paint
		// instead of the ones onDraw uses.
		Path sharePath = new Path();
		sharePath.moveTo(outWidth * 63 / 100f, outHeight * 715 / 1000f);
		sharePath.lineTo(outWidth, outHeight * 66 / 100f);
		// 文字内容填充
		// 位数显示
		if (text == null) {
			text = "";
		}
		// A raw size of 30 px is used for the fixed-size output.
		Paint sharePaint = new Paint(textPaint);
		sharePaint.setTextSize(30);

		canvas.drawTextOnPath(text, sharePath, 0.0f, 0.0f, sharePaint);
		canvas.save();
		canvas.restore();
		return desiredBitmap;
	}
}
