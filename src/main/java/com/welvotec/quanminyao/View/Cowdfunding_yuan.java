/*
 * View that paints a green bar up from the bottom, one percent per frame, until it reaches the
 * percentage given to setRadio.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 从底部向上逐帧填充到设定的百分比
 */
public class Cowdfunding_yuan extends View {

    private Paint paint = new Paint();
    private int width;
    private int height;
    /**
     * radio is the target percent; progress is the percent drawn in the current frame.
     */
    private int radio;
    private int progress;

    public Cowdfunding_yuan(Context context, AttributeSet attributes) {
        super(context, attributes);
        paint.setColor(0xff41ff28);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        width = getWidth();
        float viewHeight = getHeight();
        // The top edge sits at (100 - progress) percent of the height. For example, progress 30 on
        // a 200 px view fills from y 140 to 200 across the full width.
        canvas.drawRect(0, (100 - progress) * viewHeight / 100.0F, width, viewHeight, paint);
        // Each draw either holds at the target or steps one percent and requests another frame, so
        // reaching 60 takes 60 frames.
        if (progress >= radio) {
            progress = radio;
        } else {
            progress += 1;
            invalidate();
        }

    }

    /**
     * Restarts the fill from empty toward a.
     */
    public void setRadio(int a) {
        radio = a;
        progress = 0;
        invalidate();
    }
}
