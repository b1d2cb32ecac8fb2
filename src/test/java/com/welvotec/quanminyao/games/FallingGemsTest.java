/*
 * Robolectric tests of the falling-gems game. Each test signs in, opens the game activity, stops
 * the game's own loop through the view's running field, and then renders frames itself. play moves
 * a finger below the ground line so the cup a policy picks sits under each falling item. For every
 * finished item it records in caught the item's kind, the cup colour used, and the score before
 * and after. A fallStones call marks a round's start, and a luckdraw call marks its prize draw.
 */
package com.welvotec.quanminyao.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import backend.StubServer;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.GemCatchView;
import com.welvotec.quanminyao.activity.GameDropGemActivity;
import com.welvotec.quanminyao.model.motion.FallingItem;
import com.welvotec.quanminyao.model.motion.SwingingTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntUnaryOperator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FallingGemsTest extends GameTestBase {
    /**
     * Returned by a policy to keep the cups away from an item, and also recorded as the cup for
     * such items.
     */
    private static final int KEEP_AWAY = -1;
    private ActivityController<GameDropGemActivity> screen;
    private StubServer.User user;
    private GemCatchView view;
    /** Each item the round is done with: its kind (state), the colour of the cup under it, the score before and after. */
    private final List<int[]> caught = new ArrayList<>();

    @Before
    public void openGame() {
        user = signIn("13800000014", "secret1");
        screen = Robolectric.buildActivity(GameDropGemActivity.class).setup();
        view = get(screen.get(), "gameView");
        createSurface(view);
        // The test draws the frames itself, one at a time, in place of the game's own thread.
        set(view, "running", false);
        sleepIdle(50);
        waitFor("the start popup", () -> popup() != null && popup().isShowing());
    }

    @After
    public void closeGame() {
        screen.pause().stop().destroy();
    }

    private void start(View button) {
        // The fallStones calls are counted before the click, so the wait can see one new round
        // request and the popup closing.
        int rounds = server.calls("fallstones!fallStones.action").size();
        button.performClick();
        waitFor("a round", () -> server.calls("fallstones!fallStones.action").size() > rounds && !popup().isShowing());
    }

    /** The finger position below the ground line that puts this cup's centre at x. */
    private static float fingerFor(SwingingTarget cup, float x) {
        // The cup's mode decides where it sits relative to the finger. For a 100-wide cup centred
        // at 300, the finger goes to 350 in MODE_CENTER, 250 in MODE_RIGHT_SIDE, 200 in
        // MODE_ANCHOR_LEFT and 400 in MODE_ANCHOR_RIGHT.
        switch (cup.mode) {
            case SwingingTarget.MODE_CENTER:
                return x + cup.width / 2;
            case SwingingTarget.MODE_RIGHT_SIDE:
                return x - cup.width / 2;
            case SwingingTarget.MODE_ANCHOR_LEFT:
                return x - cup.width;
            case SwingingTarget.MODE_ANCHOR_RIGHT:
                return x + cup.width;
            default:
                return x;
        }
    }

    /**
     * Plays as the player until done: for each falling item (by its kind) the policy names the cup
     * colour (0 blue, 1 yellow) to catch it in (the other cup once that one is broken), or KEEP_AWAY;
     * the finger swipes below the line.
     */
    private void play(IntUnaryOperator policy, BooleanSupplier done) {
        SwingingTarget left = get(view, "leftCup");
        SwingingTarget right = get(view, "rightCup");
        float ground = get(view, "groundY");
        FallingItem aimed = null;
        int colour = KEEP_AWAY;
        int used = KEEP_AWAY;
        // Each pass steers the finger, renders one frame, records any item that finished during
        // it, and idles the main looper.
        for (int frame = 0; !done.getAsBoolean(); frame++) {
            // Stops the test if the round never reaches its end condition.
            assertTrue("the round goes on too long", frame < 20000);
            FallingItem item = get(view, "fallingGem");
            float finger = view.getWidth() / 2f;
            if (item != null && item.active) {
                // The policy is asked once per new item, so a counting policy like the one in the
                // second test counts each item only once.
                if (item != aimed) {
                    aimed = item;
                    colour = policy.applyAsInt(item.state);
                }
                // The left cup is used when it has the chosen colour and is visible, or when the
                // right cup is gone. Otherwise the right cup is used. Example: if the policy says
                // 0 and the left cup's initialMode is 1 while both are visible, the right cup is
                // used.
                SwingingTarget cup = left.initialMode == colour && left.visible || !right.visible ? left : right;
                used = colour == KEEP_AWAY ? KEEP_AWAY : cup.initialMode;
                // To keep away, the finger goes to the edge away from the item: an item left of
                // the middle sends the finger to the right edge.
                finger = colour == KEEP_AWAY ? (item.posX < view.getWidth() / 2f ? view.getWidth() : 0)
                        : fingerFor(cup, item.posX);
            }
            // The move is sent 10 px below the ground line, where the finger steers the cups.
            touch(view, MotionEvent.ACTION_MOVE, finger, ground + 10);
            int before = view.score;
            view.render();
            // An item counts as finished once the view's fallingGem is a different object or the
            // item is no longer active. The score recorded as before is the one from before this
            // frame's render.
            if (item != null && (item != get(view, "fallingGem") || !item.active)) {
                caught.add(new int[] {item.state, used, before, view.score});
            }
            idle(0);
        }
    }

    @Test
    public void catchingTheGemsWinsAPrizeThatCanBeSharedAndClaimed() {
        start(popup().getContentView().findViewById(R.id.textview_view_dropgem_start));
        String round = view.recordId;
        // The round's record id is set once the start request returns.
        assertTrue(!round.isEmpty());

        // Stones (kind 3) are kept away, kind 1 goes into cup 1 and every other kind into cup 0.
        // Play stops at the first luckdraw request.
        play(kind -> kind == 3 ? KEEP_AWAY : kind == 1 ? 1 : 0,
                () -> !server.calls("fallstones!luckdraw.action").isEmpty());
        assertEquals(23 + 2 + 5, view.score);
        // The luckdraw request carries the round's record id as fallid.
        assertEquals(round, server.calls("fallstones!luckdraw.action").get(0).param("fallid"));
        // The prize popup shows 2.00, and the stub user's money is now 2.00.
        waitFor("the prize", () -> popup().isShowing() && popupText(R.id.textview_view_dropgem_intruduce).equals("2.00"));
        assertEquals("2.00", user.get("money"));

        popup().getContentView().findViewById(R.id.textview_view_dropgem_share).performClick();
        waitFor("the share sheet", () -> OnekeyShare.lastShown != null);
        assertEquals("我在《全民摇》获得了2.00", OnekeyShare.lastShown.share("QQ").getTitle());

        // The get button toasts 领取成功! and starts a new round with the score back at 0.
        start(popup().getContentView().findViewById(R.id.textview_view_dropgem_get));
        assertEquals("领取成功!", toast());
        assertEquals(0, view.score);
    }

    @Test
    public void gemsScoreByCupColourAndFourStonesEndTheRound() {
        start(popup().getContentView().findViewById(R.id.textview_view_dropgem_start));
        // The counter lives in an array so the policy lambda can update it.
        int[] gems = {0};
        // The first four gems go alternately into their own cup and the other one, the stones keep
        // away from the cups until then and fall into them after.
        play(kind -> kind == 3 ? (gems[0] < 4 ? KEEP_AWAY : 0) : kind > 1 ? 0 : gems[0]++ % 2 == 0 ? kind : 1 - kind,
                () -> popup().isShowing());
        int stones = 0;
        for (int[] c : caught) {
            if (c[1] == KEEP_AWAY) {
                continue;
            }
            int before = c[2];
            // A stone leaves the score unchanged, kind 4 adds 5, kind 5 adds 2, and any other kind
            // adds 1 in the cup of its own colour and otherwise subtracts 1 without going below 0.
            // For example, kind 2 in cup 0 at score 0 stays 0.
            int expected = c[0] == 3 ? before : c[0] == 4 ? before + 5 : c[0] == 5 ? before + 2
                    : c[0] == c[1] ? before + 1 : Math.max(0, before - 1);
            assertEquals("kind " + c[0] + " in cup " + c[1], expected, c[3]);
            stones += c[0] == 3 ? 1 : 0;
        }
        // Exactly four stones were caught and the round ended with a score under 20. No luckdraw
        // was requested, and the restart button is offered.
        assertEquals(4, stones);
        assertTrue(gems[0] >= 4);
        assertTrue(view.score < 20);
        assertTrue(popup().getContentView().findViewById(R.id.textview_view_dropgem_restart) != null);
        assertTrue(server.calls("fallstones!luckdraw.action").isEmpty());

        start(popup().getContentView().findViewById(R.id.textview_view_dropgem_restart));
        // Restarting shows the left cup again, even if a stone broke it in the previous round.
        assertTrue(((SwingingTarget) get(view, "leftCup")).visible);
    }
}
