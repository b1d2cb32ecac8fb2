/*
 * Checks, for each of eight games, that the hub's intro button opens the intro screen with the
 * game's title and a non-empty text. It then checks that the intro's start button opens the game,
 * finishing the intro but not the hub, and that the hub's own launch button opens the game
 * directly and finishes the hub. The three arrays are read in step, so index i of each names the
 * same game. A second test checks that a placeholder game page closes with its back button.
 */
package com.welvotec.quanminyao.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.GameCrowdfundingActivity;
import com.welvotec.quanminyao.activity.GameDaDaCatActivity;
import com.welvotec.quanminyao.activity.GameDropGemActivity;
import com.welvotec.quanminyao.activity.GameGuaGuaKaActivity;
import com.welvotec.quanminyao.activity.GameGunQiuActivity;
import com.welvotec.quanminyao.activity.GameNewYearActivity;
import com.welvotec.quanminyao.activity.GamePlayActivity;
import com.welvotec.quanminyao.activity.GameQidaiActivity;
import com.welvotec.quanminyao.activity.GameWanFa;
import com.welvotec.quanminyao.activity.JiFenShoppIngActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameHubTest extends GameTestBase {

    @Test
    public void eachLaunchAndIntroButtonOpensItsGame() {
        // Every hub built below is opened after this sign-in.
        signIn("13800000011", "secret1");
        // Each row pairs a launch button with its intro button. A zero intro id marks a game with
        // no intro, so row 0 is only launched directly. Rows follow the games array, not the id
        // numbers: launch 06 pairs with intro 05, and launch 05 with intro 06.
        int[][] buttons = {
            {R.id.activity_gameplay_00, 0}, {R.id.activity_gameplay_01, R.id.game_wanfa_01},
            {R.id.activity_gameplay_02, R.id.game_wanfa_02}, {R.id.activity_gameplay_03, R.id.game_wanfa_03},
            {R.id.activity_gameplay_06, R.id.game_wanfa_05}, {R.id.activity_gameplay_05, R.id.game_wanfa_06},
            {R.id.activity_gameplay_07, R.id.game_wanfa_07}, {R.id.activity_gameplay_09, R.id.game_wanfa_09}};
        // The order must match buttons and titles row for row.
        Class<?>[] games = {JiFenShoppIngActivity.class, GameGuaGuaKaActivity.class, GameDaDaCatActivity.class,
            GameGunQiuActivity.class, GameDropGemActivity.class, GameCrowdfundingActivity.class,
            GameQidaiActivity.class, GameNewYearActivity.class};
        // The empty first title is never read, because row 0 has no intro button.
        String[] titles = {"", "刮刮乐", "打怪兽", "溜溜球", "天降宝石", "齐开得胜", "争冠之战", "新春祈福"};
        for (int i = 0; i < games.length; i++) {
            // A fresh hub is built each pass, because a launch button finishes the hub it was
            // clicked on, as asserted at the end of the loop.
            GamePlayActivity hub = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
            if (buttons[i][1] != 0) {
                hub.findViewById(buttons[i][1]).performClick();
                Intent intro = shadowOf(hub).getNextStartedActivity();
                assertEquals(GameWanFa.class.getName(), intro.getComponent().getClassName());
                // The intro is built from the very intent the hub started, so that intent's extras
                // decide the title and text checked next.
                GameWanFa wanFa = Robolectric.buildActivity(GameWanFa.class, intro).setup().get();
                assertEquals(titles[i], ((TextView) wanFa.findViewById(R.id.title_text)).getText().toString());
                assertTrue(((TextView) wanFa.findViewById(R.id.massage_text)).getText().length() > 0);
                wanFa.findViewById(R.id.game_start).performClick();
                assertEquals(games[i].getName(), shadowOf(wanFa).getNextStartedActivity().getComponent().getClassName());
                // Starting a game from the intro finishes the intro while the hub stays alive;
                // only the hub's own launch button finishes the hub.
                assertTrue(wanFa.isFinishing());
                assertTrue(!hub.isFinishing());
            }
            hub.findViewById(buttons[i][0]).performClick();
            assertEquals(games[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
            assertTrue(hub.isFinishing());
        }
    }

    @Test
    public void comingSoonPageClosesWithItsBackButton() {
        // The page is built on its own, with no sign-in and no hub behind it.
        Activity page = Robolectric.buildActivity(GameQidaiActivity.class).setup().get();
        page.findViewById(R.id.imageview_back).performClick();
        assertTrue(page.isFinishing());
    }
}
