/*
 * Checks that each row of the my-menu screen and of About Us starts its screen, that the records
 * row marks its intent, and that back closes the menu with result 1.
 */
package com.welvotec.quanminyao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.AboutUsActivity;
import com.welvotec.quanminyao.activity.BaseSetActivity;
import com.welvotec.quanminyao.activity.CommodityActivity;
import com.welvotec.quanminyao.activity.CrowdfundingJiLusActivity;
import com.welvotec.quanminyao.activity.GuiZeActivity;
import com.welvotec.quanminyao.activity.MyCaiFuActivity;
import com.welvotec.quanminyao.activity.MyMbActivity;
import com.welvotec.quanminyao.activity.MyMessageActivity;
import com.welvotec.quanminyao.activity.PersonalDataActivity;
import com.welvotec.quanminyao.activity.TiXianJingDuActivity;
import com.welvotec.quanminyao.activity.XieYiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyMenuTest extends AccountTestBase {

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the screen
     * started by this click.
     */
    private static void opens(Activity a, int row, Class<?> screen) {
        click(a, row);
        assertEquals(screen.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachRowOfTheMyMenuAndOfAboutUsOpensItsScreen() {
        // The user is signed in first, as a successful login leaves the app, before the menu
        // screen is built.
        signIn("13800000030", "pass1234");
        MyMessageActivity my = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        opens(my, R.id.relativelayout_mymessage_myreward, MyCaiFuActivity.class);
        opens(my, R.id.relativelayout_mymessage_mb, MyMbActivity.class);
        opens(my, R.id.relativelayout_mymessage_mycommodity, CommodityActivity.class);
        opens(my, R.id.relativelayout_mymessage_advance, TiXianJingDuActivity.class);
        opens(my, R.id.relativelayout_mymessage_data, PersonalDataActivity.class);
        opens(my, R.id.relativelayout_mymessage_set, BaseSetActivity.class);
        click(my, R.id.relativelayout_mymessage_zhongchou);
        // The records row is checked by hand because its intent also carries the falg extra, which
        // must be "1".
        Intent records = shadowOf(my).getNextStartedActivity();
        assertEquals(CrowdfundingJiLusActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("1", records.getStringExtra("falg"));
        opens(my, R.id.relativelayout_mymessage_aboutus, AboutUsActivity.class);

        // About Us is built on its own rather than from the intent the menu started.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        opens(about, R.id.activity_about_01, GuiZeActivity.class);
        opens(about, R.id.activity_about_02, XieYiActivity.class);
        XieYiActivity agreement = Robolectric.buildActivity(XieYiActivity.class).setup().get();
        // The agreement screen is checked for one known phrase in its text rather than for its
        // full contents.
        assertTrue(((TextView) agreement.findViewById(R.id.textview_xieyi)).getText().toString().contains("账号注册"));

        click(my, R.id.imageview_back);
        // Result code 1 is what the menu returns to its caller when back is pressed.
        assertEquals(1, shadowOf(my).getResultCode());
        assertTrue(my.isFinishing());
    }
}
