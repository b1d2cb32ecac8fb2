/*
 * Tests the splash, the home screen and push handling against StubServer, with HomeTestBase
 * resetting home's static state and supplying shakes and taps. The splash shows the fetched image
 * and opens home after two seconds. The winners marquee keeps asking while the winners are being
 * counted and stops asking once it has them. A push message sets the notice dot and a saved flag
 * until the notices are opened, and an opened notification starts home. The my and games entries
 * lead to login when signed out and to their screens when signed in, and back asks before exiting.
 */
package com.welvotec.quanminyao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.activity.GamePlayActivity;
import com.welvotec.quanminyao.activity.HomeActivity;
import com.welvotec.quanminyao.activity.LoginActivity;
import com.welvotec.quanminyao.activity.MyMessageActivity;
import com.welvotec.quanminyao.activity.NoticeActivity;
import com.welvotec.quanminyao.activity.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends HomeTestBase {

    /**
     * Returns the class name of the next activity the given one started, or null if none. Reading
     * it also removes it from Robolectric's queue.
     */
    static String started(android.app.Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theSplashShowsTheFetchedImageThenHandsOverToHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ImageView image = welcome.findViewById(R.id.imageview_welcome);
        // the stand-in's picture is 64 px square; the bundled one is not
        waitFor("the splash image", () -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);
        // The splash is still up while its image shows; the handover waits on a timer.
        assertFalse(welcome.isFinishing());

        // Two seconds of looper time let that timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(HomeActivity.class.getName(), started(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theMarqueeShowsTheWinnersAndAsksAgainWhileTheyAreBeingCounted() {
        signIn("13900000002", "pass1234");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        // The first notice is the heading alone, while the status still says the winners are being
        // counted.
        waitFor("the notice", () -> HomeActivity.cachedStat.equals("昨日中奖公告:"));
        assertEquals("正在统计，随后发布", HomeActivity.statusText);

        // Server state for the next shake; the win shows as the home image becoming visible.
        server.state.put("shake.next", "1");
        shake();
        waitFor("the win", () -> controller.get().findViewById(R.id.imageview_home_src).getVisibility() == View.VISIBLE);
        // The prize is read from the account, so the expected marquee text follows whatever amount
        // was drawn.
        String prize = server.users.get("13900000002").amount("money").toPlainString();
        // Returning to the screen asks for the notice again, which now lists one winner with the
        // middle digits of the number masked.
        controller.pause().stop().restart().resume();
        waitFor("the winners", () -> HomeActivity.statusText.equals("昨日共有1人次中奖"));
        assertEquals("昨日中奖公告:139****0002摇中" + prize + "元", HomeActivity.cachedStat);

        // Once winners are known, another return makes no new winNotice call.
        int asked = server.calls("main!winNotice.action").size();
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, server.calls("main!winNotice.action").size());
    }

    @Test
    public void aPushMarksTheNoticeDotUntilTheNoticesAreOpened() {
        HomeActivity home = home();
        View dot = home.findViewById(R.id.view_home_noticeboolean);
        assertEquals(View.GONE, dot.getVisibility());
        // A custom push message, broadcast to the app's receivers.
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_MESSAGE, "新公告");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtras(extras));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dot.getVisibility());
        // The dot's state is also saved under NoticeBoolean.
        assertTrue(SharedPrefs.getBoolean("NoticeBoolean", false));

        // Opening the notices clears both the dot and the saved flag, and starts the notice
        // screen.
        tap(home.findViewById(R.id.relativelayout_home_notice));
        assertEquals(View.GONE, dot.getVisibility());
        assertFalse(SharedPrefs.getBoolean("NoticeBoolean", true));
        assertEquals(NoticeActivity.class.getName(), started(home));
    }

    @Test
    public void aNotificationIsMarkedAndOpeningItOpensHome() {
        Bundle extras = new Bundle();
        extras.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        // Received, then opened, for the same notification id; both broadcasts are handled when
        // the looper idles.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtras(extras));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtras(extras));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SharedPrefs.getBoolean("NoticeBoolean", false));
        // Started from the application context rather than an activity, which is why it carries
        // the new-task flag.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
        // A home built afterwards shows the dot, matching the flag set above.
        assertEquals(View.VISIBLE, home().findViewById(R.id.view_home_noticeboolean).getVisibility());
    }

    @Test
    public void signedOutMyAndGamesAskForLogin() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.linearlayout_home_my));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The type extra tells the login screen why it was opened.
        assertEquals("login", login.getStringExtra("type"));
        // The games entry, like my, leads to login when signed out.
        tap(home.findViewById(R.id.home_game));
        assertEquals(LoginActivity.class.getName(), started(home));
    }

    @Test
    public void signedInMyAndGamesOpenTheirScreens() {
        signIn("13900000003", "pass1234");
        HomeActivity home = home();
        tap(home.findViewById(R.id.linearlayout_home_my));
        assertEquals(MyMessageActivity.class.getName(), started(home));
        tap(home.findViewById(R.id.home_game));
        assertEquals(GamePlayActivity.class.getName(), started(home));
    }

    @Test
    public void backAsksBeforeExiting() {
        HomeActivity home = home();
        home.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否退出？", ((TextView) ask.findViewById(R.id.textview_dialog_msg)).getText().toString());
        // Back only shows the question; the activity stays until it is confirmed.
        assertFalse(home.isFinishing());
        tap(ask.findViewById(R.id.textview_dialog_sure));
        assertTrue(home.isFinishing());
    }
}
