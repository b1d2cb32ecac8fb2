/*
 * Slides a bitmap left and right inside a strip of width boundsWidth, moving one step per draw
 * call. init must run first: it sets the sizes, starts the sprite at the horizontal middle, and
 * sets a rightward velocity of 2 dp in pixels.
 */
package com.welvotec.quanminyao.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welvotec.quanminyao.Tools.DensityUtil;

public class BouncingBitmap {  
	
	public float posX;
	public float posY;
	public float velocityX;
	public float stepSize;
	public float spriteWidth;
	public float spriteHeight;
	public float boundsWidth;
	public float boundsTop;
	public boolean running = true;
	
	public void init(Context context, float boundsWidth, float boundsTop, float spriteWidth, float spriteHeight) {
        this.stepSize = DensityUtil.dpToPx(context, 2.0f);
        this.boundsWidth = boundsWidth;
        this.boundsTop = boundsTop;
        this.spriteWidth = spriteWidth;
        this.spriteHeight = spriteHeight;
        this.posY = spriteHeight / 2;
        this.posX = boundsWidth/2;
        this.velocityX = stepSize;
    }
	
	public void draw(Context context, Canvas canvas, Bitmap bitmap, Paint paint) {
		
		if (running) {
	
			// The direction flips before the move when the next step would push either edge of the
			// sprite outside 0..boundsWidth. For example, with boundsWidth 100, spriteWidth 20,
			// posX 88 and velocity 3, the right edge would reach 101, so posX becomes 85 instead.
			if (posX + velocityX + spriteWidth / 2 > boundsWidth || posX + velocityX - spriteWidth / 2 < 0) {
	            velocityX = -velocityX;            
	        }
	        posX += velocityX;	
			
			// posX and posY are the sprite centre, so half of each size is subtracted to get the
			// top-left corner.
			canvas.drawBitmap(bitmap, posX - spriteWidth / 2, posY - spriteHeight / 2, paint);
		
		}
	
	}
    
}
