/*
 * A ball the user grabs, drags within the bottom fifth of the field, and lets go. After release,
 * each draw moves it stepSize along the direction of the last two touch points, and it respawns
 * near the bottom once it leaves the field. touchDown, touchMove and touchUp share the touching
 * flag and the prevX/lastX/prevY/lastY points that draw reads. init must run before reset, because
 * reset uses random.
 */
package com.welvotec.quanminyao.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welvotec.quanminyao.Tools.DensityUtil;

import java.util.Random;

public class FlickBall {  
	
	public float areaWidth;
	public float areaHeight;
	public float radius;
	public float posX;
	public float posY;
	public float startX;
	public float startY;
	public float stepSize;
	Random random;
	/**
	 * The absolute value of dy/dx for the final drag segment, capped at 30 by touchUp.
	 */
	public float slope = 0;
	/**
	 * These hold the two most recent touch points; while all four match the position, the ball
	 * stays still.
	 */
	float prevX;
	float lastX;
	float prevY;
	float lastY;
	boolean touching = false;
	
	int touchCount = 0;
	int flickCount = 0;
	
	public void init(Context context, int fieldW, int fieldH, int r) {	
		this.areaWidth = fieldW;
		this.areaHeight = fieldH;
		this.radius = r;
	    stepSize = DensityUtil.dpToPx(context,9.0f);
	    random = new Random();
	}
	
	public void draw(Canvas canvas, Bitmap bitmap, Paint paint) {
		
		canvas.drawBitmap(bitmap, 
    			posX - bitmap.getWidth()/2,
    			posY - bitmap.getHeight()/2, 
    			paint);
        if (! touching) {
		    // Motion happens only after a flick. A purely horizontal or purely vertical segment
		    // moves a full stepSize along that axis.
		    if (prevX != lastX || prevY != lastY) {
			    if (prevY == lastY) {
				    if(prevX < lastX) {
					    posX += stepSize;
				    } else {
					    posX -= stepSize;
				    }
			    } else if (prevX == lastX) {
				    if (prevY < lastY) {
					    posY += stepSize;
				    } else {
					    posY -= stepSize;
				    }
			    } else {
				    // On a diagonal, the x step is stepSize/sqrt(1+slope²) and the y step is slope
				    // times that, so each frame covers stepSize. For example, stepSize 9 and slope
				    // 1 give about 6.36 on each axis. The signs come from the drag direction
				    // because slope is unsigned.
				    Double distance = Math.sqrt(1.0f * stepSize * stepSize/(1 + this.slope * this.slope));
				    this.posX += distance * (lastX > prevX ? 1 : -1);
				    this.posY += distance * slope * (lastY > prevY ? 1 : -1);
			    }
		    }
        }
		// Leaving any edge of the field respawns the ball.
		if (posX < 0 || posX > areaWidth || posY < 0 || posY > areaHeight) {
			reset();
		}    					
	}
	
	public void reset() {
		// x is random in [areaWidth/5, 4·areaWidth/5). Setting all four touch points to the new
		// position keeps the ball still until the next flick.
		this.posX = random.nextInt((int) (areaWidth * 3/5)) + areaWidth * 1/5;
        this.posY = areaHeight * 19/20 - radius/2 - 10;  
		this.prevX = this.posX;
		this.lastX = this.posX;
		this.prevY = this.posY;
		this.lastY = this.posY;
		this.slope = 0;
	}
	
	public void touchDown(float x, float y) {
		    if (! touching) {
			    // A grab counts only within two radii of the centre on each axis. Starting all
			    // points at the touch means the ball does not move until the finger moves.
			    if (Math.abs(x - posX) < radius * 2 && Math.abs(y - posY) < radius * 2) {
				    this.prevX = x;
				    this.lastX = x;
				    this.prevY = y;
				    this.lastY = y;
				    touching = true;
		    	}
		    }
	}
	
	public void touchMove(float x, float y) {
	        if (touching) {	        	
		        // The ball follows the finger only below 4/5 of the field height; crossing above
		        // that line launches it as if the finger lifted.
		        if (y > areaHeight * 4/5) {
		        	this.posX = x;
		        	this.posY = y;
		    		this.prevX = this.lastX;
		    		this.prevY = this.lastY;
		    		this.lastX = x;
		    		this.lastY = y;		    		
		        } else {
		        	this.touchUp();
		        }
	        }
	}
	
	public void touchUp() {
		if (touching) {
			// A vertical segment divides by zero and gives infinity, which the cap turns into 30;
			// draw handles that case without using slope.
			this.slope = Math.abs((lastY - prevY)/(lastX - prevX));
			if (this.slope > 30) {
				this.slope = 30f;
			}
	    	touching = false;
		}
	}

}
