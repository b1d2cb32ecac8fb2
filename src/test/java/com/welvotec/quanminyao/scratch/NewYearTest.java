/*
 * Exercises the new-year hub and its three SurfaceView games, paying with the user's "qmyb"
 * balance on the stub server. The `SteppedSurface` shadow lets the test pull frames one at a time
 * while `stepping` is on. `seen` finds a picture's centre and half width in a frame's canvas
 * description through `DRAWN`, and `texts` lists the text a frame drew. `type`, `donate` and
 * `donated` fill the amount field, confirm the dialog and wait for the donation toast. `screen`
 * keeps the controller from the last `open` call so `closeScreen` can tear that screen down after
 * each test.
 */
package com.welvotec.quanminyao.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.StubServer;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.Tools.SoundPoolTools;
import com.welvotec.quanminyao.activity.GameNewYearActivity;
import com.welvotec.quanminyao.activity.MyMbActivity;
import com.welvotec.quanminyao.activity.NewYearMoneyActivity;
import com.welvotec.quanminyao.activity.NewYearRequestActivity;
import com.welvotec.quanminyao.activity.NewYearZhongActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@Config(shadows = {SteppedSurface.class, PixelBitmap.class})
public class NewYearTest extends ScratchTestBase {
    // Groups: 1 is the picture name, 2 and 3 its width and height, 4 the horizontal scale, and 5
    // and 6 the position it was drawn at.
    private static final Pattern DRAWN = Pattern.compile(
            "drawable/(\\w+) at \\(0,0\\) with width (\\d+) and height (\\d+) using matrix .*post=\\[scale ([\\d.]+) [\\d.]+\\]\\] with filter at \\((-?\\d+),(-?\\d+)\\)");

    ActivityController<? extends Activity> screen;

    @Before
    public void stepFrames() {
        // Frame stepping is switched on before each test and off again afterwards, so the static
        // flag does not carry over to other tests.
        SteppedSurface.stepping = true;
    }

    @After
    public void closeScreen() {
        SteppedSurface.stepping = false;
        if (screen != null) {
            // Runs the rest of the lifecycle on the last opened screen so its music and games do
            // not outlive the test.
            screen.pause().stop().destroy();
        }
    }

    <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        screen = controller;
        return controller.get();
    }

    /** The centre and half width of a picture as the frame drew it, or null when it is not on the frame. */
    static float[] seen(Canvas frame, String drawable) {
        Matcher m = DRAWN.matcher(shadowOf(frame).getDescription());
        while (m.find()) {
            if (m.group(1).equals(drawable)) {
                float scale = Float.parseFloat(m.group(4));
                // Centre is the drawn position plus half the scaled size. For example, x 100,
                // width 40 and scale 0.5 give centre x 110 and half width 10; the vertical centre
                // uses the height with the same horizontal scale.
                return new float[] {Integer.parseInt(m.group(5)) + Integer.parseInt(m.group(2)) * scale / 2,
                        Integer.parseInt(m.group(6)) + Integer.parseInt(m.group(3)) * scale / 2,
                        Integer.parseInt(m.group(2)) * scale / 2};
            }
        }
        return null;
    }

    static List<String> texts(Canvas frame) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < shadowOf(frame).getTextHistoryCount(); i++) {
            out.add(shadowOf(frame).getDrawnTextEvent(i).text);
        }
        return out;
    }

    /** Picks the small coin up, carries it to the middle and flicks it straight up. */
    static void flick(View game, float[] coin) {
        // The flick always ends over the horizontal middle of the game view.
        float middle = game.getWidth() / 2f;
        touch(game, MotionEvent.ACTION_DOWN, coin[0], coin[1]);
        // Moves across at the same height and then 6 px up before lifting, so the last movement
        // before release points straight up.
        touch(game, MotionEvent.ACTION_MOVE, middle, coin[1]);
        touch(game, MotionEvent.ACTION_MOVE, middle, coin[1] - 6);
        touch(game, MotionEvent.ACTION_UP, middle, coin[1] - 6);
    }

    static SurfaceView game(Activity screen, int container) {
        return (SurfaceView) ((ViewGroup) screen.findViewById(container)).getChildAt(0);
    }

    static SoundPool sounds(SoundPoolTools tools) {
        return tools.getSoundPool();
    }

    /** Taps the amount field and types. */
    static void type(Activity screen, String amount) {
        EditText field = screen.findViewById(R.id.edittext_newyear_num);
        tap(field);
        // Robolectric keeps the activity's focus apart from the views': report it as a device would
        shadowOf(screen).setCurrentFocus(screen.getWindow().getDecorView().findFocus());
        field.setText(amount);
    }

    /** Types an amount, taps "心诚则灵" and confirms. */
    static void donate(Activity screen, String amount) {
        type(screen, amount);
        screen.findViewById(R.id.view_newyear_sure).performClick();
        // The confirmation dialog must name the typed amount before the donation is confirmed.
        assertEquals("喜舍" + amount + "猫币", dialog());
        confirmDialog();
    }

    static void donated(Activity screen, String amount) {
        donate(screen, amount);
        waitFor("the donation", () -> "您已喜舍,请许愿".equals(toast()));
        // A successful donation also empties the amount field.
        assertEquals("", ((EditText) screen.findViewById(R.id.edittext_newyear_num)).getText().toString());
    }

    @Test
    public void theHubPlaysItsMusicMutedWhenSoundIsOffAndOpensTheThreeGames() {
        SharedPrefs.putBoolean("Sound", false);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each MediaPlayer as it is created; the first one is the hub's
        // music.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        GameNewYearActivity hub = open(GameNewYearActivity.class);
        ShadowMediaPlayer music = players.get(0);
        assertTrue(music.isReallyPlaying());
        // With sound off, the music still plays but at zero volume.
        assertEquals(0f, music.getLeftVolume(), 0f);

        int[] tiles = {R.id.view_newyear_money, R.id.view_newyear_zhong, R.id.view_newyear_request};
        Class<?>[] games = {NewYearMoneyActivity.class, NewYearZhongActivity.class, NewYearRequestActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            tap(hub.findViewById(tiles[i]));
            // Idling the main looper runs the posted click work before the started intent is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(games[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        tap(hub.findViewById(R.id.imageview_back));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Leaving the hub releases the music player, which puts it in the END state, and finishes
        // the screen.
        assertEquals(ShadowMediaPlayer.State.END, music.getState());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void theMoneyEyeTakesAValidDonationThenAFlickedCoinThroughTheHoleRingsAWish() throws Exception {
        StubServer.User user = signIn("13800001211", "secret12");
        user.set("qmyb", "5.00");
        NewYearMoneyActivity eye = open(NewYearMoneyActivity.class);
        EditText amount = eye.findViewById(R.id.edittext_newyear_num);
        assertEquals("1", amount.getText().toString());
        // An empty amount and a zero amount are each refused with a toast and no confirmation
        // dialog.
        String[][] refused = {{"", "请输入猫币！"}, {"0", "最低喜舍0.1猫币！"}};
        for (String[] r : refused) {
            type(eye, r[0]);
            eye.findViewById(R.id.view_newyear_sure).performClick();
            assertEquals(r[1], toast());
            assertNull(dialog());
        }
        type(eye, "2.37");
        // The field keeps only one decimal place, so "2.37" is cut to "2.3".
        assertEquals("2.3", amount.getText().toString());
        donated(eye, "2.3");
        // 5.00 minus 2.3 leaves 2.70.
        assertEquals(new BigDecimal("2.70"), user.amount("qmyb"));

        SurfaceView game = game(eye, R.id.linearLayout_newyearmoney);
        SteppedSurface.Frames surface = SteppedSurface.of(game);
        surface.create();
        SoundPool sound = sounds(((com.welvotec.quanminyao.View.FestiveMoneyView) game).sound);
        String big = "gamenewyear_money_money";
        String small = "gamenewyear_money_small_money";
        // a first flick straight up shows how fast the small coin flies; it misses and comes back
        float[] coin = seen(surface.frames(1), small);
        flick(game, coin);
        surface.frames(1);
        // The two calls run left to right, so this is the earlier y minus the later y: the
        // distance per frame, positive while the coin rises (y 500 then 488 gives 12).
        float speed = seen(surface.frames(1), small)[1] - seen(surface.frames(1), small)[1];
        // Waits until the missed coin passes above half height, then until it falls back below
        // four fifths, so the second flick starts from its resting place.
        do {
            coin = seen(surface.frames(1), small);
        } while (coin[1] > game.getHeight() / 2);
        do {
            coin = seen(surface.frames(1), small);
        } while (coin[1] < game.getHeight() * 4 / 5);
        // then the player waits until the swinging big coin will be over the small one when it gets there
        float[] target = seen(surface.frames(1), big);
        // For up to 200 frames, the big coin is projected forward by the frames the small coin
        // needs to climb to it, bouncing the per-frame step at the edges with the half width; the
        // loop stops once the projected centre lands within 3 px of the middle.
        for (int i = 0; i < 200; i++) {
            float[] next = seen(surface.frames(1), big);
            float x = next[0];
            float step = next[0] - target[0];
            for (int t = 0; t < (coin[1] - next[1]) / speed; t++) {
                if (x + step + target[2] > game.getWidth() || x + step - target[2] < 0) {
                    step = -step;
                }
                x += step;
            }
            target = next;
            if (Math.abs(x - game.getWidth() / 2f) < 3) {
                break;
            }
        }
        flick(game, coin);
        List<String> wishes = new ArrayList<>();
        // Up to 45 frames are allowed for the wish text to appear.
        for (int i = 0; i < 45 && wishes.isEmpty(); i++) {
            wishes = texts(surface.frames(1));
        }
        assertEquals(1, wishes.size());
        assertTrue(shadowOf(sound).wasResourcePlayed(R.raw.newyear_ling));

        // Three is more than the 2.70 left, so the refusal dialog appears; confirming it opens the
        // coin screen and leaves the balance unchanged.
        donate(eye, "3");
        waitFor("the refusal", () -> "猫币不足".equals(dialog()));
        confirmDialog();
        assertEquals(MyMbActivity.class.getName(), shadowOf(eye).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new BigDecimal("2.70"), user.amount("qmyb"));
    }

    @Test
    public void theBellRingsOnlyAfterADonation() throws Exception {
        StubServer.User user = signIn("13800001212", "secret12");
        user.set("qmyb", "1.00");
        NewYearZhongActivity bell = open(NewYearZhongActivity.class);
        SurfaceView game = game(bell, R.id.linearLayout_newyearzhong);
        SteppedSurface.Frames surface = SteppedSurface.of(game);
        surface.create();
        SoundPool sound = sounds(((com.welvotec.quanminyao.View.ZongziGameView) game).soundPool);

        // Round 0 strikes before any donation and must stay silent; round 1 strikes after donating
        // and must ring and draw one wish.
        for (int round = 0; round < 2; round++) {
            float[] striker = seen(surface.frames(1), "gamenewyear_zhong_gun");
            // Grabs the striker, pulls it left and then to x = 2 before releasing.
            touch(game, MotionEvent.ACTION_DOWN, striker[0], striker[1]);
            touch(game, MotionEvent.ACTION_MOVE, striker[0] - 30, striker[1]);
            touch(game, MotionEvent.ACTION_MOVE, 2, striker[1]);
            touch(game, MotionEvent.ACTION_UP, 2, striker[1]);
            List<String> drawn = texts(surface.frames(1));
            if (round == 0) {
                assertTrue(drawn.isEmpty());
                assertFalse(shadowOf(sound).wasResourcePlayed(R.raw.newyear_zhong));
                donated(bell, "0.5");
            } else {
                assertEquals(List.of("一帆风顺"), drawn);
                assertTrue(shadowOf(sound).wasResourcePlayed(R.raw.newyear_zhong));
            }
        }
        // 1.00 minus the 0.5 donation leaves 0.50.
        assertEquals(new BigDecimal("0.50"), user.amount("qmyb"));
    }

    @Test
    public void theWishPoolDropsACoinPerTapAndTheHundredthTapClosesTheWish() throws Exception {
        StubServer.User user = signIn("13800001213", "secret12");
        user.set("qmyb", "1.00");
        NewYearRequestActivity pool = open(NewYearRequestActivity.class);
        SurfaceView game = game(pool, R.id.linearLayout_newyearrequest);
        SteppedSurface.Frames surface = SteppedSurface.of(game);
        surface.create();
        // The donation comes before any tap so the taps count toward the wish.
        donated(pool, "1");
        SoundPool sound = sounds(((com.welvotec.quanminyao.View.RequestWaterView) game).soundPool);

        tap(game);
        assertTrue(shadowOf(surface.frames(1)).getDescription().contains("drawable/newyear_request_jinbi"));
        // Adds 100 taps to the first, 101 in all, yet only 100 water sounds are expected below.
        for (int i = 1; i < 101; i++) {
            tap(game);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("您已许愿，记得来还愿哦~", dialog());
        assertEquals(100, shadowOf(sound).getResourcePlaybacks(R.raw.newyear_request_water).size());
        // The whole 1.00 was donated, leaving 0.00 at scale 2, which is why `setScale(2)` is
        // needed for `equals`.
        assertEquals(BigDecimal.ZERO.setScale(2), user.amount("qmyb"));
    }
}
