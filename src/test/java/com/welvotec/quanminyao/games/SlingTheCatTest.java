/*
 * Plays the sling game against StubServer with 100 coins and three stones per round. open builds
 * the activity, creates its surface and waits for the start popup, and start pays and waits for
 * the round's label. sling parks the targets so one cat of a chosen type sits straight above the
 * sling, drags and releases the band, and waits until a stone is spent. Win rates set on the
 * server before open decide whether a hit brings a prize popup, which claim collects, or only adds
 * or takes the round's coins. The third stone ends the round with a totals popup.
 */
package com.welvotec.quanminyao.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import backend.StubServer;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.DadaCatGameView;
import com.welvotec.quanminyao.activity.GameDaDaCatActivity;
import com.welvotec.quanminyao.game.FloatingSprite;
import com.welvotec.quanminyao.game.ThrownItem;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SlingTheCatTest extends GameTestBase {
    private ActivityController<GameDaDaCatActivity> screen;
    private StubServer.User user;
    private DadaCatGameView view;

    @Before
    public void signInWithCoins() {
        user = signIn("13800000013", "secret1").set("points", "100");
        // Three stones per round: each test slings three times, and the third sling ends the
        // round.
        server.state.put("games.slings.stones", 3);
    }

    private void open() {
        screen = Robolectric.buildActivity(GameDaDaCatActivity.class).setup();
        view = get(screen.get(), "dadaCatView");
        createSurface(view);
        waitFor("the start popup", () -> popup() != null && popup().isShowing());
    }

    @After
    public void closeGame() {
        screen.pause().stop().destroy();
    }

    private void start() {
        popup().getContentView().findViewById(R.id.textview_view_dadacat_start).performClick();
        // The round counts as running once the view's label is non-empty.
        waitFor("a round", () -> !view.label.isEmpty());
    }

    /** Stops the cats, one of the given type right above the sling and the others out of the way. */
    private void aimAt(int type) {
        // Cat 0 gets the chosen type and is centred: with width 720 and a 100 px cat, posX = 360 -
        // 50 = 310, at a tenth of the height. Every other cat goes to the left edge at three
        // tenths of the height with type 0. All velocities are zeroed so no cat drifts into the
        // stone's path.
        List<FloatingSprite> cats = get(view, "targets");
        int width = view.getWidth();
        int catWidth = ((Bitmap) get(view, "catBitmap1")).getWidth();
        for (int i = 0; i < cats.size(); i++) {
            FloatingSprite cat = cats.get(i);
            cat.velocityX = 0;
            cat.velocityY = 0;
            cat.posX = i == 0 ? width / 2 - catWidth / 2 : 0;
            cat.posY = i == 0 ? view.getHeight() / 10 : view.getHeight() * 3 / 10;
            cat.spriteType = i == 0 ? type : 0;
        }
    }

    /** Pulls the band down from the middle and lets go: the stone flies straight up. */
    private void sling(int type) {
        aimAt(type);
        ThrownItem stone = get(view, "player");
        // The stone's lives before the shot; landing is seen as one fewer.
        int lives = stone.lives;
        float x = view.getWidth() / 2;
        // The touch point is straight below the centre at four fifths of the height plus 10 px, so
        // moving there and releasing shoots straight up.
        float y = view.getHeight() * 4 / 5 + 10;
        touch(view, MotionEvent.ACTION_MOVE, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // A nonzero slope shows the release launched the stone.
        assertTrue("the stone flies", stone.slope != 0);
        waitFor("the stone to land", () -> stone.lives < lives);
        sleepIdle(60); // the frame that saw the hit finishes counting it
    }

    private void claim(String prize) {
        waitFor("the prize popup", () -> popup().isShowing() && popupText(R.id.textview_view_dadacat_intruduce).equals(prize));
        View get = popup().getContentView().findViewById(R.id.textview_view_dadacat_get);
        // Claims are counted before the click, so only the new claim is awaited.
        int claims = server.calls("slings!receive.action").size();
        get.performClick();
        waitFor("the claim", () -> server.calls("slings!receive.action").size() > claims && !get.isShown());
    }

    @Test
    public void winningHitsAreClaimedAndTheRoundIsReportedWhenTheStonesRunOut() throws Exception {
        // Set before open, so the game opens with these rates.
        server.state.put("games.slings.winrates", "100,100,100,100");
        open();
        assertEquals("10金币一局", popupText(R.id.textview_view_dadacat_intruduce));
        start();
        // The 10-coin fee comes off the 100.
        assertEquals("90", user.get("points"));

        // A type-0 hit at these rates wins 1.00 in money, which reaches the account on claim.
        sling(0);
        claim("恭喜打中现金1.00");
        assertEquals("1.00", user.get("money"));
        popup().getContentView().findViewById(R.id.textview_view_dadacat_share).performClick();
        waitFor("the share sheet", () -> OnekeyShare.lastShown != null);
        assertEquals("我在《全民摇》打中了现金1.00元", OnekeyShare.lastShown.share("QQ").getTitle());

        sling(3);
        // A type-3 hit leaves the round's coin field at zero.
        assertEquals(0, view.coins);
        sling(0);
        claim("恭喜打中金币50");
        // The totals popup appears after the third stone. The account then goes from 90 to 150, 90
        // plus the 60 shown.
        waitFor("the totals", () -> popup().isShowing() && popupText(R.id.text_cat_jifen).equals("60"));
        assertEquals("1.00", popupText(R.id.text_cat_money));
        // The first report of the round carried one hit.
        assertEquals("1", server.calls("slings!addpoints.action").get(0).param("hits"));
        assertEquals("150", user.get("points"));

        popup().getContentView().findViewById(R.id.textview_view_dadacat_restart).performClick();
        // Restart begins a second round: the slings endpoint has now been called twice and the
        // popup is gone.
        waitFor("a new round", () -> server.calls("slings!slings.action").size() == 2 && !popup().isShowing());
    }

    @Test
    public void hitsAddAndTakeTheRoundsCoinsButNeverBelowNought() {
        server.state.put("games.slings.winrates", "0,0,0,0");
        // Each hit is worth 5 coins here.
        server.state.put("games.slings.hitpoints", 5);
        open();
        start();
        sling(3);
        assertEquals(0, view.coins);
        // The coin field stays at 0 while the surface still draws the deduction: coins never go
        // below zero.
        waitFor("the coin taken", () -> drawnTexts.contains("-5金币"));
        sling(0);
        // The field rises to 1 while the drawn total reads 5, one hit at 5 coins.
        assertEquals(1, view.coins);
        waitFor("the coins shown", () -> drawnTexts.contains("+5金币") && drawnTexts.contains("金币:5"));
        sling(0);
        // The total of 10 is two type-0 hits at 5 each, after the type-3 hit took nothing from
        // zero.
        waitFor("the totals", () -> popup().isShowing() && popupText(R.id.text_cat_jifen).equals("10"));
        assertEquals("0.00", popupText(R.id.text_cat_money));
        // The 10-coin fee is offset by the 10 coins won: 90 + 10 = 100.
        assertEquals("100", user.get("points"));
        // At zero win rates no hit brings a prize, so nothing was claimed.
        assertTrue(server.calls("slings!receive.action").isEmpty());

        screen.get().findViewById(R.id.imageview_back).performClick();
        assertEquals("是否退出打怪兽？", dialog(true));
        assertTrue(screen.get().isFinishing());
    }
}
