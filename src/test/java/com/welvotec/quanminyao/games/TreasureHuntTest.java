/*
 * Plays the daily cave hunt from the game hub. The hub's button opens the hunt and finishes the
 * hub; then each of ten picks taps the ad card, waits for it to go, and opens one cave. Exactly
 * one pick, between the 4th and 8th, shows the cash prize popup, which is claimed. Every other
 * pick shows a single money image and vibrates the phone. After the tenth pick the hunt says the
 * day is used up and finishes, and an intro screen for the same game then refuses to start.
 */
package com.welvotec.quanminyao.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import backend.StubServer;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.GameDuoCatActivity;
import com.welvotec.quanminyao.activity.GamePlayActivity;
import com.welvotec.quanminyao.activity.GameWanFa;
import com.welvotec.quanminyao.engine.DialogUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TreasureHuntTest extends GameTestBase {
    /**
     * CAVES and MONEY are index-matched, six entries each.
     */
    private static final int[] CAVES = {R.id.imageview_duocat_dong1, R.id.imageview_duocat_dong2,
        R.id.imageview_duocat_dong3, R.id.imageview_duocat_dong4, R.id.imageview_duocat_dong5, R.id.imageview_duocat_dong6};
    private static final int[] MONEY = {R.id.imageview_duocat_money1, R.id.imageview_duocat_money2,
        R.id.imageview_duocat_money3, R.id.imageview_duocat_money4, R.id.imageview_duocat_money5, R.id.imageview_duocat_money6};

    /**
     * A money image counts as shown only when its drawable's alpha is 0xff, fully opaque.
     */
    private static int moneyShown(GameDuoCatActivity hunt) {
        int shown = 0;
        for (int id : MONEY) {
            shown += ((ImageView) hunt.findViewById(id)).getDrawable().getAlpha() == 0xff ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void tenPicksFindTheDaysPrizeOnceAndEndTheHunt() {
        StubServer.User user = signIn("13800000015", "secret1");
        GamePlayActivity hub = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
        hub.findViewById(R.id.activity_gameplay_04).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        waitFor("the hunt", () -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(GameDuoCatActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(hub.isFinishing());

        ActivityController<GameDuoCatActivity> screen = Robolectric.buildActivity(GameDuoCatActivity.class, intent).setup();
        GameDuoCatActivity hunt = screen.get();
        ImageView card = get(hunt, "startNoView");
        Vibrator vibrator = (Vibrator) hunt.getSystemService(Context.VIBRATOR_SERVICE);
        int prizes = 0;
        // Ten picks, the count after which the used-up dialog is expected.
        for (int pick = 1; pick <= 10; pick++) {
            waitFor("the ad card", () -> card.isShown() && card.isEnabled());
            card.performClick();
            // One second of looper time for the card to leave and the caves to open.
            idle(1000);
            // pick % 6 cycles the caves: picks 1 to 5 use indexes 1 to 5, pick 6 uses index 0, and
            // picks 7 to 10 use indexes 1 to 4.
            View cave = hunt.findViewById(CAVES[pick % 6]);
            assertTrue("the caves open once the card has gone", cave.isEnabled() && !card.isShown());
            // No money image is up before a cave is opened, so the previous pick's image has been
            // hidden again.
            assertEquals(0, moneyShown(hunt));
            cave.performClick();
            // An opened cave is disabled at once, before any looper time passes.
            assertTrue(!cave.isEnabled());
            idle(1000);
            PopupWindow reward = popup();
            // popup() is the latest popup window and may be null when none has shown yet.
            if (reward != null && reward.isShowing()) {
                prizes++;
                assertTrue("the lucky pick is the 4th to 8th", pick >= 4 && pick <= 8);
                assertEquals("恭喜夺得现金1.00元", popupText(R.id.textview_view_duocat_money));
                reward.getContentView().findViewById(R.id.textview_view_duocat_get).performClick();
                waitFor("the claim", () -> !reward.isShowing());
                assertEquals("领取成功！", toast());
                assertEquals("1.00", user.get("money"));
            } else {
                assertEquals(1, moneyShown(hunt));
                boolean vibrated = false;
                // Polls up to 100 times, 10 ms of looper time each, for the vibrator to start.
                for (int t = 0; t < 100 && !vibrated; t++) {
                    idle(10);
                    vibrated = shadowOf(vibrator).isVibrating();
                }
                assertTrue("a miss shakes the phone", vibrated);
                // Three seconds for the miss to clear before the next card.
                idle(3000);
            }
        }
        // Exactly one prize across the ten picks.
        assertEquals(1, prizes);
        assertEquals("今天夺宝次数已用完，明天再来吧！", dialog(true));
        assertTrue(hunt.isFinishing());
        screen.pause().stop().destroy();

        // The day's hunt is used up: the intro's start button says so and stays.
        Intent intro = new Intent(hub, GameWanFa.class).putExtra("title", "魔窟夺宝").putExtra("num", 3);
        GameWanFa wanFa = Robolectric.buildActivity(GameWanFa.class, intro).setup().get();
        wanFa.findViewById(R.id.game_start).performClick();
        // Polls until DialogUtils' static dialog field is set.
        waitFor("the answer", () -> DialogUtils.dialog != null);
        assertEquals("今天夺宝次数已用完，明天再来吧！", dialog(true));
        // The refused start opened no game.
        assertTrue(shadowOf(wanFa).getNextStartedActivity() == null);
    }
}
