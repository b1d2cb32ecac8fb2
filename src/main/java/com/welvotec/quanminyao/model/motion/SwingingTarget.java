/*
 * Places a target sideways relative to a slider position according to its mode, counts the hits it
 * has left and plays a sound on each hit. setup puts the target at 9/11 of the screen height,
 * raised by half its own height, with a starting x taken from the mode. updatePosition clamps the
 * slider x and then offsets it by mode. onHit takes a hit and hides the target after the second,
 * and draw paints it centered while it is visible.
 */
package com.welvotec.quanminyao.model.motion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.SoundPoolTools;

public class SwingingTarget {

    public float posX, posY, width, height, rangeWidth, screenHeight;
    public float padding;
    /**
     * remainingHits starts at 2 and setup sets it back to 2; visible is changed only by onHit.
     */
    public int mode, initialMode, remainingHits = 2, soundId = -1;

    public static final int MODE_CENTER = 0, MODE_RIGHT_SIDE = 1, MODE_CLAMPED = 2,
            MODE_ANCHOR_RIGHT = -1, MODE_ANCHOR_LEFT = -2;

    public boolean visible = true;

    public static final int SOUND_HIT = 10, SOUND_MISS = 11;

    public void setup(Context ctx, float rangeWidth, float screenHeight,
            float width, float height, int mode) {
        padding = DensityUtil.dip2px(ctx, 2f);
        this.rangeWidth = rangeWidth;
        this.screenHeight = screenHeight;
        this.width = width;
        this.height = height;

        posY = 9f * screenHeight / 11f - height / 2;

        // With width 100 and rangeWidth 600, mode 0 gives 450, mode 1 gives 550, mode 2 gives 650,
        // mode -1 gives 350 and mode -2 gives 250.
        posX = rangeWidth - (1.5f - mode) * width;
        this.mode = mode;
        initialMode = mode;
        remainingHits = 2;
    }

    public void updatePosition(float xPosSlider) {
        // A mode outside the five constants leaves posX unchanged.
        switch (mode) {
            case MODE_ANCHOR_LEFT:
                // The slider is clamped to [width/2, rangeWidth - width/2] and the target sits one
                // width to its right. With width 100, a slider at 30 is clamped to 50, giving posX
                // 150.
                if (xPosSlider < width / 2) {
                    xPosSlider = width / 2;
                }
                if (xPosSlider > rangeWidth - width / 2) {
                    xPosSlider = rangeWidth - width / 2;
                }
                posX = xPosSlider + width;
                break;
            case MODE_ANCHOR_RIGHT:
                if (xPosSlider < width / 2) {
                    xPosSlider = width / 2;
                }
                if (xPosSlider > rangeWidth - width / 2) {
                    xPosSlider = rangeWidth - width / 2;
                }
                // Same clamp as the case above, but the target sits one width to the left.
                posX = xPosSlider - width;
                break;
            case MODE_CENTER:
                // These modes clamp the slider to the full range [0, rangeWidth] instead of
                // keeping half a width inside.
                if (xPosSlider < 0) {
                    xPosSlider = 0;
                }
                if (xPosSlider > rangeWidth) {
                    xPosSlider = rangeWidth;
                }
                // Centered mode puts the target half a width left of the slider.
                posX = xPosSlider - width / 2;
                break;
            case MODE_RIGHT_SIDE:
                if (xPosSlider < 0) {
                    xPosSlider = 0;
                }
                if (xPosSlider > rangeWidth) {
                    xPosSlider = rangeWidth;
                }
                // Here the target sits half a width right of the slider.
                posX = xPosSlider + width / 2;
                break;
            case MODE_CLAMPED:// let slider move
                if (xPosSlider < width / 2) {
                    xPosSlider = width / 2;
                }
                if (xPosSlider > rangeWidth - width / 2) {
                    xPosSlider = rangeWidth - width / 2;
                }
                // The target follows the clamped slider position directly.
                posX = xPosSlider;
                break;
        }
    }

    public void onHit(SoundPoolTools soundPoolTools, boolean isGood) {
        // Once the hits are used up, further calls do nothing and play no sound.
        if (remainingHits > 0) {
            remainingHits--;

            if (isGood) {
                // soundId only records the kind of the last hit (10 or 11). The sound actually
                // played is 2 on the final hit and 3 otherwise, whatever isGood is.
                soundId = SOUND_HIT;
            } else {
                soundId = SOUND_MISS;
            }
            if (remainingHits == 0) {
                visible = false;

                soundPoolTools.playDefault(2);
            } else
                soundPoolTools.playDefault(3);
        }
    }

    public void draw(Context ctx, Canvas canvas, Bitmap image, Paint paint) {

        if (visible) {
            // The image is centered on (posX, posY).
            canvas.drawBitmap(image, posX - width / 2, posY - height / 2, paint);
        }
    }
}
