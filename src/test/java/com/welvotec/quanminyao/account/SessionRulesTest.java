/*
 * Checks how the app reacts to refusal replies, both on a profile save and on the silent login the
 * home screen makes at start. A save that meets an unknown token or a 0 reply logs the user out
 * and opens the login screen with a toast. A -200 reply opens the maintenance screen with the
 * server's message. The silent login instead leaves a 0 to its screen and only goes to the login
 * screen on the not-logged-in reply. saveProfile is shared by the save cases and checks the logout
 * itself.
 */
package com.welvotec.quanminyao.account;

import static com.welvotec.quanminyao.account.LoginTest.enc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.StubServer;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.activity.HomeActivity;
import com.welvotec.quanminyao.activity.LoginActivity;
import com.welvotec.quanminyao.activity.PersonalDataActivity;
import com.welvotec.quanminyao.activity.WeiHuActivity;
import com.welvotec.quanminyao.commen.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;

/** What the engine does with the reply codes -1, 0 and -200, by the kind of request. */
public class SessionRulesTest extends AccountTestBase {

    /** Saves the profile (a request()) and returns the screen the engine opened instead. */
    private Intent saveProfile() {
        PersonalDataActivity a = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        type(a, R.id.name, "摇摇");
        click(a, R.id.keep);
        // These replies close the screen, so finishing marks that the reply was handled.
        waitFor("the screens to close", a::isFinishing);
        assertFalse(AppContext.getInstance().getDataCache().isLoggedIn());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void minusOneOrZeroOnARequestLogsOutToTheLoginScreen() {
        signIn("13800000040", "pass1234");
        // Emptying the server's tokens makes the signed-in token unknown to it.
        server.tokens.clear();
        Intent next = saveProfile();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请先登录", toast());

        signIn("13800000041", "pass1234");
        // From here on the save action answers with code 0 and this message, which the toast must
        // show as is.
        server.on("appuser!savePersonalInfo.action", c -> StubServer.fail("0", "账号已在别处登录"));
        next = saveProfile();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("账号已在别处登录", toast());
    }

    @Test
    public void minusTwoHundredOpensTheMaintenanceScreenWithItsMessage() {
        signIn("13800000042", "pass1234");
        server.on("appuser!savePersonalInfo.action", c -> StubServer.fail("-200", "系统维护中"));
        Intent next = saveProfile();
        assertEquals(WeiHuActivity.class.getName(), next.getComponent().getClassName());
        // The maintenance screen gets the server's text in the "msg" extra.
        assertEquals("系统维护中", next.getStringExtra("msg"));
    }

    @Test
    public void aSilentRequestLogsOutOnMinusOneButHandsZeroToItsScreen() {
        server.addUser("13800000043", enc("pass1234"));
        // Storing the phone and the encoded password makes the home screen sign in on its own at
        // start.
        SharedPrefs.putString("phone", "13800000043");
        SharedPrefs.putString("userpass", enc("pass1234"));
        server.on("appuser!login.action", c -> StubServer.fail("0", "稍后再试"));
        Activity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        waitFor("the silent login", () -> !server.calls("appuser!login.action").isEmpty());
        // The login call having arrived does not mean its reply was handled, so the test gives it
        // 500 ms more.
        long settle = System.currentTimeMillis() + 500;
        waitFor("the reply", () -> System.currentTimeMillis() > settle);
        // Drains every started screen; none of them may be the login screen.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        }
        assertFalse(home.isFinishing());

        server.on("appuser!login.action", c -> StubServer.notLoggedIn());
        Activity again = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        // Peeking leaves the intent in place for the check below.
        waitFor("the login screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", toast());
    }
}
