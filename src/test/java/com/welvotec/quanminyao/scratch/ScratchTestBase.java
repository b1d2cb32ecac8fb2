package com.welvotec.quanminyao.scratch;

import android.view.MotionEvent;
import android.view.View;

import com.welvotec.quanminyao.AppTestBase;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Screens of the scratch-card and New Year area: touches, toasts and dialogs as the user sees them. */
public abstract class ScratchTestBase extends AppTestBase {

    @Before
    public void resetScreens() {
        // Sounds are short clips on the device; the platform's player needs to know their length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** A finger's tap in the middle of the view. */
    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
    }
}
