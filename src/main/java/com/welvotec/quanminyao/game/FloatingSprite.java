/*
 * Moves a sprite sideways across the top band of the screen, bouncing vertically inside that band.
 * reset picks a random edge to enter from, a horizontal speed pointed toward the center, a
 * vertical speed, a start height and a type. draw paints the sprite, respawns it once it has left
 * either side, reflects its vertical speed outside the band, and then advances it. All state is in
 * public fields, so reset must run before the first draw.
 */
package com.welvotec.quanminyao.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welvotec.quanminyao.Tools.DensityUtil;

import java.util.Random;

public class FloatingSprite {

	public int posX;
	public int posY;
	public int velocityX;
	public int velocityY;
	public int originX;
	public int originY;

	public int screenWidth;
	public int screenHeight;
	public int size;
	public int scale;
	public int spriteType = 0;
	Random random;

	public void reset(Context ctx, int screenWidth, int screenHeight, int size) {
		random = new Random();
		scale = DensityUtil.dip2px(ctx, 1f);

		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		Random rand = new Random();

		this.size = size;
		// The sprite starts just off the left edge (-size) or exactly at the right edge, with even
		// odds.
		posX = rand.nextInt(2) == 0 ? -size : screenWidth;
		// The magnitude is 5 to 8 units per 700 px of width, so width 1400 gives 10 to 16 px per
		// frame. The sign is positive when the sprite starts left of center, so it always heads
		// inward; the cast truncates toward zero.
		velocityX = (int) (screenWidth / 2 - posX > 0 ? (float) (rand
				.nextInt(4) + 5) * (float) screenWidth / 700f
				: -(float) (rand.nextInt(4) + 5) * (float) screenWidth / 700f);
		// This is 0 to 4, so some sprites move purely sideways; at width 700, velocityY falls
		// between -4 and 4.
		int absVelocityY = rand.nextInt(5);
		velocityY = (int) ((float) (rand.nextInt(2) == 0 ? -1 : 1)
				* (float) absVelocityY * (float) screenWidth / 700f);
		spriteType = rand.nextInt(4);

		// The start height is 1/10, 2/10 or 3/10 of the screen height, which is inside the band
		// that draw enforces.
		posY = (rand.nextInt(3) + 1) * screenHeight / 10;

	}

	public void draw(Context ctx, Canvas canvas, Bitmap image, Paint paint) {
		canvas.drawBitmap(image, posX, posY, paint);

		// reset sprite when sprite goes out from left or right side
		if (posX + size < 0 || posX > screenWidth) {
			// reset re-randomizes the position and both velocities, and the step below then
			// applies the new velocity in this same call.
			reset(ctx, screenWidth, screenHeight, size);
		}

		// The band runs from 0 to 3/10 of the screen height. Flipping the velocity instead of
		// clamping lets the sprite overshoot by one step before it comes back.
		if (posY < 0 || posY > screenHeight * 3 / 10) {
			velocityY = -velocityY;
		}

		posX += velocityX;
		posY += velocityY;
	}
}
