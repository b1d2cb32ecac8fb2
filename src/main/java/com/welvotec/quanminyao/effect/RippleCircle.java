/*
 * An expanding circle: each draw grows the radius by 40 and lowers the alpha by 20. isAlive turns
 * false after ten draws.
 */
package com.welvotec.quanminyao.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welvotec.quanminyao.Tools.DensityUtil;

public class RippleCircle {  
	
	public float centerX;
	public float centerY;	
	public int color;
	public int width;
	public int step = 0;
	
	public void init(Context context, float positionX, float positionY) {
        this.width = DensityUtil.dpToPx(context, 1.0f);
        this.centerX = positionX;
        this.centerY = positionY;
    }
	
	public void draw(Canvas canvas, Paint paint) {
		// Over the ten live draws, alpha runs 200, 180, down to 20, while the radius runs 0, 40,
		// up to 360.
		paint.setAlpha(200 - step);
		canvas.drawCircle(this.centerX, this.centerY, step * 2, paint);
		step += 20;
	}
	
    public boolean isAlive() {
        return step < 200 && step >= 0;
    }

}
