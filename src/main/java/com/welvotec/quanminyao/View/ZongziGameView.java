/*
 * Game screen on a SurfaceView, built around a centred sprite and a paddle. When the surface first
 * appears, it scales three bitmaps to the view, creates the sprite and the paddle, starts a draw
 * thread and sends MSG_START to the outer handler. The draw thread repaints about every 10 ms: the
 * sprite, then the paddle, then the floating texts. Once touch is enabled, press, drag and release
 * go to the paddle. On each move the paddle also receives the sprite, the text list, the sound
 * pool and the text size.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.SoundPoolTools;
import com.welvotec.quanminyao.effect.CenteredSprite;
import com.welvotec.quanminyao.effect.FloatingText;
import com.welvotec.quanminyao.effect.PaddleBoard;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ZongziGameView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    public static final int MSG_START = 1;
    public static final int MSG_REST = 2;
    int viewHeight, viewWidth;
    Canvas canvas;
    SurfaceHolder holder;
    Handler handler;

    public String tag;
    Thread drawThread;
    /**
     * Volatile because the draw thread polls it; release clears it to end the loop.
     */
    volatile boolean running = false;
    Paint textPaint, strokePaint;
    Path path;
    float groundY;
    /**
     * Floating texts drawn each frame, with dead ones dropped while drawing; the paddle's update
     * call receives this list.
     */
    List<FloatingText> items;
    Random random;
    public SoundPoolTools soundPool;
    CenteredSprite body;
    PaddleBoard gun;

    Bitmap zhongBitmap, lianBitmap, gunBitmap;

    boolean touchEnabled=false;

    public ZongziGameView(Context context, Handler outHandler) {
        super(context);
        handler=outHandler;
        holder = this.getHolder();
        holder.addCallback(this);
        random=new Random();
    }

    public void run() {
        while (running) {
            drawFrame();
            sleep(10);
        }
    }

    /**
     * Frees the sound pool and nulls it, so a second call skips that step; the draw loop stops
     * after its current frame.
     */
    public void release() {
        if(soundPool!=null){
            soundPool.release();
            soundPool = null;
        }
        running=false;
    }

    public void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Initialises only when not already running, so a recreated surface keeps the current state.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        if(!running) {
            startGame();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private void startGame() {
        // The sizes are read here because the view has been laid out once its surface exists.
        viewHeight=getHeight();
        viewWidth=getWidth();

        textPaint = new Paint();
        textPaint.setColor(0xFF8A0000);
        textPaint.setTextSize(100);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeWidth(10);

        path = new Path();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.YELLOW);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeWidth(3);
        strokePaint.setTextSize(50);

        // Set before the thread starts, so run() loops instead of returning immediately.
        running = true;

        soundPool = new SoundPoolTools(getContext());
        soundPool.loadSound(R.raw.newyear_zhong);

        // Integer math: a 1920-pixel-tall view gives 1728.
        groundY = viewHeight*9/10;

        items = new ArrayList<FloatingText>();

        Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.gamenewyear_zhong_zhong);
        // The factors are target width over bitmap width: on a 1080-wide view the two large images
        // come out about 540 wide and the small one about 24.
        zhongBitmap=DensityUtil.scaleBitmap(temp, viewWidth*1.0f/2.0f/temp.getWidth());
        temp = BitmapFactory.decodeResource(getResources(), R.drawable.gamenewyear_zhong_lian);
        lianBitmap=DensityUtil.scaleBitmap(temp, viewWidth*1.0f/45.0f/temp.getWidth());
        temp = BitmapFactory.decodeResource(getResources(), R.drawable.gamenewyear_zhong_gun);
        gunBitmap=DensityUtil.scaleBitmap(temp, viewWidth*1.0f/2.0f/temp.getWidth());

        body = new CenteredSprite();
        // The sprite and the paddle are sized from the scaled bitmaps, so the bitmaps must be
        // loaded first.
        body.init(getContext(), viewWidth, viewHeight, zhongBitmap.getWidth(), zhongBitmap.getHeight());

        gun = new PaddleBoard();
        gun.init(getContext(), viewWidth, viewHeight, gunBitmap.getWidth(), gunBitmap.getHeight(), lianBitmap.getWidth(), lianBitmap.getHeight());

        new Thread(this).start();
        handler.sendEmptyMessage(MSG_START);
    }

    public void drawFrame() {
        // The holder lock keeps frames apart from other code that locks it; errors are logged, and
        // the canvas is posted only if one was obtained.
        synchronized (holder) {
            try {
                canvas = holder.lockCanvas();
                clearCanvas();
                drawBody();
                drawGun();
                drawItems();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    public void clearCanvas() {
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }

    private void drawBody(){
        body.draw(getContext(), canvas, zhongBitmap, textPaint);
    }

    private void drawGun(){
        gun.draw(canvas, gunBitmap, lianBitmap, textPaint);
    }

    private void drawItems(){
        for (int i=0;i<items.size();i++) {
            if (items.get(i).isAlive()) {
                // Removing a dead item shifts the rest left, so i steps back to check the same
                // slot again.
                items.get(i).draw(canvas, 1, strokePaint);
            } else {
                items.remove(i);
                --i;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(touchEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Down, move and up map to press, update and reset on the paddle; other
                    // actions are ignored and every event is consumed.
                    gun.press(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    gun.update(getContext(), event.getX(), event.getY(), body, items, soundPool, strokePaint.getTextSize());
                    break;
                case MotionEvent.ACTION_UP:
                    gun.reset();
                    break;
            }
        }
        return true;
    }

    /**
     * Touch stays off after construction and startGame until this is called; nothing in this class
     * turns it off again.
     */
    public void enableTouch(){
        touchEnabled=true;
    }
}
