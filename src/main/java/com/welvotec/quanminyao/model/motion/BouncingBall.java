/*
 * Moves a ball back and forth sideways within the middle half of the screen at a fixed height.
 * init centers the ball and sets its speed to 2 dip per frame. Each draw while running first
 * reverses at the band edges, then advances and paints the ball centered on its position. With
 * running false the ball neither moves nor draws.
 */
package com.welvotec.quanminyao.model.motion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welvotec.quanminyao.Tools.DensityUtil;

public class BouncingBall {

    public float posX, posY, velocityX, screenWidth, screenHeight, ballWidth, ballHeight,
            margin;

    public boolean running = true;

    public void init(Context ctx, float screenWidth, float screenHeight, float ballWidth,
            float ballHeight) {

        margin = DensityUtil.dip2px(ctx, 2f);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.ballWidth = ballWidth;
        this.ballHeight = ballHeight;

        // For example, a height of 1100 and a ball height of 50 give posY = 900 + 50 = 950.
        posY = 9f * screenHeight / 11f + ballHeight;

        posX = screenWidth / 2;
        velocityX = margin;
    }

    public void draw(Context ctx, Canvas canvas, Bitmap ball, Paint paint) {
        if (running) {
            // Checks the ball's edge after the next move against the band from 1/4 to 3/4 of the
            // width, before moving. With width 1080 the band is 270 to 810, so a ball starting
            // inside it never crosses either edge.
            if (posX + velocityX + ballWidth / 2 > (3f * screenWidth) / 4f
                    || posX + velocityX - ballWidth / 2 < (1f * screenWidth) / 4f) {
                velocityX = -velocityX;
            }
            posX = posX + velocityX;
            canvas.drawBitmap(ball, posX - ballWidth / 2, posY - ballHeight / 2, paint);
        }
    }
}
