/*
 * Draws a bitmap centred on (posX, posY) at a scale that shrinks as frame advances by 5 on each
 * draw. isAlive turns false after 20 draws.
 */
package com.welvotec.quanminyao.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class FadingSprite {  
	
	public float posX;
	public float posY;
	public int frame = 0;
	public int size;
	public int frameSize;
	public float scale;
	public boolean finished = false;
	Matrix matrix = new Matrix();
	
	
	public void init(Context context, float positionX, float positionY, int bitmapSize, int totalFrame, float expand) {
        this.size = bitmapSize;
        this.posX = positionX;
        this.posY = positionY;
        this.frameSize = totalFrame;
        this.scale = expand;
    }
	
	public void draw(Canvas canvas, Bitmap bitmap, Paint paint) {
		matrix.reset();
		// size is used as both width and height, so subtracting half of it centres a square bitmap
		// on posX and posY.
		matrix.postTranslate(posX - size / 2, posY - size / 2);
		// The scale falls from scale + 1 at frame 0 to scale + 0.5 at frame 100, pivoting on the
		// centre; for example, expand 0 at frame 50 gives 0.75.
		matrix.postScale(scale + (200 - frame) / 200f, scale + (200 - frame) / 200f, posX,posY);
		canvas.drawBitmap(bitmap, matrix, paint);
		// frame stops at 100, so draws after that keep the scale at scale + 0.5.
		if (frame < 100) {
			frame += 5;
		}
	}
	
    public boolean isAlive() {
        return frame < 100 && frame >= 0;
    }

}
