/*
 * Tap game drawn on a SurfaceView. When the surface first exists, it sizes paints and bitmaps to
 * the view, builds a ripple simulator, starts its own draw thread and sends MSG_START to the outer
 * handler. The draw thread repaints about every 10 ms, layering coins, splash circles, the ripple
 * image and the background. After enableTouch, each tap adds a coin sprite, disturbs the water,
 * plays a sound and is counted; the hundredth tap sends MSG_FINISH and stops taking taps. The
 * touch thread and the draw thread share the coin list under the holder's lock.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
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
import com.welvotec.quanminyao.effect.FadingSprite;
import com.welvotec.quanminyao.effect.FloatingText;
import com.welvotec.quanminyao.effect.RippleCircle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RequestWaterView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Message codes sent to the handler given to the constructor.
     */
    public static final int MSG_START = 1;
    public static final int MSG_PAUSE = 2;
    public static final int MSG_FINISH = 3;
    int viewHeight, viewWidth;
    Canvas canvas;
    SurfaceHolder holder;
    Handler handler;

    public String tag;
    Thread drawThread;
    /**
     * Volatile because the draw thread polls it while other threads set it; clearing it ends
     * run().
     */
    volatile boolean running = false;
    Paint textPaint, requestPaint, blurPaint;
    Path path;
    float groundY;
    List<FloatingText> requests;
    List<RippleCircle> splashes;
    List<FadingSprite> coins;
    RippleSimulator ripple;
    Random random;
    /**
     * clicks counts taps since the last enableTouch; reaching 100 ends the round.
     */
    int clicks=0, scoreBase=0;
    public SoundPoolTools soundPool;

    Bitmap backgroundBitmap;
    Bitmap stickBitmap;

    /**
     * Seven coin frames, each scaled in loadBitmaps to a fifth of the view width.
     */
    Bitmap[] coinBitmaps=new Bitmap[7];
    boolean touchEnabled=false;

    public RequestWaterView(Context context, Handler outHandler) {
        super(context);
        handler=outHandler;
        holder = this.getHolder();
        holder.addCallback(this);
        random=new Random();
    }

    public void run() {
        // Runs on the thread started in startGame until release clears running; each frame takes
        // drawing time plus a 10 ms sleep.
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
     * Starts the game only when it is not already running, so a recreated surface keeps the
     * existing state.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        if(!running) {
            startGame();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private void startGame() {
        // The sizes are read here because the view has been laid out by the time its surface
        // exists.
        viewHeight=getHeight();
        viewWidth=getWidth();

        blurPaint = new Paint();
        blurPaint.setColor(0x77003BA6);
        // Integer division: a 1080-pixel-wide view gives a 21-pixel stroke width and blur radius.
        blurPaint.setStrokeWidth(viewWidth/50);
        blurPaint.setMaskFilter(new BlurMaskFilter(viewWidth/50, BlurMaskFilter.Blur.SOLID));
        blurPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(0xFF8A0000);
        textPaint.setTextSize(100);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeWidth(10);

        path = new Path();

        requestPaint = new Paint();
        requestPaint.setAntiAlias(true);
        requestPaint.setColor(Color.YELLOW);
        requestPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        requestPaint.setStrokeWidth(3);
        requestPaint.setTextSize(50);

        // Set before the thread starts, so run() enters its loop instead of returning at once.
        running = true;

        soundPool = new SoundPoolTools(getContext());
        soundPool.loadSound(R.raw.newyear_request_water);

        // Integer math: a 1920-pixel-tall view puts the ground line at 1728.
        groundY = viewHeight*9/10;

        requests = new ArrayList<FloatingText>();

        splashes=new ArrayList<RippleCircle>();

        coins=new ArrayList<FadingSprite>();

        // Must run before the ripple simulator is built, because stickBitmap is passed to it.
        loadBitmaps();

        ripple=new RippleSimulator(getContext(), viewWidth, viewHeight, stickBitmap);
        ripple.setAutoRipple(true);

        new Thread(this).start();
        handler.sendEmptyMessage(MSG_START);
    }

    private void loadBitmaps(){
        Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.newyear_request_jinbi1);
        // The scale factor is target width over source width, so each coin comes out about a fifth
        // of the view wide; a 1080-wide view gives 216.
        coinBitmaps[0]=DensityUtil.scaleBitmap(temp, viewWidth*1.0f/5.0f/temp.getWidth());
        temp = BitmapFactory.decodeResource(getResources(), R.drawable.newyear_request_jinbi2);
        coinBitmaps[1]=DensityUtil.scaleBitmap(temp, viewWidth*1.0f/5.0f/temp.getWidth());
        temp = BitmapFactory.decodeResource(getResources(), R.drawable.newyear_request_jinbi3);
        coinBitmaps[2]=DensityUtil.scaleBitmap(temp, viewWidth*1.0f/5.0f/temp.getWidth());
        temp = BitmapFactory.decodeResource(getResources(), R.drawable.newyear_request_jinbi4);
        coinBitmaps[3]=DensityUtil.scaleBitmap(temp, viewWidth*1.0f/5.0f/temp.getWidth());
        temp = BitmapFactory.decodeResource(getResources(), R.drawable.newyear_request_jinbi5);
        coinBitmaps[4]=DensityUtil.scaleBitmap(temp, viewWidth*1.0f/5.0f/temp.getWidth());
        temp = BitmapFactory.decodeResource(getResources(), R.drawable.newyear_request_jinbi6);
        coinBitmaps[5]=DensityUtil.scaleBitmap(temp, viewWidth*1.0f/5.0f/temp.getWidth());
        temp = BitmapFactory.decodeResource(getResources(), R.drawable.newyear_request_jinbi7);
        coinBitmaps[6]=DensityUtil.scaleBitmap(temp, viewWidth*1.0f/5.0f/temp.getWidth());

        temp = BitmapFactory.decodeResource(getResources(), R.drawable.newyear_chizibk);
        // The scale factors make the background 1% larger than the view in each direction.
        backgroundBitmap=DensityUtil.stretchBitmap(temp, viewWidth*1.01f/temp.getWidth(), viewHeight*1.01f/temp.getHeight());

        temp = BitmapFactory.decodeResource(getResources(), R.drawable.newyear_chizi);
        stickBitmap=DensityUtil.stretchBitmap(temp, viewWidth*1.0f/temp.getWidth(), viewHeight*1.0f/temp.getHeight());
    }

    public void drawFrame() {
        // Holding the holder lock stops spawnCoin from adding to the coin list while drawCoins
        // iterates over it.
        synchronized (holder) {
            try {
                canvas = holder.lockCanvas();
                clearCanvas();
                // the sequence of drawing items into the Canvas matters!
                drawCoins();
                drawBlurs();
                ripple.draw(canvas);
                // Drawn last, so the background lies over the coins, the splashes and the ripple
                // layer.
                drawBackground();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // If lockCanvas returned null, drawing threw and was caught above; nothing is
                // posted in that case.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    public void clearCanvas() {
        // CLEAR mode sets every pixel to transparent, which wipes the previous frame.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }

    public void drawBackground() {
        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
    }

    private void drawRequests(){
        // A dead entry is removed in place, and i steps back so the element that slides into slot
        // i is still visited.
        for (int i=0;i<requests.size();i++) {
            if (requests.get(i).isAlive()) {
                requests.get(i).draw(canvas, 1, requestPaint);
            } else {
                requests.remove(i);
                --i;
            }
        }
    }

    private void drawBlurs(){
        // Same in-place removal as drawRequests: stepping i back keeps the next splash from being
        // skipped.
        for (int i=0;i<splashes.size();i++) {
            if (splashes.get(i).isAlive()) {
                splashes.get(i).draw(canvas, blurPaint);
            } else {
                splashes.remove(i);
                --i;
            }
        }
    }

    private void drawCoins() {
        for (int i=0;i<coins.size();i++) {
            // Each sprite's frameSize field picks which of the seven coin bitmaps it draws with.
            coins.get(i).draw(canvas,coinBitmaps[coins.get(i).frameSize], textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps are ignored until enableTouch is called, but every event is still consumed.
        if(touchEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    spawnCoin(event);
                    break;
            }
        }
        return true;
    }

    private void spawnCoin(MotionEvent event) {
        FadingSprite coin=new FadingSprite();
        // r is 0 to 9, so the last argument is one of 0.0, 0.1 and so on up to 0.9.
        int r=random.nextInt(10);
        coin.init(getContext(), event.getX(), event.getY(),
                coinBitmaps[0].getWidth(), random.nextInt(coinBitmaps.length), r/10.0f);
        synchronized (holder) {
            coins.add(coin);
        }
        // Disturbs a circle whose radius is a tenth of the view width; disturb ignores taps closer
        // than that to an edge.
        ripple.disturb((int) event.getX(), (int) event.getY(), viewWidth/10, 120);
        soundPool.playDefault(1);
        ++clicks;
        // The hundredth tap, when clicks becomes 100, ends the round; touch turns off until
        // enableTouch is called again.
        if(clicks>99){
            // click number is more than 99
            handler.sendEmptyMessage(MSG_FINISH);
            touchEnabled=false;
        }
    }

    /**
     * Resetting the count gives each round another 100 taps.
     */
    public void enableTouch(){
        touchEnabled=true;
        clicks=0;
    }
}
