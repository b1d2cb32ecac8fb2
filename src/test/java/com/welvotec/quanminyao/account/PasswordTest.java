/*
 * Covers both password changes against the stub server. The first resets a forgotten password with
 * the SMS code and then logs in with it. The second changes the login password, which must first
 * match the saved one.
 */
package com.welvotec.quanminyao.account;

import static com.welvotec.quanminyao.account.LoginTest.enc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.activity.ForgetPassWordActivity;
import com.welvotec.quanminyao.activity.LoginActivity;
import com.welvotec.quanminyao.activity.ReSetPassWordActivity;
import com.welvotec.quanminyao.commen.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PasswordTest extends AccountTestBase {

    @Test
    public void aForgottenPasswordIsReplacedWithTheSmsCodeAndTheNewOneLogsIn() {
        server.addUser("13800000006", enc("oldpass"));
        ActivityController<ForgetPassWordActivity> c = Robolectric.buildActivity(ForgetPassWordActivity.class).setup();
        ForgetPassWordActivity a = c.get();
        TextView getCode = a.findViewById(R.id.textview_submit_getcode);
        type(a, R.id.edittext_submit_username, "13800000006");
        click(a, R.id.textview_submit_getcode);
        // The main looper runs until the get-code button shows the countdown, whose text ends in
        // 秒.
        waitFor("the code countdown", () -> getCode.getText().toString().endsWith("秒"));
        assertEquals("验证码已发送至您的手机", toast());
        // server.codes holds the code the stub server issued for this phone, as the SMS would
        // carry it.
        type(a, R.id.edittext_submit_code, server.codes.get("13800000006"));
        type(a, R.id.edittext_forget_password, "newpass");
        type(a, R.id.edittext_foget_repassword, "newpass");
        click(a, R.id.textview_submit);
        waitFor("the reset", a::isFinishing);
        // The forgot-password screen is taken through pause, stop and destroy before the login
        // screen it started is built.
        c.pause().stop().destroy();

        // The login screen is built from the intent the reset screen started, and it must arrive
        // with the phone already filled in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("13800000006", ((TextView) login.findViewById(R.id.edittext_login_username)).getText().toString());
        type(login, R.id.edittext_login_passward, "newpass");
        click(login, R.id.textview_login_login);
        // Logging in with the new password shows that the server replaced the old one.
        waitFor("the login", () -> AppContext.getInstance().getDataCache().isLoggedIn());
    }

    @Test
    public void theLoginPasswordIsChangedOnlyFromTheSavedOneAndIsSavedAfterwards() {
        // signIn saves enc(oldpass) as userpass, the value the original-password check reads.
        signIn("13800000007", "oldpass");
        ReSetPassWordActivity a = Robolectric.buildActivity(ReSetPassWordActivity.class).setup().get();
        assertEquals("13800000007", ((TextView) a.findViewById(R.id.textview_resetpw_username)).getText().toString());
        type(a, R.id.edittext_resetpw_repassward, "wrongpw");
        type(a, R.id.edittext_resetpw_newpassward, "newpass");
        type(a, R.id.edittext_resetpw_snewpassward, "newpass");
        click(a, R.id.textview_resetpw_sure);
        assertEquals("原密码不正确!", toast());
        // The refusal is local: the server received no setPassword call.
        assertTrue(server.calls("appuser!setPassword.action").isEmpty());

        type(a, R.id.edittext_resetpw_repassward, "oldpass");
        click(a, R.id.textview_resetpw_sure);
        waitFor("the change", a::isFinishing);
        assertEquals("密码修改成功！", toast());
        // The server's stored password is now the encoded new one.
        assertEquals(enc("newpass"), server.users.get("13800000007").get("userpass"));
        // the saved password follows, so Home's auto-login and the next change use the new one
        assertEquals(enc("newpass"), SharedPrefs.getString("userpass", ""));
    }
}
