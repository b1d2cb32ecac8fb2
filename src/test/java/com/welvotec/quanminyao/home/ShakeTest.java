/*
 * Drives the home screen's shake flow against the stub server from HomeTestBase, steering each
 * draw through `server.state` "shake.next" ("1" wins cash, "2" wins points, "0" wins nothing) and
 * reading results from the home views. `winCard` is the shared path: it shakes, waits for the
 * prize picture, taps it and returns the first card in the card strip. `amount` and `picture` read
 * that card's text and bitmap, and `shownImage` reads the full-screen picture a shake without a
 * prize leaves. Tests confirm credits through `StubServer.User` amounts and the recorded
 * "shakes!shake.action" calls. Several tests also wait for that call count to grow, which proves a
 * further shake was accepted. The signed-out tests continue into the login and register screens
 * through `claimSignedOut`.
 */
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
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.StubServer;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.ImageViewYes;
import com.welvotec.quanminyao.activity.HomeActivity;
import com.welvotec.quanminyao.activity.LoginActivity;
import com.welvotec.quanminyao.activity.RegisterActivity;
import com.welvotec.quanminyao.engine.ImageCacheManager;
import com.welvotec.quanminyao.model.PasswordEncoder;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ShakeTest extends HomeTestBase {

    /** Shakes until the prize has dropped and opens its card. */
    static View winCard(HomeActivity home, Runnable shake) {
        // The shake is passed in as a `Runnable` so callers such as ShareTest can hand over their
        // own inherited `shake()`.
        shake.run();
        View prize = home.findViewById(R.id.imageview_home_src);
        waitFor("the prize", () -> prize.getVisibility() == View.VISIBLE);
        settle();
        tap(prize);
        LinearLayout cards = home.findViewById(R.id.linearlayout_home_yessrc);
        assertEquals(View.VISIBLE, cards.getVisibility());
        // Only the first child is returned, so each caller expects one card per win; the strip
        // must be visible before it is read.
        return cards.getChildAt(0);
    }

    static String amount(View card) {
        // `trim()` is needed because the card text is compared with a BigDecimal's `toPlainString`
        // or parsed by `Integer.parseInt`, and neither accepts surrounding spaces.
        return ((ImageViewYes) card.findViewById(R.id.imageview_item_getyes_bg)).getStr().trim();
    }

    static Bitmap picture(View card) {
        // Tests compare this bitmap by identity with `drawable()`, so the card must show the very
        // Bitmap instance ImageCacheManager returns for that resource.
        return ((BitmapDrawable) ((ImageView) card.findViewById(R.id.imageview_item_getyes_bg)).getDrawable()).getBitmap();
    }

    /** The full-screen image a shake without a prize shows, or null. */
    static Bitmap shownImage(HomeActivity home) {
        ImageView v = home.findViewById(R.id.imageview_view_no);
        // Returns null both when the view is absent and when it has no drawable yet; `waitFor`
        // conditions treat either case as "not shown".
        return v == null || v.getDrawable() == null ? null : ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    static Bitmap drawable(int id) {
        // Goes through the same ImageCacheManager singleton the app uses, which is what makes the
        // `assertSame` checks against card pictures possible.
        return ImageCacheManager.getInstance().loadBitmapResource(RuntimeEnvironment.getApplication(), id);
    }

    @Test
    public void aCashWinShowsTheCreditedAmountAndClaimingItLetsTheUserShakeAgain() {
        StubServer.User u = signIn("13900000001", "pass1234");
        // "1" forces a cash draw, which this test then confirms through the cash picture and the
        // money balance.
        server.state.put("shake.next", "1");
        HomeActivity home = home();
        View card = winCard(home, this::shake);

        assertSame(drawable(R.drawable.shake_xianjin), picture(card));
        assertTrue(u.amount("money").signum() > 0);
        assertEquals(u.amount("money").toPlainString(), amount(card));
        // The first shake request must carry the token of the user signed in above.
        assertEquals(u.get("token"), server.calls("shakes!shake.action").get(0).token);
        tap(card.findViewById(R.id.textview_item_getyes_src));
        assertEquals("领取成功！", toast());
        assertEquals(View.GONE, home.findViewById(R.id.linearlayout_home_yessrc).getVisibility());

        // Records the call count so the later wait proves that one more request reached the server
        // after the claim, not merely that an earlier one finished.
        int shakes = server.calls("shakes!shake.action").size();
        shake();
        waitFor("the next shake", () -> server.calls("shakes!shake.action").size() > shakes);
    }

    /** Claims a card won signed out: it opens the login screen with the hint for new users. */
    private static LoginActivity claimSignedOut(View card) {
        TextView claim = card.findViewById(R.id.textview_item_getyes_src);
        tap(claim);
        // Once tapped, the claim view is disabled, so it cannot start a second login screen.
        assertFalse(claim.isEnabled());
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // "loginWin" tells this login apart from the plain "login" type that the five-miss prompt
        // sends.
        assertEquals("loginWin", intent.getStringExtra("type"));
        // Robolectric only records started intents, so the login screen is built by hand from the
        // captured intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals("新用户注册成功后自动领取", toast());
        return login;
    }

    @Test
    public void aWinWhileSignedOutIsCreditedToTheAccountRegisteredOnThatPhone() {
        // Fixes ANDROID_ID so the device id sent with the register request is known; the assertion
        // on "deviceid" later checks it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-1");
        HomeActivity home = home();
        View ad = home.findViewById(R.id.linearlayout_home_nosrc);
        for (int i = 1; i <= 2; i++) { // the stand-in's own rule: every third shake wins
            int shakes = i;
            shake();
            // Each round waits for at least `i` calls plus a visible ad picture, so a round cannot
            // pass on the previous round's ad.
            waitFor("the ad", () -> server.calls("shakes!shake.action").size() >= shakes
                    && ad.getVisibility() == View.VISIBLE && shownImage(home) != null);
            settle();
            // The ad is closed by tapping the container of `imageview_view_no`, not the picture
            // itself.
            tap((View) home.findViewById(R.id.imageview_view_no).getParent());
            settle();
        }
        // No "shake.next" is set, so this third shake wins under the server's own rule from the
        // loop above.
        View card = winCard(home, this::shake);
        assertSame(drawable(R.drawable.shake_xianjin), picture(card));
        // The prize is compared with `compareTo` further down, so a difference in scale still
        // matches: "1.5" against 1.50 gives 0, where `equals` would fail.
        BigDecimal prize = new BigDecimal(amount(card));
        LoginActivity login = claimSignedOut(card);

        tap(login.findViewById(R.id.textview_login_register));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, nextStarted()).setup().get();
        type(register, R.id.edittext_register_username, "13800000016");
        tap(register.findViewById(R.id.textview_register_getcode));
        // The verification code only exists once the server has stored it in `server.codes`; it is
        // typed from there below.
        waitFor("the code", () -> server.codes.containsKey("13800000016"));
        type(register, R.id.edittext_register_passward, "secret1");
        type(register, R.id.edittext_register_repassword, "secret1");
        type(register, R.id.edittext_register_code, server.codes.get("13800000016"));
        ((CheckBox) register.findViewById(R.id.checkbox_register_yes)).setChecked(true);
        tap(register.findViewById(R.id.textview_register));
        waitFor("the registration", register::isFinishing);
        assertEquals("注册成功！", toast());

        StubServer.User u = server.users.get("13800000016");
        assertEquals("phone-1", server.calls("appuser!register.action").get(0).param("deviceid"));
        // The new account must hold exactly the prize won while signed out, booked as a single
        // "inMoney" record.
        assertEquals(0, prize.compareTo(u.amount("money")));
        assertEquals(1, u.records("inMoney").size());
    }

    @Test
    public void aWinWhileSignedOutIsNotGivenToAnExistingAccountThatLogsIn() {
        // The account already exists before the win, so logging in, rather than registering, must
        // not receive the prize.
        StubServer.User u = server.addUser("13800000017", PasswordEncoder.encode("pass1234".getBytes()));
        server.state.put("shake.next", "2");
        HomeActivity home = home();
        View card = winCard(home, this::shake);
        assertSame(drawable(R.drawable.shake_jifen), picture(card));
        assertTrue(Integer.parseInt(amount(card)) > 0);
        LoginActivity login = claimSignedOut(card);

        type(login, R.id.edittext_login_username, "13800000017");
        type(login, R.id.edittext_login_passward, "pass1234");
        tap(login.findViewById(R.id.textview_login_login));
        waitFor("the login", login::isFinishing);
        // The points balance stays at zero after login, which shows the signed-out win was not
        // passed on.
        assertEquals(0, u.amount("points").signum());
    }

    @Test
    public void noWinShowsTheAdUntilTappedAndFiveOfThemWhileSignedOutAskForLogin() {
        HomeActivity home = home();
        for (int i = 1; i <= 5; i++) {
            int shakes = i;
            // A no-prize draw is forced on every round, because without it the server's default
            // rule would award one.
            server.state.put("shake.next", "0");
            shake();
            waitFor("the ad", () -> server.calls("shakes!shake.action").size() >= shakes && shownImage(home) != null);
            settle();
            // Checking that the picture is not the error image proves each round showed a real ad
            // and not a failure.
            assertNotSame(drawable(R.drawable.erral_src), shownImage(home));
            // The fifth ad is left open; the login prompt must appear over it.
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
        // This prompt's login intent carries type "login", not "loginWin".
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("login", login.getStringExtra("type"));
    }

    @Test
    public void aWinAsTheFifthShakeWhileSignedOutLeavesTheLoginAskToTheNextShakeWithoutOne() {
        // The controller is built here instead of through `home()` so the test can run the screen
        // through pause and resume after the login screen.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        HomeActivity home = screen.get();
        for (int i = 1; i <= 4; i++) {
            int shakes = i;
            server.state.put("shake.next", "0");
            shake();
            waitFor("the ad", () -> server.calls("shakes!shake.action").size() >= shakes && shownImage(home) != null);
            settle();
            tap((View) home.findViewById(R.id.imageview_view_no).getParent());
            settle();
        }
        // A points win on the fifth shake replaces the no-prize result that would otherwise bring
        // up the login prompt.
        server.state.put("shake.next", "2");
        claimSignedOut(winCard(home, this::shake));
        screen.pause().stop().restart().start().resume(); // back from the login screen, signed out

        server.state.put("shake.next", "0");
        shake();
        View ad = home.findViewById(R.id.linearlayout_home_nosrc);
        // Exactly six calls: the five earlier shakes and this one.
        waitFor("the sixth shake's ad", () -> server.calls("shakes!shake.action").size() == 6 && ad.getVisibility() == View.VISIBLE);
        settle();
        // The prompt appears only now, after the sixth shake, once a shake without a prize comes
        // along.
        assertEquals("亲，只有登录才能中奖和攒金币哦",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textview_dialog_msg)).getText().toString());
    }

    @Test
    public void aFailedShakeShowsTheErrorImageWhichCloses() {
        // Every shake request fails because the handler throws.
        server.on("shakes!shake.action", c -> {
            throw new IllegalStateException("the draw is down");
        });
        HomeActivity home = home();
        shake();
        waitFor("the error image", () -> shownImage(home) != null);
        settle();
        // A failed request shows the built-in error picture, the same Bitmap instance the cache
        // returns for `erral_src`.
        assertSame(drawable(R.drawable.erral_src), shownImage(home));
        tap((View) home.findViewById(R.id.imageview_view_no).getParent());
        assertEquals(View.GONE, home.findViewById(R.id.linearlayout_home_nosrc).getVisibility());

        // Shaking must work again after the error picture is closed, which the growing call count
        // shows.
        int shakes = server.calls("shakes!shake.action").size();
        shake();
        waitFor("the next shake", () -> server.calls("shakes!shake.action").size() > shakes);
    }
}
