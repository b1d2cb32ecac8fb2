/*
 * Opens the maintenance screen with a message in the "msg" extra and checks that it shows that
 * text and that its back image closes it.
 */
package com.welvotec.quanminyao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.welvotec.quanminyao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/**
 * In paused looper mode, posted work runs only when the looper is advanced, not at once.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeiHuActivityTest {

    @Test
    public void showsTheMaintenanceMessageAndBackCloses() {
        Intent intent = new Intent().putExtra("msg", "系统维护中，请稍后再试");
        ActivityController<WeiHuActivity> controller =
                Robolectric.buildActivity(WeiHuActivity.class, intent).setup();
        WeiHuActivity activity = controller.get();

        assertEquals("系统维护中，请稍后再试",
                ((TextView) activity.findViewById(R.id.weihu_text)).getText().toString());
        // The back image alone finishes the screen; no result or follow-on screen is checked.
        activity.findViewById(R.id.imageview_back_weihu).performClick();
        assertTrue(activity.isFinishing());
    }
}
