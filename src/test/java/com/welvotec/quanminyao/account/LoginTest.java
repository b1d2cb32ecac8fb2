/*
 * Drives login through LoginActivity and through Home's silent sign-in against the stub server. It
 * checks what a login leaves behind: the token, the saved phone and encoded password, the push
 * alias and the next screen.
 */
package com.welvotec.quanminyao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.StubServer;

import cn.jpush.android.api.JPushInterface;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.activity.HomeActivity;
import com.welvotec.quanminyao.activity.LoginActivity;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.model.PasswordEncoder;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AccountTestBase {

    /**
     * Encodes a password the way PasswordEncoder does for saved passwords; PasswordTest imports
     * this helper too.
     */
    static String enc(String password) {
        return PasswordEncoder.encode(password.getBytes());
    }

    @Test
    public void loginSavesTheUserSetsThePushAliasAndOpensHome() {
        StubServer.User u = server.addUser("13800000003", enc("pass1234"));
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.edittext_login_username, "13800000003");
        type(a, R.id.edittext_login_passward, "pass1234");
        click(a, R.id.textview_login_login);
        // Volley delivers the reply from its own threads, so the main looper is run until the
        // screen finishes.
        waitFor("the login", a::isFinishing);

        assertEquals("登录成功！", toast());
        // The token in the data cache must be the one the stub server issued for this user.
        assertEquals(u.get("token"), AppContext.getInstance().getDataCache().getToken());
        assertEquals("13800000003", SharedPrefs.getString("phone", ""));
        assertEquals(enc("pass1234"), SharedPrefs.getString("userpass", ""));
        assertEquals("13800000003", JPushInterface.alias);
        // Result code 2 goes back to whichever screen started the login.
        assertEquals(2, shadowOf(a).getResultCode());
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badInputIsStoppedAndAWrongPasswordShowsTheServersMessage() {
        server.addUser("13800000004", enc("pass1234"));
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A ten-digit number starting with 2 is refused by the screen before any request is made.
        type(a, R.id.edittext_login_username, "2380000000");
        type(a, R.id.edittext_login_passward, "pass1234");
        click(a, R.id.textview_login_login);
        assertEquals("请正确输入手机号！", toast());
        type(a, R.id.edittext_login_username, "13800000004");
        type(a, R.id.edittext_login_passward, "abc");
        click(a, R.id.textview_login_login);
        assertEquals("密码不正确！", toast());
        // No login call reached the server for either bad input, so both checks are done locally.
        assertTrue(server.calls("appuser!login.action").isEmpty());

        type(a, R.id.edittext_login_passward, "wrong99");
        click(a, R.id.textview_login_login);
        // Only a password that passes the local checks is sent, and the refusal toast shows the
        // server's own message.
        waitFor("the refusal", () -> "用户名或密码错误".equals(toast()));
        assertFalse(a.isFinishing());
        assertFalse(AppContext.getInstance().getDataCache().isLoggedIn());
    }

    @Test
    public void homeSignsInSilentlyWithTheSavedPhoneAndPassword() {
        StubServer.User u = server.addUser("13800000005", enc("pass1234"));
        SharedPrefs.putString("phone", "13800000005");
        SharedPrefs.putString("userpass", enc("pass1234"));
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        waitFor("the silent login", () -> AppContext.getInstance().getDataCache().isLoggedIn());

        assertEquals(u.get("token"), AppContext.getInstance().getDataCache().getToken());
        assertEquals("13800000005", JPushInterface.alias);
        // Exactly one login call shows that Home signed in only once with the saved pair.
        assertEquals(1, server.calls("appuser!login.action").size());
    }
}
