/*
 * Stores a bitmap's size and a fixed anchor that init computes once, then draws the bitmap at that
 * anchor on every call.
 */
package com.welvotec.quanminyao.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class CenteredSprite { 
	
	public float x;
	public float y;
	public float width;
	public float height;	
	public float left;
	public float top;
	
	public void init(Context context, float positionX, float positionY, float bitmapWidth, float bitmapHeight) {        
        this.x = positionX;
        this.y = positionY;
        this.width = bitmapWidth;
        this.height = bitmapHeight;
        // top and left are centre values that draw shifts back by half the size. This puts the
        // bitmap's top edge at 0 and its left edge at x/25; for example, x 500 gives a left edge
        // of 20.
        this.top = height/2;
        this.left = width/2 + x/25;
    }
	
	public void draw(Context context, Canvas canvas, Bitmap bitmap, Paint paint) {
			
			canvas.drawBitmap(bitmap, 
	        		left - width/2, 
	        		top - height/2, 
	        		paint);
	}

}
