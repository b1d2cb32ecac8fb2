/*
 * A text label drawn horizontally centred on centerX that rises by 1 dp on each draw. isAlive
 * turns false after 200 draws.
 */
package com.welvotec.quanminyao.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welvotec.quanminyao.Tools.DensityUtil;

public class FloatingText {

    public int age = 0;
    public int textSize;

    public float posY;
    public float centerX;

    public int riseSpeed;
    int colorIndex = 1;
    String text;
    
    public void init(Context context, float X, float Y, int colorType, String words) {
        this.riseSpeed = DensityUtil.dpToPx(context, 1.0f);
        this.centerX = X;
        this.posY = Y;
        this.colorIndex = colorType;
        this.text = words;
    }
    
    public void draw(Canvas canvas, int i, Paint paint) {    	
       
        // Centring measures the text with the paint's current settings, so size and style must be
        // set on the paint before the call.
        canvas.drawText(text, 
        		centerX - paint.measureText(text)/2, 
        		posY, 
        		paint);
        posY -= riseSpeed;
        age += 1;    	
        
    }
    
    public boolean isAlive() {
        // age starts at 0 and grows by one per draw, so a label lives for 200 draws. PaddleBoard
        // shifts posY to keep labels from overlapping.
        return age < 200 && age >= 0;
    }
    
}
