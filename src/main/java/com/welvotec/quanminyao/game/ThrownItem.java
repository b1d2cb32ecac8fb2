/*
 * Moves a thrown item up from its start point along a slope and reports the outcome to a Handler.
 * init sets the size and speed; the caller sets startX, startY, lives and slope directly. Each
 * draw moves the item while lives remain. checkOutOfBounds and hit take a life, send a message
 * (what 1 or 2 with an ItemInfo on a hit, -1 when lives run out otherwise), then put the item back
 * at a start point with its flight cleared so it stops.
 */
package com.welvotec.quanminyao.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;

import com.welvotec.quanminyao.Tools.DensityUtil;

public class ThrownItem {
    public int posX;
    public int posY;
    public int startX;
    public int startY;

    public int screenWidth;
    public int screenHeight;

    public int speed;
    public int size;
    public int lives;
    int stepX = 0;
    int stepY = 0;
    /**
     * A slope of -1 means straight up, 0 means the item stays still, and any other value is the
     * rise per unit of sideways travel.
     */
    public float slope = 0;

    public void init(Context ctx, int screenWidth, int screenHeight, int size) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.size = size;

        this.speed = DensityUtil.dip2px(ctx, 9f);

    }

    public void draw(Canvas canvas, Bitmap image, Paint imgPaint) {
        if (lives > 0) {
            // The image's bottom center is drawn at (posX, posY).
            canvas.drawBitmap(image, posX - image.getWidth() / 2, posY - image.getHeight(),
                    imgPaint);

            // move up with slope
            if (slope == -1) {
                posY -= speed;
            } else if (slope != 0) {
                // The step is worked out once per flight and cached until hit or resetToStart
                // zeroes it. If truncation makes either part zero, it is recomputed every frame
                // with the same result.
                if (stepX == 0 || stepY == 0) {
                    // Splits speed so that stepX² + stepY² is about speed². For example, speed 27
                    // and slope 1 give velocity ≈ 19.09, so stepX = 19 and stepY = 19.
                    double velocity = Math.sqrt((1 * speed * speed)
                            / (slope * slope + 1));
                    // With a negative slope, velocity is negative, so stepX moves left while stepY
                    // = velocity * slope is positive and the item still rises.
                    int sign = slope > 0 ? 1 : -1;
                    velocity *= sign;
                    stepX = (int) (velocity * 1);
                    stepY = (int) (velocity * slope);
                }
                posX += stepX;
                posY -= stepY;
            }
        }
    }

    public boolean checkOutOfBounds(Handler handler, int startX, int startY) {
        // The test covers fully past the right edge, fully past the left edge and fully above the
        // top. The bottom is not checked because a moving item only rises.
        if (posX > screenWidth || (posX + size) < 0 || (posY + size) < 0) {
            // Mode -1 counts leaving the screen as a miss.
            hit(handler, -1, startX, startY, null);
            return true;
        }
        return false;
    }

    /**
     * Mode 1 is a hit; any other mode is a miss. The startX and startY arguments are used only for
     * a miss that leaves lives remaining; every other branch returns the item to the stored start
     * fields.
     */
    public void hit(Handler handler, int mode, int startX, int startY, ItemInfo itemInfo) {
        lives--;

        // The last life spent on a hit sends what 2 instead of what 1.
        if (mode == 1 && lives <= 0) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = itemInfo;
            handler.sendMessage(message);
            posX = this.startX;
            posY = this.startY;
        } else if (mode == 1) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = itemInfo;
            handler.sendMessage(message);
            posX = this.startX;
            posY = this.startY;
        } else if (lives <= 0) {
            // lives is clamped at 0, so repeated misses never push it negative.
            lives = 0;
            handler.sendEmptyMessage(-1);

            posX = this.startX;
            posY = this.startY;
        } else {
            // A miss with lives left places the item at the caller's coordinates, not at the
            // stored start.
            posX = startX;
            posY = startY;
        }

        // reset flight parameters to stop
        slope = 0;
        stepX = 0;
        stepY = 0;
    }

    public void resetToStart() {
        slope = 0;
        stepX = 0;
        stepY = 0;
        posX = startX;
        posY = startY;
    }

}
