/*
 * Plays the rolling-ball game against StubServer. Setup registers an accelerometer, signs in with
 * 100 coins, opens the game, creates its surface and waits for the start popup. Tilts are sent as
 * accelerometer events, and holdFlatUntil keeps sending flat readings in real time so the game's
 * own thread can move the balls until a condition holds. The tests cover a winning round that
 * pays, shares and restarts, and a red ball sunk too early that rebuilds the round. They also
 * cover a start refused for lack of coins and an exit confirmed through the back dialog.
 */
package com.welvotec.quanminyao.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;

import backend.StubServer;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.RollingBallView;
import com.welvotec.quanminyao.activity.GameGunQiuActivity;
import com.welvotec.quanminyao.sprite.Sprite;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class RollBallsTest extends GameTestBase {
    private SensorManager sensors;
    private Sensor accelerometer;
    private ActivityController<GameGunQiuActivity> screen;
    private StubServer.User user;
    private RollingBallView view;

    @Before
    public void openGame() {
        // The sensor is added before the activity is built below, so it is already present when
        // the game looks for it.
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        user = signIn("13800000012", "secret1").set("points", "100");
        screen = Robolectric.buildActivity(GameGunQiuActivity.class).setup();
        // The game view sits in a private field and is read by reflection. createSurface then
        // gives it a holder whose canvas records drawn text, and starts the game.
        view = get(screen.get(), "gameView");
        createSurface(view);
        waitFor("the start popup", () -> popup() != null && popup().isShowing());
    }

    @After
    public void closeGame() {
        // Runs the activity through its full teardown after every test.
        screen.pause().stop().destroy();
    }

    /**
     * The list is re-read on each call, so a rebuilt round's list is seen.
     */
    private List<Sprite> balls() {
        return get(view, "balls");
    }

    /**
     * x and y carry the tilt. z stays at 9.8, the gravity reading of a phone lying face up.
     */
    private void tilt(float x, float y) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {x, y, 9.8f}).setTimestamp(1).build());
    }

    /** Holds the phone flat: the hole drifts onto the red ball until the game sees it sink. */
    private void holdFlatUntil(String what, java.util.function.BooleanSupplier done) {
        // The deadline is ten seconds of wall-clock time, because the balls move on the game's own
        // thread rather than the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each pass sends twenty flat readings, then spends 20 ms of real time while idling
            // the main looper, so the game thread runs between checks.
            for (int i = 0; i < 20; i++) {
                tilt(0, 0);
            }
            sleepIdle(20);
        }
    }

    private void start() {
        // Pressing start charges the entry fee. The round counts as ready once the list holds more
        // than one ball.
        popup().getContentView().findViewById(R.id.textview_view_gungunqiu_start).performClick();
        waitFor("a round", () -> balls().size() > 1);
    }

    @Test
    public void tiltingSinksTheRedBallLastAndShowsThePrize() throws Exception {
        assertEquals("10金币一局", popupText(R.id.textview_view_gungunqiu_intruduce));
        // Sets StubServer's replies for this round. With balls at 0 the round holds just two
        // sprites, asserted below, and the next draw pays 1.5 in money and 20 coins.
        server.state.put("games.rolls.balls", 0);
        server.state.put("games.rolls.next", new org.json.JSONObject().put("quota", "1.5").put("points", "20"));
        start();
        // 100 coins minus the 10-coin fee leaves 90.
        assertEquals("90", user.get("points"));
        assertEquals(2, balls().size());
        waitFor("the ad", () -> ((ImageView) screen.get().findViewById(R.id.imageview_gunqiu_bg)).getDrawable() != null);
        // Index 1 is the red ball.
        Sprite red = balls().get(1);
        float x = red.x;
        // side is -1 when the red ball starts in the left half and +1 in the right half. Tilting
        // by 6 * side lowers that side, and the ball must move away from it. Example: with red.x =
        // 100 on a 720 px view, side is -1, the ball must move right, so (red.x - x) * side is
        // negative.
        float side = x < view.getWidth() / 2f ? -1 : 1;
        tilt(6 * side, 0);
        assertTrue("the red ball rolls away from the lowered side", (red.x - x) * side < 0);

        // Done once the prize popup is showing and the draw endpoint has been called.
        holdFlatUntil("the prize", () -> popup().isShowing() && !server.calls("rolls!luckdraw.action").isEmpty());
        waitFor("the prize popup", () -> popupText(R.id.text_qiu_money).startsWith("中奖金额"));
        // The 1.5 from the server is shown to two places.
        assertEquals("中奖金额:1.50元", popupText(R.id.text_qiu_money));
        assertEquals("中奖金币:20个", popupText(R.id.text_qiu_jifen));
        assertEquals("1.50", user.get("money"));
        // 90 after the fee plus the 20 coins won makes 110.
        assertEquals("110", user.get("points"));

        View share = popup().getContentView().findViewById(R.id.textview_view_gungunqiu_share);
        share.performClick();
        // Waits for both the sheet and the share button being enabled again before reading what
        // was shared.
        waitFor("the share sheet", () -> OnekeyShare.lastShown != null && share.isEnabled());
        assertEquals("我在《全民摇》溜中了现金1.50元", OnekeyShare.lastShown.share("QQ").getTitle());

        // Restart confirms the claim with a toast and brings back the start popup instead of
        // leaving the game.
        popup().getContentView().findViewById(R.id.textview_view_gungunqiu_restart).performClick();
        assertEquals("领取成功!", toast());
        assertTrue(popup().getContentView().findViewById(R.id.textview_view_gungunqiu_start) != null);
        assertTrue(popup().isShowing());
    }

    @Test
    public void theRedBallSunkBeforeTheWhitesRestartsTheRound() {
        start();
        Sprite red = balls().get(1);
        // Done once index 1 holds a different sprite object, which means the round's balls were
        // replaced.
        holdFlatUntil("the red ball to sink", () -> balls().size() > 1 && balls().get(1) != red);
        // A new red ball among five new white ones (one may already lie in the hole): a new round.
        assertTrue(balls().size() >= 6);
        // Sinking the red ball first draws no prize. The rebuilt round made no second call to the
        // rolls endpoint beyond the one from start.
        assertTrue(server.calls("rolls!luckdraw.action").isEmpty());
        assertEquals(1, server.calls("rolls!rolls.action").size());
    }

    @Test
    public void startingWithoutEnoughCoinsIsRefusedAndBackAsksBeforeLeaving() {
        // Five coins is below the 10-coin fee.
        user.set("points", "5");
        popup().getContentView().findViewById(R.id.textview_view_gungunqiu_start).performClick();
        waitFor("the refusal", () -> "金币不足，请先赚取金币".equals(toast()));
        assertTrue(popup().getContentView().findViewById(R.id.textview_view_gungunqiu_start) != null);
        // The refused start takes no coins.
        assertEquals("5", user.get("points"));

        screen.get().findViewById(R.id.imageview_back).performClick();
        // dialog(true) reads the exit question and presses confirm, which finishes the activity.
        assertEquals("是否退出溜溜球？", dialog(true));
        assertTrue(screen.get().isFinishing());
    }
}
