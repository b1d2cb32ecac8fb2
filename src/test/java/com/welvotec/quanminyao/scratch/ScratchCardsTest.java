/*
 * Covers the scratch-card hub with its "my cards" and shop tabs, the buy screen and the scratch
 * screen, all backed by the stub server. `cells` reads the visible grid, `shopCard` reads the shop
 * list the server sells from `server.state` "scrapeCards", and `own` adds owned cards straight to
 * the user's records. `scratch` is the shared path: it sets "scratch.next", opens the first card,
 * waits for its picture to be cached, rubs the whole layer and waits for the result card.
 * Robolectric does not return activity results, so tests pass each screen's result code back with
 * `receiveResult` before checking the refreshed grid.
 */
package com.welvotec.quanminyao.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import backend.StubServer;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.ImageViewYes;
import com.welvotec.quanminyao.activity.BuyGuaGuaKaActivity;
import com.welvotec.quanminyao.activity.GameGuaGuaKaActivity;
import com.welvotec.quanminyao.activity.GuaGuaKaActivity;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ImageCacheManager;

import java.io.File;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

public class ScratchCardsTest extends ScratchTestBase {

    /** The cards a grid shows, as "count-or-price description". */
    static List<String> cells(Activity screen) {
        // Idles the main looper for 50 ms so the grid has laid out its cells; a missing grid gives
        // an empty list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        GridView grid = screen.findViewById(R.id.gridview_guaguaka);
        List<String> out = new ArrayList<>();
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            out.add(((TextView) cell.findViewById(R.id.textview_num)).getText() + " "
                    + ((TextView) cell.findViewById(R.id.textview_descrip)).getText());
        }
        return out;
    }

    static int checkedTab(Activity hub) {
        return ((RadioGroup) hub.findViewById(R.id.radiogroup_home)).getCheckedRadioButtonId();
    }

    static String title(Activity hub) {
        return ((TextView) hub.findViewById(R.id.textview_title)).getText().toString();
    }

    /** The shop's card at this position, as the stand-in sells it. */
    JSONObject shopCard(int i) {
        // The unchecked cast relies on the server keeping this key as a list of JSONObject.
        return ((List<JSONObject>) server.state.get("scrapeCards")).get(i);
    }

    /** Gives the user cards of one kind, as earlier purchases would have. */
    void own(StubServer.User user, JSONObject card, int count) throws Exception {
        // Each owned record carries the shop card's id, image and description plus a count,
        // matching what the "my cards" grid shows.
        user.records("scrapeCards").add(new JSONObject().put("id", card.getString("id"))
                .put("image", card.getString("image")).put("descrip", card.getString("descrip")).put("count", count));
    }

    static void tapCell(Activity screen, int position) {
        GridView grid = screen.findViewById(R.id.gridview_guaguaka);
        // The position is passed as the item id as well.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void withoutCardsTheShopOpensWithPricesAndMyCardsShowsTheHint() throws Exception {
        signIn("13800001201", "secret12");
        GameGuaGuaKaActivity hub = Robolectric.buildActivity(GameGuaGuaKaActivity.class).setup().get();

        // With no cards owned, the hub opens on the shop tab, which lists three cards.
        waitFor("the shop tab", () -> checkedTab(hub) == R.id.radiobutton_home_b && cells(hub).size() == 3);
        assertEquals("刮刮乐", title(hub));
        assertEquals(Arrays.asList("1金币 " + shopCard(0).optString("descrip"), "3金币 " + shopCard(1).optString("descrip"),
                "5金币 " + shopCard(2).optString("descrip")), cells(hub));

        hub.findViewById(R.id.radiobutton_home_a).performClick();
        // Going back to the first tab fetches the user's cards a second time, so the wait expects
        // two "myScrapeCard" calls.
        waitFor("my cards again", () -> server.calls("scrapecart!myScrapeCard.action").size() == 2
                && hub.findViewById(R.id.textview_myguaguaka_ishave) != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.radiobutton_home_a, checkedTab(hub));
        assertEquals("我的刮刮卡", title(hub));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.textview_myguaguaka_ishave).getVisibility());
        assertTrue(cells(hub).isEmpty());
    }

    @Test
    public void buyingSpendsPointsAndTheCardsShowInMyCards() throws Exception {
        StubServer.User user = signIn("13800001202", "secret12");
        user.set("points", "10").set("qmyb", "10.00");
        GameGuaGuaKaActivity hub = Robolectric.buildActivity(GameGuaGuaKaActivity.class).setup().get();
        waitFor("the shop", () -> cells(hub).size() == 3);

        tapCell(hub, 1);
        ShadowActivity.IntentForResult opened = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(BuyGuaGuaKaActivity.class.getName(), opened.intent.getComponent().getClassName());
        BuyGuaGuaKaActivity buy = Robolectric.buildActivity(BuyGuaGuaKaActivity.class, opened.intent).setup().get();
        TextView count = buy.findViewById(R.id.number);
        assertEquals(shopCard(1).optString("name"), ((TextView) buy.findViewById(R.id.textview_buykatitle)).getText().toString());

        // Minus at 1 keeps the count at 1.
        buy.findViewById(R.id.jian).performClick();
        assertEquals("1", count.getText().toString());
        buy.findViewById(R.id.jia).performClick();
        buy.findViewById(R.id.jia).performClick();
        assertEquals("3", count.getText().toString());
        // At 999, plus leaves the count unchanged.
        count.setText("999");
        buy.findViewById(R.id.jia).performClick();
        assertEquals("999", count.getText().toString());
        // Both an empty count and zero are refused before any request is sent.
        for (String empty : new String[] {"", "0"}) {
            count.setText(empty);
            buy.findViewById(R.id.goshopping).performClick();
            assertEquals("请输入数量", toast());
        }
        // 4 of this card at 3 points each costs 12, more than the 10 held, so the purchase is
        // refused and the screen stays open.
        count.setText("4");
        buy.findViewById(R.id.goshopping).performClick();
        waitFor("the refusal", () -> "金币不足".equals(toast()));
        assertFalse(buy.isFinishing());
        assertEquals(new BigDecimal("10"), user.amount("points"));

        // 2 cards cost 6 points, so 10 minus 6 leaves 4; the "qmyb" balance is not touched.
        count.setText("2");
        buy.findViewById(R.id.goshopping).performClick();
        waitFor("the purchase", buy::isFinishing);
        assertEquals("兑换成功", toast());
        assertEquals(new BigDecimal("4"), user.amount("points"));
        assertEquals(new BigDecimal("10.00"), user.amount("qmyb"));

        // Returning the buy screen's result makes the hub switch to "my cards" and show the two
        // new cards.
        shadowOf(hub).receiveResult(opened.intent, shadowOf(buy).getResultCode(), null);
        waitFor("my cards", () -> checkedTab(hub) == R.id.radiobutton_home_a
                && cells(hub).equals(Arrays.asList("2张 " + shopCard(1).optString("descrip"))));
    }

    /** Opens "my cards" holding two cards and scratches the first: the next draw is set on the stand-in. */
    GuaGuaKaActivity scratch(GameGuaGuaKaActivity hub, String win) throws Exception {
        server.state.put("scratch.next", win);
        // Expects a single cell holding two of the first shop card, as `own` set up.
        waitFor("my cards", () -> cells(hub).equals(Arrays.asList("2张 " + shopCard(0).optString("descrip"))));
        tapCell(hub, 0);
        // The intent is peeked, not taken, so the calling test can still take and inspect it.
        waitFor("the scratch screen", () -> shadowOf(hub).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(hub).peekNextStartedActivityForResult().intent;
        assertEquals(GuaGuaKaActivity.class.getName(), intent.getComponent().getClassName());
        GuaGuaKaActivity card = Robolectric.buildActivity(GuaGuaKaActivity.class, intent).setup().get();
        // The scratch layer needs the card's picture, so the wait lasts until ImageCacheManager
        // holds it.
        waitFor("the card's picture on the layer",
                () -> ImageCacheManager.getInstance().getBitmap(shopCard(0).optString("image")) != null);
        shadowOf(Looper.getMainLooper()).idle();

        View layer = card.findViewById(R.id.guaguaka);
        LinearLayout result = card.findViewById(R.id.linearLayout_guaguaka);
        assertEquals(0, result.getChildCount());
        touch(layer, MotionEvent.ACTION_DOWN, 20, 20);
        // Rubs rows 40 px apart, alternating ends: y 20 gives 20 / 40 % 2 = 0 and so the right
        // end, while y 60 gives 1 and the left end. Each move must redraw the layer.
        for (int y = 20; y < layer.getHeight(); y += 40) {
            shadowOf(layer).clearWasInvalidated();
            touch(layer, MotionEvent.ACTION_MOVE, y / 40 % 2 == 0 ? layer.getWidth() - 20 : 20, y);
            assertTrue("the rubbed layer is redrawn", shadowOf(layer).wasInvalidated());
        }
        touch(layer, MotionEvent.ACTION_UP, 20, layer.getHeight() - 20);
        waitFor("the result card", () -> result.getChildCount() == 1);
        // the card drops in; it takes taps once it has landed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return card;
    }

    @Test
    public void scratchingACardRevealsItsPrizeAndClaimingLeavesOneCardFewer() throws Exception {
        StubServer.User user = signIn("13800001203", "secret12");
        own(user, shopCard(0), 2);
        GameGuaGuaKaActivity hub = Robolectric.buildActivity(GameGuaGuaKaActivity.class).setup().get();
        // "1" makes this draw a cash win.
        GuaGuaKaActivity card = scratch(hub, "1");
        Intent intent = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertTrue(intent.getBooleanExtra("success", false));
        // A winning draw opens with `success` true and an advert picture URL.
        assertTrue(intent.getStringExtra("bitmapUrl").startsWith("http://images.api-host.example/advert/"));

        ImageViewYes prize = card.findViewById(R.id.imageview_item_getyesguagua_bg);
        assertEquals(user.amount("money").toPlainString(), prize.getStr().trim());
        assertTrue(user.amount("money").signum() > 0);
        View claim = card.findViewById(R.id.imageview_item_getyesguagua_src);
        assertTrue(claim.isEnabled());
        tap(claim);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("领取成功!", toast());
        assertTrue(card.isFinishing());

        // After the claim, passing the result back refreshes the grid from 2 cards to 1, with one
        // draw request made.
        shadowOf(hub).receiveResult(intent, shadowOf(card).getResultCode(), null);
        waitFor("one card fewer", () -> cells(hub).equals(Arrays.asList("1张 " + shopCard(0).optString("descrip"))));
        assertEquals(1, server.calls("scrapes!scrapes.action").size());

        // the same card's advert is cached now: the next draw opens at once, and the hub is free again
        tapCell(hub, 0);
        waitFor("the second scratch screen", () -> shadowOf(hub).peekNextStartedActivityForResult() != null);
        // No progress dialog is left open on the second opening.
        assertNull(DialogUtils.progressDialog);
    }

    @Test
    public void aWonPrizeIsSharedWithItsAmountWhenTheSdCardIsThere() throws Exception {
        StubServer.User user = signIn("13800001204", "secret12");
        own(user, shopCard(0), 2);
        GameGuaGuaKaActivity hub = Robolectric.buildActivity(GameGuaGuaKaActivity.class).setup().get();
        // "2" makes this draw a points win, which the share text reports.
        GuaGuaKaActivity card = scratch(hub, "2");
        View share = card.findViewById(R.id.imageview_item_getyesguagua_share);

        // With storage removed, the share is refused with a toast and no sheet.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        tap(share);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SD卡不可用", toast());
        assertNull(OnekeyShare.lastShown);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(share);
        waitFor("the share sheet", () -> OnekeyShare.lastShown != null && share.isEnabled());
        OnekeyShare sheet = OnekeyShare.lastShown;
        assertEquals("/mnt/sdcard/QuanMinYao/Share/shareYes.png", sheet.imagePath);
        assertEquals("http://www.shakeapp.example/", sheet.url);
        String points = user.amount("points").toPlainString();
        assertEquals(points, ((ImageViewYes) card.findViewById(R.id.imageview_item_getyesguagua_bg)).getStr().trim());
        assertEquals("我在《全民摇》刮中了" + points + "金币，一起来刮奖!\n猛戳这里下载!\nhttp://www.shakeapp.example/",
                sheet.share("SinaWeibo").getText());
        // Removes the file at the sheet's picture path so it does not remain after the test.
        new File(sheet.imagePath).delete();
    }

    @Test
    public void aRefusedDrawFreesTheGridAndAnEmptyCardClosesWithoutAClaim() throws Exception {
        StubServer.User user = signIn("13800001205", "secret12");
        own(user, shopCard(0), 2);
        GameGuaGuaKaActivity hub = Robolectric.buildActivity(GameGuaGuaKaActivity.class).setup().get();
        waitFor("my cards", () -> cells(hub).size() == 1);
        // The card is taken away on the server while the grid still shows it, so the draw must be
        // refused.
        JSONObject mine = user.records("scrapeCards").remove(0);
        tapCell(hub, 0);
        waitFor("the refusal", () -> "您没有这张刮刮卡".equals(toast()));
        // No scratch screen is started for a refused draw.
        assertNull(shadowOf(hub).peekNextStartedActivityForResult());

        // Putting the record back lets `scratch` open the card normally.
        user.records("scrapeCards").add(mine);
        GuaGuaKaActivity card = scratch(hub, "0");
        tap(((LinearLayout) card.findViewById(R.id.linearLayout_guaguaka)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(card.isFinishing());
        // An empty card closes with result code 3 and shows the same toast as the refusal, with
        // nothing credited.
        assertEquals(3, shadowOf(card).getResultCode());
        assertEquals("您没有这张刮刮卡", toast());
        assertEquals(0, user.amount("money").signum() + user.amount("points").signum());
    }

    @Test
    public void aDrawWithoutAnAdvertPictureOpensTheCardWithTheBuiltInOne() throws Exception {
        own(signIn("13800001206", "secret12"), shopCard(0), 2);
        // Every draw answers with an empty advert picture.
        server.on("scrapes!scrapes.action", c -> StubServer.ok(new JSONObject().put("id", "1").put("win", "0")
                .put("cash", "0.00").put("points", "0").put("advertImage", "")));
        GameGuaGuaKaActivity hub = Robolectric.buildActivity(GameGuaGuaKaActivity.class).setup().get();
        waitFor("my cards", () -> cells(hub).size() == 1);
        tapCell(hub, 0);
        waitFor("the scratch screen", () -> shadowOf(hub).peekNextStartedActivityForResult() != null);
        // The default passed here is true, so the check only passes if `success` was set to false
        // explicitly.
        assertFalse(shadowOf(hub).getNextStartedActivityForResult().intent.getBooleanExtra("success", true));
        assertNull(DialogUtils.progressDialog);
    }
}
