package com.welvotec.quanminyao.model.motion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Moves an item under gravity plus a sideways acceleration and reports when it leaves the play
 * area. setup fixes the size, the position and a scale of designHeight / 800. startFalling,
 * restartFalling and resetFall each set the downward speed to 4 * scale and gravity to scale / 5;
 * popUp and fall change only the vertical speed. drawFrame does work only while active: it paints
 * the item, updates velocity, then position, and returns true, turning itself off, when the next
 * position would leave the sides or pass bottomBorder.
 */
public class FallingItem {

    public static final int STATE_IDLE = 0, STATE_FALLING = 1, STATE_LANDED = 3,
            STATE_EXPLODING = 4, STATE_DONE = 5;

    public float posX, posY, accelerationX, velocityY, screenWidth, designHeight,
            itemWidth, itemHeight, gravityY, scale, velocityX;

    public int state = STATE_IDLE;
    public int type = 2;

    /**
     * Starts false and setup does not change it, so nothing is drawn until the caller sets it.
     */
    public boolean active = false;

    public void setup(Context ctx, float screenWidth, float designHeight, float itemWidth,
            float itemHeight, float posX, float posY) {
        // designHeight 1600 gives scale 2, so the item falls at 8 px per frame and gains 0.4 px
        // per frame each frame.
        scale = designHeight / 800f;

        this.screenWidth = screenWidth;
        this.designHeight = designHeight;

        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.posX = posX;
        this.posY = posY;
    }

    public void startFalling(float gravity) {
        velocityY = 4f * scale;
        gravityY = scale / 5;
    }

    public void restartFalling(float gravity) {
        velocityY = 4f * scale;
        gravityY = scale / 5;
    }

    public void resetFall() {
        velocityY = 4f * scale;
        gravityY = scale / 5;
    }

    public void popUp() {
        // A negative speed makes the item rise, and gravity slows it: at scale 1 it goes from -3
        // to 0 after 15 frames (3 / 0.2).
        velocityY = -3f * scale;
    }

    public void fall() {
        velocityY = 4f * scale;
    }

    public boolean drawFrame(Context ctx, Canvas canvas, Bitmap ball,
            Paint paint, float bottomBorder) {

        boolean goal = false;

        if (active) {
            canvas.drawBitmap(ball, posX - itemWidth / 2, posY - itemHeight / 2, paint);

            // Velocity is updated before the new position is computed, so each frame's move
            // already includes that frame's acceleration.
            velocityX += accelerationX;
            float newPosX = posX + velocityX;
            velocityY += gravityY;
            float newPosY = posY + velocityY;
            // left or right side left behind
            if (newPosX < 0 || newPosX > screenWidth) {
                // On exit, the position stays at the last in-bounds spot rather than the rejected
                // one.
                active = false;
                goal = true;
            } else {
                if (newPosY + itemHeight / 2 > bottomBorder) {
                    active = false;
                    goal = true;
                } else {
                    posX = newPosX;
                    posY = newPosY;
                }
            }
        }

        return goal;

    }
}
