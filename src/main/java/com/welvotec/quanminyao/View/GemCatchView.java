/*
 * Runs a drop-and-catch game on a SurfaceView. A background thread redraws the scene in a loop
 * with a 10 ms sleep between frames, and gems drop one at a time from a 10 by 4 grid while the
 * player slides two cups along a strip below the ground line. Each frame draws the score, hand and
 * ground line, then moves the current gem: it can bounce off a cup rim, drop into a cup, or, if it
 * is a stone, go to a cup's onHit and change the cup layout. Last, each frame draws the cups and
 * records which side of each rim the gem is on, for use in the next frame. initGame must run once
 * the surface exists and the view has its size, and resetGame must follow before play. Win and
 * lose results go to the Handler, and a win needs a score of at least 20.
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
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.SoundPoolTools;
import com.welvotec.quanminyao.model.motion.BouncingBall;
import com.welvotec.quanminyao.model.motion.FallingItem;
import com.welvotec.quanminyao.model.motion.SwingingTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The view is its own surface callback and its own Runnable, so the same object drives setup, the
 * game thread and touch input.
 */
public class GemCatchView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    SurfaceHolder holder;
    Paint paint;
    /**
     * Set only inside render between lockCanvas and unlockCanvasAndPost; every draw helper below
     * writes to it, so none may be called outside a frame.
     */
    Canvas canvas;
    Handler handler;

    float viewWidth;
    float viewHeight;


    /**
     * The two player-moved cups. Both follow the same touch x, and their visibility decides which
     * rims are tested and how resolveCupStates lays them out.
     */
    SwingingTarget leftCup;
    SwingingTarget rightCup;
    /**
     * Y of the drawn ground line. Touches below it move the cups, and it is passed to every gem's
     * drawFrame.
     */
    float groundY;

    BouncingBall hand;

    /**
     * The single gem currently in play; rim bounces, cup collection and the reach flags all act on
     * this one item, and spawnGem replaces it.
     */
    FallingItem fallingGem;
    Random random;
    Bitmap handBitmap;
    Bitmap yellowCupBitmap;
    Bitmap blueCupBitmap;
    Bitmap blueGemBitmap;
    Bitmap dropYellowGemBitmap;
    Bitmap yellowGemBitmap;
    Bitmap stoneBitmap;
    Bitmap kingBitmap;
    Bitmap goldBitmap;
    /**
     * Player score. A wrong-colour gem subtracts 1 but never below 0, and spawnGem compares it
     * with 20 to choose between MSG_WIN and MSG_LOSE.
     */
    public int score;
    public int misses;

    /**
     * Side flags recorded by drawCups while the gem is above the cups: true means the gem was left
     * of that rim. updateGems passes them to tryCatch as forward, so a side hit pushes the gem
     * back the way it came.
     */
    boolean leftCupLeftReach = true;
    boolean leftCupRightReach = true;
    boolean rightCupReach = true;

    Thread thread;
    /**
     * Codes sent to the Handler: START once initGame finishes, and WIN or LOSE when spawnGem ends
     * the game.
     */
    public static final int MSG_START = 0;
    public static final int MSG_WIN = 1;
    public static final int MSG_LOSE = 2;
    /**
     * Gem pool indexed [column][row]: 10 columns and 4 rows, where a larger row index sits lower
     * on screen. resetGame fills every slot, so entries stay null until it has run.
     */
    FallingItem[][] gemGrid = new FallingItem[10][4];
    /**
     * Counts releases since resetGame; spawnGem ends the game once this reaches the grid size of
     * 40 and the chosen column is empty.
     */
    int dropCount = 0;
    /**
     * Starts true so touches before resetGame cannot call spawnGem on a null grid; resetGame
     * clears it so the first touch releases the first gem.
     */
    boolean spawned = true;
    public String recordId;
    public int level;
    public int combo;

    public SoundPoolTools soundPool;

    RectF scoreBox;

    /**
     * Written by stop on the caller's thread and read by the game loop, hence volatile so the loop
     * sees the change.
     */
    volatile boolean running = false;
    Bitmap blueCupLiftBitmap;
    Bitmap blueCupRightBitmap;
    Bitmap yellowCupLiftBitmap;
    Bitmap cupYellowRightBitmap;

    /**
     * Only registers the surface callback here; sizes and bitmaps wait for surfaceCreated, because
     * the view has no width or height yet.
     */
    public GemCatchView(Context context, Handler handler) {
        super(context);
        this.handler = handler;
        holder = this.getHolder();
        holder.addCallback(this);
        random = new Random();
    }

    //Surface被创建的时候执行
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a second setup while the loop is still running; after stop, a newly
        // created surface rebuilds everything and starts a new thread.
        if (!running) {
            initGame();

        }
    }

    //Surface尺寸发生改变时执行：比如手机屏幕的横竖切换
    //也是在surface创建时执行一次
    public void surfaceChanged(SurfaceHolder holder, int i1, int i2, int i3) {


    }

    //Surface被销毁时执行
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    //初始化游戏
    private void initGame() {
        // All scaling and layout below derive from these two values, so the view must already be
        // laid out when this runs.
        viewHeight = this.getHeight();
        viewWidth = this.getWidth();

        paint = new Paint(); //设置画笔
        paint.setTextSize(DensityUtil.spToPx(getContext(), 40f)); //设置文字大小
        paint.setAntiAlias(true);   //去除锯齿
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 2f));
        paint.setColor(Color.YELLOW);

        path = new Path();

        running = true;//游戏线程运行标志

        soundPool = new SoundPoolTools(getContext());

        Bitmap handBitmapRaw = BitmapFactory.decodeResource(getResources(), R.drawable.dropgem_hand);
        // The factor passed is the target width over the raw width: the hand becomes 1/7 of the
        // view width, gems 1/12 and cups 1/8.
        handBitmap = DensityUtil.scaleBitmap(handBitmapRaw, viewWidth * 1f / 7 / handBitmapRaw.getWidth());

        Bitmap blueGemBitmapRaw = BitmapFactory.decodeResource(getResources(), R.drawable.dropgem_bluegem);
        blueGemBitmap = DensityUtil.scaleBitmap(blueGemBitmapRaw, viewWidth * 1f / 12 / blueGemBitmapRaw.getWidth());
        Bitmap yellowGemBitmapRaw = BitmapFactory.decodeResource(getResources(), R.drawable.dropgem_yellowgem);
        yellowGemBitmap = DensityUtil.scaleBitmap(yellowGemBitmapRaw, viewWidth * 1f / 12 / yellowGemBitmapRaw.getWidth());
        Bitmap dropYellowGemBitmapRaw = BitmapFactory.decodeResource(getResources(), R.drawable.drop_yellowgem);
        dropYellowGemBitmap = DensityUtil.scaleBitmap(dropYellowGemBitmapRaw, viewWidth * 1f / 12 / dropYellowGemBitmapRaw.getWidth());

        Bitmap stoneBitmapRaw = BitmapFactory.decodeResource(getResources(), R.drawable.dropgem_stone);
        stoneBitmap = DensityUtil.scaleBitmap(stoneBitmapRaw, viewWidth * 1f / 12 / stoneBitmapRaw.getWidth());
        Bitmap kingBitmapRaw = BitmapFactory.decodeResource(getResources(), R.drawable.dropgem_king);
        kingBitmap = DensityUtil.scaleBitmap(kingBitmapRaw, viewWidth * 1f / 12 / kingBitmapRaw.getWidth());
        Bitmap goldBitmapRaw = BitmapFactory.decodeResource(getResources(), R.drawable.dropgem_gold);
        goldBitmap = DensityUtil.scaleBitmap(goldBitmapRaw, viewWidth * 1f / 12 / goldBitmapRaw.getWidth());

        Bitmap blueCupBitmapRaw = BitmapFactory.decodeResource(getResources(), R.drawable.dropgen_bluecup);
        blueCupBitmap = DensityUtil.scaleBitmap(blueCupBitmapRaw, viewWidth * 1f / 8 / blueCupBitmapRaw.getWidth());
        Bitmap yellowCupBitmapRaw = BitmapFactory.decodeResource(getResources(), R.drawable.dropgem_yellowcup);
        yellowCupBitmap = DensityUtil.scaleBitmap(yellowCupBitmapRaw, viewWidth * 1f / 8 / yellowCupBitmapRaw.getWidth());

        Bitmap yellowCupLiftBitmapRaw = BitmapFactory.decodeResource(getResources(), R.drawable.drop_cupyellow_lift);
        yellowCupLiftBitmap = DensityUtil.scaleBitmap(yellowCupLiftBitmapRaw, viewWidth * 1f / 8 / yellowCupLiftBitmapRaw.getWidth());
        Bitmap cupYellowRightBitmapRaw = BitmapFactory.decodeResource(getResources(), R.drawable.drop_cupyellow_right);
        cupYellowRightBitmap = DensityUtil.scaleBitmap(cupYellowRightBitmapRaw, viewWidth * 1f / 8 / cupYellowRightBitmapRaw.getWidth());

        Bitmap blueCupRightBitmapRaw = BitmapFactory.decodeResource(getResources(), R.drawable.drop_cupblue_right);
        blueCupRightBitmap = DensityUtil.scaleBitmap(blueCupRightBitmapRaw, viewWidth * 1f / 8 / blueCupRightBitmapRaw.getWidth());
        Bitmap blueCupLiftBitmapRaw = BitmapFactory.decodeResource(getResources(), R.drawable.drop_cupblue_lift);
        blueCupLiftBitmap = DensityUtil.scaleBitmap(blueCupLiftBitmapRaw, viewWidth * 1f / 8 / blueCupLiftBitmapRaw.getWidth());

        hand = new BouncingBall();
        // The hand is sized from the scaled bitmap, so scaling has to happen first.
        hand.init(getContext(), viewWidth, viewHeight, handBitmap.getWidth(), handBitmap.getHeight());

        soundPool.loadSound(R.raw.drop_in);
        soundPool.loadSound(R.raw.drop_pause);
        soundPool.loadSound(R.raw.drop_destory);
        soundPool.loadSound(R.raw.yes);
        soundPool.loadSound(R.raw.drop_gameover);

        // The ground line sits at 9/11 of the height; for a 1100 px tall view that is y = 900,
        // leaving a 200 px touch strip below.
        groundY = viewHeight * 9f / 11;

        leftCup = new SwingingTarget();
        rightCup = new SwingingTarget();
        // The left cup starts in centre mode and the right one in right-side mode, the same pair
        // resolveCupStates restores while both cups are visible.
        leftCup.setup(getContext(), viewWidth, viewHeight, blueCupBitmap.getWidth(), blueCupBitmap.getHeight(), SwingingTarget.MODE_CENTER);
        rightCup.setup(getContext(), viewWidth, viewHeight, yellowCupBitmap.getWidth(), yellowCupBitmap.getHeight(), SwingingTarget.MODE_RIGHT_SIDE);

        scoreBox = new RectF();

        // The loop starts drawing at once, but the grid stays empty until resetGame; the handler
        // learns that setup is done through MSG_START.
        new Thread(this).start();
        handler.sendEmptyMessage(MSG_START);
    }

    public void run() {

        // Each pass draws one frame and then sleeps 10 ms, so the frame rate is capped below 100
        // per second minus render time.
        while (running) {
            render();
            sleep(10);
        }
    }

    /**
     * Releases the sound pool and clears running; the loop exits after the frame it is in, without
     * joining the thread.
     */
    public void stop() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        running = false;
    }


    Path path;

    public void render() {
        // Locking on the holder keeps a whole frame, from lock to post, from overlapping another
        // render call.
        synchronized (holder) {
            try {
                canvas = holder.lockCanvas();
                // Order matters: drawScore leaves the paint yellow for the hand and ground line,
                // and updateGems runs before drawCups, so the reach flags that drawCups records
                // only affect the next frame.
                clearCanvas();

                drawScore();


                drawHand();

                drawGroundLine();

                updateGems();

                drawCups();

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
        // CLEAR mode wipes every pixel to transparent, so no trace of the previous frame remains
        // before redrawing.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    private void drawHand() {
        hand.draw(getContext(), canvas, handBitmap, paint);
    }

    private void drawGroundLine() {
        canvas.drawLine(0, groundY, viewWidth, groundY, paint);
    }

    private void drawCups() {
        switch (leftCup.remainingHits) {
            case 1:
                // A cup with one hit left uses the Lift bitmap when soundId is SOUND_HIT and the
                // Right one otherwise. A cup with any other count than 1 or 2 is not drawn.
                leftCup.draw(getContext(), canvas, leftCup.initialMode == 0 ? leftCup.soundId == SwingingTarget.SOUND_HIT ? blueCupLiftBitmap : blueCupRightBitmap : leftCup.soundId == SwingingTarget.SOUND_HIT ? yellowCupLiftBitmap : cupYellowRightBitmap, paint);
                break;
            case 2:
                // A cup with two hits left draws the full cup; initialMode 0 picks blue and any
                // other value picks yellow.
                leftCup.draw(getContext(), canvas, leftCup.initialMode == 0 ? blueCupBitmap : yellowCupBitmap, paint);
                break;
        }
        switch (rightCup.remainingHits) {
            case 1:
                rightCup.draw(getContext(), canvas, rightCup.initialMode == 0 ? rightCup.soundId == SwingingTarget.SOUND_HIT ? blueCupLiftBitmap : blueCupRightBitmap : rightCup.soundId == SwingingTarget.SOUND_HIT ? yellowCupLiftBitmap : cupYellowRightBitmap, paint);
                break;
            case 2:
                rightCup.draw(getContext(), canvas, rightCup.initialMode == 0 ? blueCupBitmap : yellowCupBitmap, paint);
                break;
        }
        // The test uses the right cup's top edge for both cups, so it assumes both rims are at the
        // same height.
        if (fallingGem != null) {
            // 宝石还在杯口之上时，记录它在各杯沿的哪一侧
            if (fallingGem.posY < rightCup.posY - rightCup.height / 2) {
                {
                    // The left rim of the left cup is only tracked while that cup is shown,
                    // matching updateGems, which only tests it then.
                    if (leftCup.visible) {
                        if (leftCup.posX - leftCup.width / 2 > fallingGem.posX) {
                            leftCupLeftReach = true;
                        } else {
                            leftCupLeftReach = false;
                        }
                    }
                }
                // The left cup's right edge is tracked whenever either cup is shown, because
                // updateGems treats it as the shared middle rim between the cups.
                if (leftCup.visible || rightCup.visible) {
                    if (leftCup.posX + leftCup.width / 2 > fallingGem.posX) {
                        leftCupRightReach = true;
                    } else {
                        leftCupRightReach = false;
                    }

                }
                if (rightCup.visible) {
                    if (rightCup.posX + rightCup.width / 2 > fallingGem.posX) {
                        rightCupReach = true;
                    } else {
                        rightCupReach = false;
                    }
                }
            }
        }

    }

    /**
     * Tests the gem against one rim point (x, y). A gem at or above the rim height can land on top
     * of it; a gem below it can hit the rim from the side given by forward. A null cup marks the
     * shared middle rim, and a stone there calls onHit on both cups. Returns true when this rim
     * handled the gem, so updateGems stops testing further rims.
     */
    private boolean tryCatch(float x, float y, boolean forward, SwingingTarget cup, boolean left) {
        if (fallingGem == null || !fallingGem.active || fallingGem.posY <= y) {
            // Landing case: the gem's bottom edge has reached y and its centre is within half a
            // gem width of the rim x.
            if (fallingGem != null && fallingGem.active && (fallingGem.posY + fallingGem.itemHeight / 2) > y && Math.abs(x - fallingGem.posX) < fallingGem.itemWidth / 2) {

                if (fallingGem.type == 3) {
                    fallingGem.active = false;
                    if (cup != null) {
                        cup.onHit(soundPool, left);
                    } else {
                        leftCup.onHit(soundPool, false);
                        rightCup.onHit(soundPool, true);
                    }
                    resolveCupStates();
                    spawnGem(false);
                } else {
                    // Pushes the gem away from the rim at half the offset: a centre 8 px right of
                    // the rim gives velocityX = 4.
                    fallingGem.velocityX = (fallingGem.posX - x) / 2;
                    // A gem resting within a quarter width of the rim point, nearly balanced on
                    // it, gets popUp.
                    if (Math.abs(x - fallingGem.posX) < fallingGem.itemWidth / 4) {
                        fallingGem.popUp();
                    }

                    // Puts the gem's bottom exactly on the rim so it does not sink into it on the
                    // next frame.
                    fallingGem.posY = y - fallingGem.itemHeight / 2;
                }
                return true;
            }
            return false;
        }

        // Side hit from the left: the rim x is inside the gem's right half. For rim x = 100, gem
        // posX = 90 and width 40, 100 < 110 holds, so the gem moves to posX 80 with velocityX = -5
        // and starts falling.
        if (forward && x < fallingGem.posX + fallingGem.itemWidth / 2) {
            if (fallingGem.type == 3) {
                fallingGem.active = false;
                if (cup != null) {
                    cup.onHit(soundPool, left);
                } else {
                    leftCup.onHit(soundPool, false);
                    rightCup.onHit(soundPool, true);
                }
                resolveCupStates();
                spawnGem(false);
            } else {
                fallingGem.velocityX = -Math.abs(fallingGem.posX - x) / 2;
                fallingGem.posX = x - fallingGem.itemWidth / 2;
                fallingGem.fall();
            }
            return true;
        } else if (!forward && x > fallingGem.posX - fallingGem.itemWidth / 2) {
            if (fallingGem.type == 3) {
                if (cup != null) {
                    cup.onHit(soundPool, left);
                } else {
                    leftCup.onHit(soundPool, false);
                    rightCup.onHit(soundPool, true);
                }
                fallingGem.active = false;
                resolveCupStates();
                spawnGem(false);
            } else {
                // Mirror of the left case: the gem came from the right, so it is placed its half
                // width to the right of the rim and sent right.
                fallingGem.velocityX = Math.abs(fallingGem.posX - x) / 2;
                fallingGem.posX = x + fallingGem.itemWidth / 2;
                fallingGem.fall();
            }
            return true;
        }
        return false;
    }

    /**
     * Recomputes both modes from the visibility left after a hit. Both or neither visible gives
     * centre and right side; only left gives clamped and anchor left; only right gives anchor right
     * and clamped.
     */
    private void resolveCupStates() {
        if (leftCup.visible && rightCup.visible) {
            leftCup.mode = SwingingTarget.MODE_CENTER;
            rightCup.mode = SwingingTarget.MODE_RIGHT_SIDE;
        } else if (!leftCup.visible && !rightCup.visible) {
            leftCup.mode = SwingingTarget.MODE_CENTER;
            rightCup.mode = SwingingTarget.MODE_RIGHT_SIDE;
        } else if (leftCup.visible && !rightCup.visible) {
            leftCup.mode = SwingingTarget.MODE_CLAMPED;
            rightCup.mode = SwingingTarget.MODE_ANCHOR_LEFT;
        } else if (!leftCup.visible && rightCup.visible) {
            leftCup.mode = SwingingTarget.MODE_ANCHOR_RIGHT;
            rightCup.mode = SwingingTarget.MODE_CLAMPED;
        }
    }

    /**
     * Checks whether the falling gem has entered a visible cup's opening and, if so, scores it or
     * applies a stone hit, then deactivates the gem and releases the next one. The left cup is
     * tested first, so a gem inside both ranges counts for the left one.
     */
    private boolean collectGemIntoCup() {
        /**
         * 0才是蓝色！！！
         */
        if (fallingGem != null && fallingGem.active && leftCup.visible && fallingGem.posX < leftCup.posX + leftCup.width / 2 && fallingGem.posX > leftCup.posX - leftCup.width / 2 && fallingGem.posY > leftCup.posY - leftCup.height / 2) {
            // Coloured gems score +1 when they match the cup and -1 otherwise; initialMode 0 is
            // the blue cup, matching type 0 (the blue gem).
            if (fallingGem.type == 1 || fallingGem.type == 0) {
                soundPool.play(1);
                if (leftCup.initialMode == 1) {
                    if (fallingGem.type != 1) {
                        // Clamps at zero: a wrong gem at score 0 leaves the score at 0.
                        score = (score - 1) < 0 ? 0 : score - 1;
                    } else {
                        score++;
                    }
                } else {
                    if (fallingGem.type != 0) {
                        score = (score - 1) < 0 ? 0 : score - 1;
                    } else {
                        score++;
                    }
                }
                fallingGem.active = false;
                spawnGem(false);
                return true;
            } else if (fallingGem.state == 3) {
                fallingGem.active = false;
                // The hit side is whichever rim of the left cup the gem is closer to: true for the
                // left rim.
                leftCup.onHit(soundPool, (Math.abs(fallingGem.posX - (leftCup.posX - leftCup.width / 2)) < Math.abs(fallingGem.posX - (leftCup.posX + leftCup.width / 2))));
                resolveCupStates();
                spawnGem(false);
                return true;
            } else if (fallingGem.state == 5) {
                soundPool.play(1);
                fallingGem.active = false;
                score++;
                score++;
                spawnGem(false);
                return true;
            } else if (fallingGem.state == 4) {
                soundPool.play(1);
                fallingGem.active = false;
                score += 5;
                spawnGem(false);
                return true;
            }
        } else if (fallingGem != null && fallingGem.active && rightCup.visible && fallingGem.posX < rightCup.posX + rightCup.width / 2 && fallingGem.posX > leftCup.posX + leftCup.width / 2 && fallingGem.posY > rightCup.posY - rightCup.height / 2) {
            if (fallingGem.type == 1 || fallingGem.type == 0) {
                fallingGem.active = false;
                soundPool.play(1);
                if (rightCup.initialMode == 1) {
                    if (fallingGem.type != 1) {
                        score = (score - 1) < 0 ? 0 : score - 1;
                    } else {
                        score++;
                    }
                } else {
                    if (fallingGem.type != 0) {
                        score = (score - 1) < 0 ? 0 : score - 1;
                    } else {
                        score++;
                    }
                }
                spawnGem(false);
                return true;
            } else if (fallingGem.state == 3) {
                fallingGem.active = false;
                // For the right cup, true means the gem is nearer the shared middle rim, which is
                // this cup's left side.
                rightCup.onHit(soundPool, (Math.abs(fallingGem.posX - (leftCup.posX + leftCup.width / 2)) < Math.abs(fallingGem.posX - (rightCup.posX + rightCup.width / 2))));
                resolveCupStates();
                spawnGem(false);
                return true;
            } else if (fallingGem.state == 5) {
                fallingGem.active = false;
                score++;
                score++;
                soundPool.play(1);
                spawnGem(false);
                return true;
            } else if (fallingGem.state == 4) {
                fallingGem.active = false;
                score += 5;
                soundPool.play(1);
                spawnGem(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the current gem through the rim tests and cup collection, then draws every grid gem
     * and releases a new one whenever a gem's drawFrame reports true.
     */
    private void updateGems() {
        // Rims are tried left to right and the chain stops at the first that returns true, so the
        // gem handles at most one rim per frame.
        if (!leftCup.visible || !tryCatch(leftCup.posX - leftCup.width / 2, leftCup.posY - leftCup.height / 2, leftCupLeftReach, leftCup, true)) {
            if (leftCup.visible || rightCup.visible) {
                // The middle rim uses the left cup's right edge even when only the right cup is
                // shown, so its position still comes from leftCup.
                if (!tryCatch(leftCup.posX + leftCup.width / 2, leftCup.posY - leftCup.height / 2, leftCupRightReach, null, true)) {
                    if (rightCup.visible) {
                        tryCatch(rightCup.posX + rightCup.width / 2, rightCup.posY - rightCup.height / 2, rightCupReach, rightCup, false);
                    }
                }
            }
        }
        // Runs after the rim tests, so a gem pushed by a rim this frame is checked against the
        // cups at its new position.
        collectGemIntoCup();

        for (int i = 0; i < gemGrid.length; i++) {
            for (int j = 0; j < gemGrid[i].length; j++) {
                if (gemGrid[i][j] != null) {
                    boolean handled = false;
                    // Gems are drawn by type; before release, type is the column colour set in
                    // resetGame, so hidden stones and prizes look like ordinary gems until
                    // spawnGem reveals them. Other type values are not drawn.
                    switch (gemGrid[i][j].type) {
                        case 0:
                            if (gemGrid[i][j].drawFrame(getContext(), canvas, blueGemBitmap, paint, groundY)) {
                                handled = true;
                            }
                            break;
                        case 1:
                            if (gemGrid[i][j].drawFrame(getContext(), canvas, yellowGemBitmap, paint, groundY)) {
                                handled = true;
                            }
                            break;
                        case 3:
                            if (gemGrid[i][j].drawFrame(getContext(), canvas, stoneBitmap, paint, groundY)) {
                                handled = true;
                            }
                            break;
                        case 4:
                            if (gemGrid[i][j].drawFrame(getContext(), canvas, kingBitmap, paint, groundY)) {
                                handled = true;
                            }
                            break;
                        case 5:
                            if (gemGrid[i][j].drawFrame(getContext(), canvas, goldBitmap, paint, groundY)) {
                                handled = true;
                            }
                            break;
                    }
                    if (handled) {
                        spawnGem(false);
                    }
                }
            }
        }
    }

    /**
     * Draws the finger-area hint under the ground line, then a black rounded box holding the score
     * and a yellow gem icon near the top centre.
     */
    private void drawScore() {
        // ARGB with alpha 0x45, a faint translucent black so the hint stays in the background.
        paint.setColor(0x45000000);
        canvas.drawText("←手指滑动区→", viewWidth / 2 - paint.measureText("←手指滑动区→") / 2, viewHeight * 10f / 11 + paint.getTextSize() / 2, paint);

        String text = score + "";
        paint.setColor(Color.BLACK);
        // The box spans 1.5 times the score text width plus one icon width, and is offset half a
        // text width to the right of centre for the icon.
        scoreBox.set(
                viewWidth / 2 - paint.measureText(text) * 3 / 4,
                dropYellowGemBitmap.getHeight() / 5,
                viewWidth / 2 + paint.measureText(text) * 3 / 4 + dropYellowGemBitmap.getWidth(),
                dropYellowGemBitmap.getHeight() * 5 / 4);

        canvas.drawRoundRect(scoreBox, paint.getTextSize() / 3, paint.getTextSize() / 3, paint);

        // The paint is left yellow here, which is the colour the hand and ground line are then
        // drawn with in the same frame.
        paint.setColor(Color.YELLOW);
        canvas.drawText(text, viewWidth / 2 - paint.measureText(text) / 2, dropYellowGemBitmap.getHeight() * 3f / 4 + paint.getTextSize() * 4 / 10, paint);

        canvas.drawBitmap(dropYellowGemBitmap, viewWidth / 2 + paint.measureText(text) / 2, dropYellowGemBitmap.getHeight() / 4, paint);
    }


    // 随机选一列，从底部往上取第一个还在的宝石让它下落；全部掉完或杯子都没了则结束游戏
    public void spawnGem(boolean first) {
        // Once both cups are gone, no further gem is released and the game ends at once, with the
        // score deciding win or lose.
        if (!leftCup.visible && !rightCup.visible) {
            if (score >= 20) {
                handler.sendEmptyMessage(MSG_WIN);
            } else {
                handler.sendEmptyMessage(MSG_LOSE);
            }
            return;
        }
        // Picks a column at random and releases the lowest gem still active in it, scanning from
        // row 3 upward.
        int index = random.nextInt(gemGrid.length);
        for (int i = gemGrid[index].length - 1; i >= 0; i--) {
            if (gemGrid[index][i].active) {
                if (gemGrid[index][i].state == 0 || gemGrid[index][i].state == 1) {
                    // Copying state into type reveals the gem's real kind; states 0 and 1 restart
                    // with resetFall, prizes with startFalling and stones with restartFalling(2f).
                    gemGrid[index][i].type = gemGrid[index][i].state;
                    gemGrid[index][i].resetFall();
                } else if (gemGrid[index][i].state == 4 || gemGrid[index][i].state == 5) {
                    gemGrid[index][i].startFalling(gemGrid[index][i].state);
                    gemGrid[index][i].type = gemGrid[index][i].state;
                } else {
                    gemGrid[index][i].restartFalling(2f);
                    gemGrid[index][i].type = gemGrid[index][i].state;
                }
                fallingGem = gemGrid[index][i];
                ++dropCount;
                return;
            }
        }
        // An exhausted column triggers a new random pick while fewer than 40 gems have been
        // released; otherwise the game ends with the score deciding the result.
        if (dropCount < (gemGrid.length * gemGrid[0].length)) {
            spawnGem(false);
        } else {
            if (score >= 20) {
                handler.sendEmptyMessage(MSG_WIN);
            } else {
                handler.sendEmptyMessage(MSG_LOSE);
            }
        }
    }

    public void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // DOWN and MOVE do the same: the first touch after resetGame releases the first gem, and
        // any touch in the strip below groundY stops the hand and moves both cups to the finger x.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!spawned) {
                    spawnGem(false);
                    spawned = true;
                }
                if (event.getY() > groundY) {
                    hand.running = false;
                    leftCup.updatePosition(event.getX());
                    rightCup.updatePosition(event.getX());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!spawned) {
                    spawnGem(false);
                    spawned = true;
                }
                if (event.getY() > groundY) {
                    hand.running = false;
                    leftCup.updatePosition(event.getX());
                    rightCup.updatePosition(event.getX());
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        // Returning true for every action, DOWN included, keeps the MOVE events coming for the
        // rest of the gesture.
        return true;
    }

    /**
     * Builds a fresh set of 40 items, deals them into the grid, shows both cups with 2 hits each,
     * gives them random colours and zeroes the score. It needs initGame to have run, because it
     * uses the hand, the cups and the gem bitmap sizes.
     */
    public void resetGame() {
        List<FallingItem> items = new ArrayList<>();

        // Of these 39 items, index 0 is gold (state 5), 1 to 15 are stones (15 of them), and 16 to
        // 38 alternate blue (12) and yellow (11).
        for (int i = 0; i < 39; i++) {
            FallingItem item = new FallingItem();
            if (i < 1) {
                item.state = 5;
            } else if (i < 16) {
                item.state = 3;
            } else {
                if (i % 2 == 0) {
                    item.state = 0;
                } else {
                    item.state = 1;
                }
            }
            items.add(item);
        }

        {
            // The single king (state 4) is added after the shuffle at index 0 and swapped to a
            // random index from 1 to 19, so it always lands in grid row 0 or 1.
            FallingItem item = new FallingItem();
            item.state = 4;
            Collections.shuffle(items);
            items.add(0, item);
            Collections.swap(items, 0, random.nextInt(19) + 1);
        }


        hand.running = true;
        leftCup.visible = true;
        rightCup.visible = true;
        rightCup.remainingHits = 2;
        leftCup.remainingHits = 2;
        // nextInt(10) > 4 holds for 5 to 9, so each colour layout has an even chance; initialMode
        // 0 is the blue cup.
        if (random.nextInt(10) > 4) {
            leftCup.initialMode = 0;
            rightCup.initialMode = 1;
        } else {
            leftCup.initialMode = 1;
            rightCup.initialMode = 0;
        }

        dropCount = 0;

        score = 0;


        for (int i = 0; i < gemGrid.length; i++) {

            for (int j = 0; j < gemGrid[i].length; j++) {

                // Item k goes to column k % 10 and row k / 10; for example, the king at index 13
                // lands in column 3, row 1.
                gemGrid[i][j] = items.get(10 * j + i);
                // Positions use the gem size: column i is centred at x = (i + 1.5) gem widths and
                // row j at y = (j + 2) gem heights, so with 12 gem widths across, the columns fill
                // 1 to 11 widths.
                gemGrid[i][j].setup(getContext(), viewWidth, viewHeight, blueGemBitmap.getWidth(), blueGemBitmap.getHeight(), (i + 1) * blueGemBitmap.getWidth() + blueGemBitmap.getWidth() / 2, (j + 2) * blueGemBitmap.getHeight());

                // Even columns show blue and odd ones yellow until release, whatever their hidden
                // state.
                if (i % 2 == 0) {
                    gemGrid[i][j].type = 0;
                } else {
                    gemGrid[i][j].type = 1;
                }
                gemGrid[i][j].active = true;
            }
        }
        // Arms onTouchEvent so the next touch calls spawnGem and starts the round.
        spawned = false;

    }

}
