/*
 * Simulates water ripples over a bitmap on a background thread and exposes the result as a pixel
 * array for drawing. Two height buffers hold the wave field. On each step, updateWaves computes
 * the next field from the current one and swaps the buffers. refractPixels then copies source
 * pixels, shifted by the local wave slope, into outputPixels. disturb, carve and disturbLine push
 * the surface down at chosen points and call resume, which restarts the thread if it has finished.
 * With auto ripple on, the loop also drops a random disturbance every sixth step.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;

import java.util.Random;

public class RippleSimulator implements Runnable {

    /**
     * Worker that runs run(); resume replaces it with a new thread once it has finished.
     */
    Thread thread;
    volatile boolean running=false;
    boolean autoRipple=false;
    int frameCounter, lastX, lastY, width, height;
    Random random=new Random();
    Paint paint;
    /**
     * Wave heights, one per pixel in row-major order; the two arrays swap roles every step.
     */
    short[] waveCurrent, wavePrevious;
    /**
     * sourcePixels holds the unchanged image; outputPixels is what draw paints.
     */
    int[] sourcePixels, outputPixels;

    public RippleSimulator(Context context, float width, float height, Bitmap source) {

        // The image is decoded here and stretched by width and height over its own size; it
        // replaces the source argument, so every buffer matches this stretched bitmap.
        Bitmap temp = BitmapFactory.decodeResource(context.getResources(), R.drawable.newyear_chizi);
        source=DensityUtil.stretchBitmap(temp, (float) width*1.0f/temp.getWidth(), (float) height*1.0f/temp.getHeight());

        this.width = source.getWidth();
        this.height = source.getHeight();
        paint = new Paint();
        // An alpha of 60 out of 255 keeps the ripple layer mostly see-through.
        paint.setAlpha(60);

        this.waveCurrent = new short[this.width * this.height];
        this.wavePrevious = new short[this.width * this.height];

        sourcePixels = new int[this.width * this.height];
        outputPixels = new int[this.width * this.height];

        source.getPixels(sourcePixels, 0, this.width, 0, 0, this.width, this.height);

        start();
    }

    public void draw(Canvas canvas){
        canvas.drawBitmap(outputPixels, 0, this.width, 0, 0, this.width, this.height, true, paint);
    }

    public void onKey(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch(keyCode){
                case KeyEvent.KEYCODE_0:
                    // Pressing the 0 key toggles automatic ripples.
                    autoRipple=!autoRipple;
                    break;
            }
        }
    }

    public void setAutoRipple(boolean b){
        autoRipple=b;
    }

    public void onTouch(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch-down makes a deep circular dent; a move then carves a shallower trail
                // from the last point.
                disturb(x, y, 8, 200);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                disturbLine(lastX, lastY, x, y, 4, 40);
                lastX = x;
                lastY = y;
                break;
        }
    }

    public void start() {
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    /**
     * resume() sets the flag, and starts the thread again if run() has returned.
     */
    public void stop() {
        running = false;
    }

    public void resume() {
        running = true;
        // A finished Thread cannot be started again, so start() creates a new one.
        if (!thread.isAlive()) {
            start();
        }
    }

    public void destroy() {
        stop();
        // The interrupt cuts the 5 ms sleep short, so the loop reaches its running check sooner.
        thread.interrupt();
    }

    public void run() {
        while (running) {
            try {
                Thread.sleep(5);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ++frameCounter;
            // After six passes frameCounter exceeds 5 and resets, so automatic drops come every
            // sixth step, roughly every 30 ms plus compute time.
            if (frameCounter > 5) {

                if(autoRipple) {
                    // x falls in 30 to width-41 and y in 30 to height-41; the radius is a
                    // hundredth of the width, so a 1080-wide image gets size 10.
                    disturb(random.nextInt(width - 70) + 30, random.nextInt(height - 70) + 30, this.width / 100, 120);
                }
                frameCounter = 0;
            }
            updateWaves();
            refractPixels();
        }
    }

    void updateWaves() {
        int width;
        int height;
        short[] waveCurrent;
        short[] wavePrevious;

        width = this.width;
        // Here height is the index where the last row starts, so the loop covers rows 1 to
        // height-2 and every up and down neighbour stays in bounds.
        height = (this.height - 1) * this.width;
        waveCurrent = this.waveCurrent;
        wavePrevious = this.wavePrevious;

        // The new height is half the sum of the four neighbours minus the value from two steps
        // ago. Example: four neighbours of 100 and an old value of 0 give 400>>1 = 200; damping
        // then removes 200>>5 = 6, leaving 194.
        for (int i=this.width; i<height; i++) {
            // Apply wave propagation algorithm
            wavePrevious[i] = (short) ((
                    (waveCurrent[i - 1]                 // Left neighbor
                            + waveCurrent[i + 1]        // Right neighbor
                            + waveCurrent[i - width]    // Upper neighbor
                            + waveCurrent[i + this.width]         // Lower neighbor
                    ) >> 1) - wavePrevious[i]);

            // Implement wave dampening
            wavePrevious[i] -= wavePrevious[i] >> 5;
        }

        // Swap current and previous buffers
        waveCurrent = this.waveCurrent;
        // After the swap, waveCurrent holds the new field and wavePrevious the one just replaced,
        // which the next step needs.
        this.waveCurrent = this.wavePrevious;
        this.wavePrevious = waveCurrent;
    }

    void refractPixels() {
        int arraySize;
        short[] waveCurrent;
        int[] sourcePixels;
        int[] outputPixels;

        int horizontalDisplacement;
        int verticalDisplacement;
        int displacement;
        int offset;

        waveCurrent = this.waveCurrent;
        sourcePixels = this.sourcePixels;
        outputPixels = this.outputPixels;

        offset = this.width;
        arraySize = this.width * this.height;
        // The top and bottom rows are skipped so that offset±width stays in range; their output
        // pixels are never written here.
        for (int y = 1; y<this.height - 1; y++) {
            for (int x = 0; x<this.width; x++) {

                // Sample the source pixel shifted along the local wave slope
                verticalDisplacement = waveCurrent[offset - this.width] - waveCurrent[offset + this.width];
                horizontalDisplacement = waveCurrent[offset - 1] - waveCurrent[offset + 1];
                // The displacement is an index offset: a slope of 3 rows down and 2 columns right
                // gives 3·width+2, and the source pixel there is sampled.
                displacement = verticalDisplacement * this.width + horizontalDisplacement;

                // A shift that lands outside the array falls back to the unshifted pixel.
                if ((offset + displacement) > 0 && (offset + displacement) < arraySize)
                    outputPixels[offset] = sourcePixels[displacement + offset];
                else
                    outputPixels[offset] = sourcePixels[offset];

                ++offset;
            }
        }
    }

    void disturb(int x, int y, int size, int depth) {
        // The whole square of side 2·size around (x, y) must lie inside the grid; otherwise
        // nothing changes and the thread is not resumed.
        if ((x + size) <= width && (y + size) <= height && (x - size) >= 0 && (y - size) >= 0) {
            int radiusSquared;
            short value;
            int i, j;

            radiusSquared = size * size;
            value = (short) -depth;

            for (i=x-size; i<x+size; i++) {
                for (j=y-size; j<y+size; j++) {
                    // Only cells strictly inside the circle are touched, and they are set to
                    // -depth rather than added to; size 8 marks cells at a squared distance under
                    // 64.
                    if ((i - x)*(i - x) + (j - y)*(j - y) < radiusSquared) {
                        waveCurrent[width * j + i]=value;
                    }
                }
            }

            resume();
        }
    }

    void carve(int x, int y, int size, int depth) {
        if ((x + size) <= width && (y + size) <= height && (x - size) >= 0 && (y - size) >= 0) {
            int i, j;

            for (i=x-size; i<x+size; i++) {
                for (j=y-size; j<y+size; j++) {
                    // Every cell of the square gets the fixed height -40.
                    waveCurrent[width * j + i]=-40;
                }
            }

            resume();
        }
    }

    /**
     * Bresenham walk along the longer axis with one carve per step, not counting the end point.
     * Example: (0,0) to (4,2) carves (0,0), (1,1), (2,1) and (3,2).
     */
    void disturbLine(int fromX, int fromY, int toX, int toY, int size, int depth){
        // Bresenham's algorithm
        int dx = toX - fromX;
        int dy = toY - fromY;
        if (dx < 0) dx = -dx;
        if (dy < 0) dy = -dy;

        int err = 0;
        int derr;
        int ystep;
        int xstep;

        // A zero-length move carves the single point once.
        if(dx == 0 && dy == 0){
            carve(fromX, fromY, size, depth);
        }
        else if(dx == 0) {
            ystep = (toY - fromY) < 0 ? -1 : 1;
            for(int i=0;i<dy;i++) {
                carve(fromX, fromY, size, depth);
                fromY += ystep;
            }
        }
        else if(dy == 0) {
            xstep = (toX - fromX) < 0 ? -1 : 1;
            for(int i=0;i<dx;i++) {
                carve(fromX, fromY, size, depth);
                fromX += xstep;
            }
        }
        else if (dx > dy) {
            // x is the driving axis
            err = 2 * dy - dx;
            derr = 2 * dy;
            int err2=2*(dy-dx);

            xstep = (toX - fromX) < 0 ? -1 : 1;
            ystep = (toY - fromY) < 0 ? -1 : 1;
            for (int i=0; i<dx; i++) {
                carve(fromX, fromY, size, depth);
                fromX += xstep;
                if (err < 0) {
                    err += derr;
                } else {
                    fromY += ystep;
                    err += err2;
                }
            }
        }
        else {
            // y is the driving axis
            err = 2 * dx - dy;
            derr = 2 * dx;
            int err2=2*(dx-dy);

            xstep = (toX - fromX) < 0 ? -1 : 1;
            ystep = (toY - fromY) < 0 ? -1 : 1;
            for (int i=0; i<dy; i++) {
                carve(fromX, fromY, size, depth);
                fromY += ystep;
                if (err < 0) {
                    err += derr;
                }
                else {
                    fromX += xstep;
                    err += err2;
                }
            }
        }

        // Resumes even when every carve fell out of bounds.
        resume();
    }
}
