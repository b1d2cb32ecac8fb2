/*
 * Checks that SwitchButton reports STATE_ON to its listener after a drag from x 10 to x 50 is
 * released.
 */
package com.welvotec.quanminyao.View;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SwitchButtonTest {

    @Test
    public void aDragReleasedPastTheMiddleReportsOn() throws Exception {
        SwitchButton button = new SwitchButton(RuntimeEnvironment.getApplication());
        // The value stays -1 if the listener is never called, which fails the assertion.
        int[] reported = {-1};
        button.setOnSwitchChangedListener((v, state) -> reported[0] = state);
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 5, 0));
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 5, 0));
        // the drag's thread marks the slider as moving; the redraw that settles it has not run
        Thread.sleep(200);
        // The release is at the position of the last move, so the drag ends 40 pixels to the right
        // of where it began.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 5, 0));
        assertEquals(SwitchButton.STATE_ON, reported[0]);
    }
}
