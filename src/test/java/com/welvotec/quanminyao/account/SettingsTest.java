/*
 * Exercises the settings screen. It sets a first trade password after confirming the login
 * password, changes it from the old one, and replaces it through the forgotten-password row, with
 * the checks and server refusals on each path. It then covers the version check, the sound switch
 * and logout. Passwords go in through two helpers: loginPassword fills the popup the tapped row
 * opened, and keypad taps digits on the latest keypad dialog, confirms, and returns the dialog's
 * title so a test can tell which step it answered. Which rows are shown depends on whether the
 * account already has a trade password.
 */
package com.welvotec.quanminyao.account;

import static com.welvotec.quanminyao.account.LoginTest.enc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import backend.StubServer;

import cn.jpush.android.api.JPushInterface;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.activity.BaseSetActivity;
import com.welvotec.quanminyao.activity.HomeActivity;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.passwordui.DialogWidget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AccountTestBase {

    /**
     * Indexed by digit value: KEYS[0] is the zero key, and KEYS[6] is the key named
     * pay_keyboard_sex.
     */
    private static final int[] KEYS = {R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two,
            R.id.pay_keyboard_three, R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex,
            R.id.pay_keyboard_seven, R.id.pay_keyboard_eight, R.id.pay_keyboard_nine};

    /** Types the login password into the popup the row opened and confirms it. */
    private static void loginPassword(String password) {
        // Uses the latest popup opened, so it must follow the tap that opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) popup.getContentView().findViewById(R.id.pop_edittext_userpass)).setText(password);
        popup.getContentView().findViewById(R.id.pop_userpass_sure).performClick();
    }

    /** Types the digits on the keypad dialog now showing, then 确定; returns the keypad's title. */
    private static String keypad(String digits) {
        // Reads the latest dialog, so calls must come in the order the screen opens its keypads.
        View pad = ((DialogWidget) ShadowDialog.getLatestDialog()).getContent();
        String title = ((TextView) pad.findViewById(R.id.pay_title)).getText().toString();
        for (char d : digits.toCharArray()) {
            // A character d picks KEYS[d - '0']; for '3' that is 51 - 48 = 3, the three key. Only
            // digits are accepted; any other character falls outside the array and throws.
            pad.findViewById(KEYS[d - '0']).performClick();
        }
        pad.findViewById(R.id.pay_sure).performClick();
        return title;
    }

    private static boolean shown(BaseSetActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aFirstTradePasswordIsSetAfterTheLoginPassword() {
        StubServer.User u = signIn("13800000010", "pass1234");
        BaseSetActivity a = Robolectric.buildActivity(BaseSetActivity.class).setup().get();
        // Without a trade password, only the set row is offered.
        assertFalse(shown(a, R.id.relativelayout_baseset_resettradepwd));
        click(a, R.id.relativelayout_baseset_settradepwd);
        loginPassword("pass1234");
        assertEquals("请设置提现密码！", keypad("135790"));
        // The toast can appear later than the tap, so the test polls for it.
        waitFor("the reply", () -> "提现密码设置成功".equals(toast()));

        // The server holds the new trade password encoded with enc.
        assertEquals(enc("135790"), u.get("tradepass"));
        assertFalse(shown(a, R.id.relativelayout_baseset_settradepwd));
        assertTrue(shown(a, R.id.relativelayout_baseset_resettradepwd));
        assertTrue(shown(a, R.id.relativelayout_baseset_forgettradepwd));
    }

    @Test
    public void theTradePasswordIsChangedFromTheOldOneOrReplacedWithTheLoginPassword() {
        StubServer.User u = signIn("13800000011", "pass1234");
        u.set("tradepass", enc("111111"));
        // The cached value marks the account as having a trade password, so the screen offers the
        // change and forget rows instead of the set row.
        AppContext.getInstance().getDataCache().setTradePass("havepass");
        BaseSetActivity a = Robolectric.buildActivity(BaseSetActivity.class).setup().get();
        click(a, R.id.relativelayout_baseset_resettradepwd);
        // Changing asks for the old password first and then the new one, each on its own keypad.
        assertEquals("请输入原提现密码！", keypad("111111"));
        assertEquals("请输入新提现密码！", keypad("222222"));
        waitFor("the change", () -> "提现密码修改成功！".equals(toast()));
        assertEquals(enc("222222"), u.get("tradepass"));

        click(a, R.id.relativelayout_baseset_forgettradepwd);
        loginPassword("pass1234");
        // The forget path needs the login password and then only the new trade password.
        keypad("333333");
        waitFor("the new password", () -> enc("333333").equals(u.get("tradepass")));
    }

    @Test
    public void tradePasswordInputIsCheckedAndRefusalsAreShown() {
        StubServer.User u = signIn("13800000012", "pass1234");
        u.set("tradepass", enc("111111"));
        AppContext.getInstance().getDataCache().setTradePass("havepass");
        BaseSetActivity a = Robolectric.buildActivity(BaseSetActivity.class).setup().get();
        click(a, R.id.relativelayout_baseset_forgettradepwd);
        loginPassword("abc");
        // Three characters fail the 4-to-22 length check on the device, before any keypad opens.
        assertEquals("登录密码为4-22位", toast());
        loginPassword("wrong99");
        // Seven characters pass the length check, so this wrong password only fails at the server,
        // after the keypad.
        keypad("12345");
        // Five digits are refused on the device without a request.
        assertEquals("提现密码必须6位", toast());
        // One more digit on the same keypad makes six, and only then does the server refuse the
        // login password.
        keypad("6");
        waitFor("the refusal", () -> "登录密码错误".equals(toast()));

        click(a, R.id.relativelayout_baseset_resettradepwd);
        // A wrong old password with a valid new one reaches the server, which refuses it and keeps
        // the stored value.
        keypad("999999");
        keypad("222222");
        waitFor("the refusal", () -> "原提现密码错误".equals(toast()));
        assertEquals(enc("111111"), u.get("tradepass"));
    }

    @Test
    public void settingsShowTheVersionSwitchTheSoundAndLogOut() {
        StubServer.User u = signIn("13800000013", "pass1234");
        BaseSetActivity a = Robolectric.buildActivity(BaseSetActivity.class).setup().get();
        // The version row shows the app's version text.
        assertEquals("V1.0", ((TextView) a.findViewById(R.id.textview_baseset_num)).getText().toString());
        click(a, R.id.relativelayout_baseset_numset);
        waitFor("the update check", () -> "已经是最新版本!".equals(toast()));

        ToggleButton sound = a.findViewById(R.id.ToggleButton_baseset_sound);
        assertTrue(sound.isChecked());
        sound.setChecked(false);
        // The switch writes its state under "Sound" at once.
        assertFalse(SharedPrefs.getBoolean("Sound", true));
        // Builder 2 in the push library's builder map carries no default flags with sound off and
        // DEFAULT_SOUND with it on.
        assertEquals(0, JPushInterface.builders.get(2).notificationDefaults);
        sound.setChecked(true);
        assertEquals(Notification.DEFAULT_SOUND, JPushInterface.builders.get(2).notificationDefaults);

        String token = u.get("token");
        click(a, R.id.relativelayout_baseset_exit);
        waitFor("the logout", a::isFinishing);
        // Logout removes the token on the server, clears the cached login and the stored password,
        // and returns to home.
        assertFalse(server.tokens.containsKey(token));
        assertFalse(AppContext.getInstance().getDataCache().isLoggedIn());
        assertEquals("", SharedPrefs.getString("userpass", ""));
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
