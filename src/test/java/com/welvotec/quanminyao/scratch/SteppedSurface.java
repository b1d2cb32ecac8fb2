package com.welvotec.quanminyao.scratch;

import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The display surface of a SurfaceView, as the platform gives it: a game's draw thread gets a canvas
 * for each frame the test lets through (as a display refresh would), and the test reads what the
 * last frame drew. Once the test has ended, frames are handed out slowly and nobody reads them.
 */
@Implements(SurfaceView.class)
public class SteppedSurface extends ShadowSurfaceView {
    static volatile boolean stepping;

    private final Frames holder = new Frames();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    static Frames of(SurfaceView view) {
        return ((SteppedSurface) Shadow.extract(view)).holder;
    }

    public static class Frames extends FakeSurfaceHolder {
        private int allowed;
        private final Semaphore posted = new Semaphore(0);
        private volatile Canvas last;

        /** As the platform does once the view is laid out. */
        public void create() {
            for (SurfaceHolder.Callback callback : getCallbacks()) {
                callback.surfaceCreated(this);
            }
        }

        /** Waits on the holder itself, so a view drawing under its lock lets the UI thread in. */
        @Override
        public synchronized Canvas lockCanvas() {
            try {
                while (allowed == 0) {
                    wait(50);
                    if (!stepping) {
                        break;
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            allowed = Math.max(0, allowed - 1);
            return new Canvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            last = canvas;
            posted.release();
        }

        /** Lets n frames be drawn and returns the last one. */
        public Canvas frames(int n) throws InterruptedException {
            for (int i = 0; i < n; i++) {
                synchronized (this) {
                    allowed++;
                    notifyAll();
                }
                if (!posted.tryAcquire(5, TimeUnit.SECONDS)) {
                    throw new AssertionError("no frame drawn");
                }
            }
            return last;
        }
    }
}
