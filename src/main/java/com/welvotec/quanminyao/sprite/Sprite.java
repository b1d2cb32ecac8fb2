/*
 * A base sprite with a position and size, drawn as a bitmap centred on (x, y). setup has an empty
 * body here, so x, y and halfSize must be assigned elsewhere before draw.
 */
package com.welvotec.quanminyao.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Sprite {
    
    public static final int STATE_IDLE = 0;                
    public static final int STATE_ACTIVE = 1;              
    public static final int STATE_HIDDEN = -1;             
    public static final int STATE_DONE = 2;                     
    
    public int level = 1; 
    public float y;
    public float x;
    public float width;
    public float height; 
    public float halfSize; 
       
    public void setup(Context context, int areaWidth, int areaHeight, int level) {    	
    }

    public void draw(Context context, Canvas canvas, Bitmap bitmap, Paint paint) {
        // halfSize is subtracted on both axes, so the bitmap is centred only when it is square
        // with side 2·halfSize; width and height play no part here.
        canvas.drawBitmap(bitmap, x - halfSize, y - halfSize, paint);
    }    
   
}
