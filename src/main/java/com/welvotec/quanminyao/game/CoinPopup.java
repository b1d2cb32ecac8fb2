/*
 * Animates a coin-change label: setup places it and fixes its rise rate at one dip per frame. Each
 * draw call paints the signed amount, lifts the label and counts a frame, and isAlive reports
 * whether fewer than 50 frames have been drawn.
 */
package com.welvotec.quanminyao.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welvotec.quanminyao.Tools.DensityUtil;

public class CoinPopup {
	public int posX;
	public int posY;
	public int riseSpeed;
	public int frameCount = 0;
	public int frameLimit;
	int sign = 1;

	public void setup(Context ctx, int posX, int posY, int sign) {
		riseSpeed = DensityUtil.dip2px(ctx, 1f);
		this.posX = posX;
		this.posY = posY;
		this.sign = sign;
	}

	public void draw(Canvas canvas, int value, Paint paint) {
		// A sign other than 1 or -1 draws no text, but the label still moves up and ages.
		switch (sign) {
			case 1:
				canvas.drawText("+" + value + "金币", posX, posY, paint);
				break;
			case -1:
				canvas.drawText("-" + value + "金币", posX, posY, paint);
				break;
		}


		posY -= riseSpeed;
		frameCount++;
	}

	public boolean isAlive() {
		// The label lives for 50 draw calls.
		return frameCount < 50 && frameCount >= 0;
	}
}
