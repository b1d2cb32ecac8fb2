package com.welvotec.quanminyao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.StubServer;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.ImageViewYes;
import com.welvotec.quanminyao.activity.HomeActivity;
import com.welvotec.quanminyao.activity.LoginActivity;
import com.welvotec.quanminyao.engine.ImageCacheManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ShakeTest extends HomeTestBase {

    /** Shakes until the prize has dropped and opens its card. */
    static View winCard(HomeActivity home, Runnable shake) {
        shake.run();
        View prize = home.findViewById(R.id.imageview_home_src);
        waitFor("the prize", () -> prize.getVisibility() == View.VISIBLE);
        settle();
        tap(prize);
        LinearLayout cards = home.findViewById(R.id.linearlayout_home_yessrc);
        assertEquals(View.VISIBLE, cards.getVisibility());
        return cards.getChildAt(0);
    }

    static String amount(View card) {
        return ((ImageViewYes) card.findViewById(R.id.imageview_item_getyes_bg)).getStr().trim();
    }

    static Bitmap picture(View card) {
        return ((BitmapDrawable) ((ImageView) card.findViewById(R.id.imageview_item_getyes_bg)).getDrawable()).getBitmap();
    }

    /** The full-screen image a shake without a prize shows, or null. */
    static Bitmap shownImage(HomeActivity home) {
        ImageView v = home.findViewById(R.id.imageview_view_no);
        return v == null || v.getDrawable() == null ? null : ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    static Bitmap drawable(int id) {
        return ImageCacheManager.getInstance().loadBitmapResource(RuntimeEnvironment.getApplication(), id);
    }

    @Test
    public void aCashWinShowsTheCreditedAmountAndClaimingItLetsTheUserShakeAgain() {
        StubServer.User u = signIn("13900000001", "pass1234");
        server.state.put("shake.next", "1");
        HomeActivity home = home();
        View card = winCard(home, this::shake);

        assertSame(drawable(R.drawable.shake_xianjin), picture(card));
        assertTrue(u.amount("money").signum() > 0);
        assertEquals(u.amount("money").toPlainString(), amount(card));
        assertEquals(u.get("token"), server.calls("shakes!shake.action").get(0).token);
        tap(card.findViewById(R.id.textview_item_getyes_src));
        assertEquals("领取成功！", toast());
        assertEquals(View.GONE, home.findViewById(R.id.linearlayout_home_yessrc).getVisibility());

        int shakes = server.calls("shakes!shake.action").size();
        shake();
        waitFor("the next shake", () -> server.calls("shakes!shake.action").size() > shakes);
    }

    @Test
    public void aPointsWinWhileSignedOutSendsTheClaimToLogin() {
        server.state.put("shake.next", "2");
        HomeActivity home = home();
        View card = winCard(home, this::shake);
        assertSame(drawable(R.drawable.shake_jifen), picture(card));
        assertTrue(Integer.parseInt(amount(card)) > 0);

        TextView claim = card.findViewById(R.id.textview_item_getyes_src);
        tap(claim);
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("loginWin", login.getStringExtra("type"));
        assertFalse(claim.isEnabled());
    }

    @Test
    public void noWinShowsTheAdUntilTappedAndFiveOfThemWhileSignedOutAskForLogin() {
        HomeActivity home = home();
        for (int i = 1; i <= 5; i++) {
            int shakes = i;
            shake();
            waitFor("the ad", () -> server.calls("shakes!shake.action").size() >= shakes && shownImage(home) != null);
            settle();
            assertNotSame(drawable(R.drawable.erral_src), shownImage(home));
            if (i < 5) {
                tap((View) home.findViewById(R.id.imageview_view_no).getParent());
                settle();
                assertEquals(View.GONE, home.findViewById(R.id.linearlayout_home_nosrc).getVisibility());
            }
        }
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("亲，只有登录才能中奖和攒金币哦",
                ((TextView) prompt.findViewById(R.id.textview_dialog_msg)).getText().toString());
        tap(prompt.findViewById(R.id.textview_dialog_sure));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("login", login.getStringExtra("type"));
    }

    @Test
    public void aFailedShakeShowsTheErrorImageWhichCloses() {
        server.on("shakes!shake.action", c -> {
            throw new IllegalStateException("the draw is down");
        });
        HomeActivity home = home();
        shake();
        waitFor("the error image", () -> shownImage(home) != null);
        settle();
        assertSame(drawable(R.drawable.erral_src), shownImage(home));
        tap((View) home.findViewById(R.id.imageview_view_no).getParent());
        assertEquals(View.GONE, home.findViewById(R.id.linearlayout_home_nosrc).getVisibility());

        int shakes = server.calls("shakes!shake.action").size();
        shake();
        waitFor("the next shake", () -> server.calls("shakes!shake.action").size() > shakes);
    }
}
