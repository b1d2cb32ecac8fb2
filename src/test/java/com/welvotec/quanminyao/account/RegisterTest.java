/*
 * Registers through the register screen against the stub server. Asking for an SMS code starts a
 * countdown on the code button, and a full form with that code creates the account, signs the app
 * in and opens the home screen. Each form check is tried in the order the screen makes it, and
 * none of those refusals may call the register action. The server's own refusals, for a wrong code
 * and for a taken number, are shown as toasts without signing in. A separate test checks that the
 * agreement link opens a page that loads the agreement into a web view.
 */
package com.welvotec.quanminyao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.FuWuXieYiViewActivity;
import com.welvotec.quanminyao.activity.HomeActivity;
import com.welvotec.quanminyao.activity.RegisterActivity;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.model.PasswordEncoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RegisterTest extends AccountTestBase {

    @Test
    public void registersWithTheSmsCodeAndArrivesSignedInAtHome() {
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity a = c.get();
        TextView getCode = a.findViewById(R.id.textview_register_getcode);
        type(a, R.id.edittext_register_username, "13800000001");
        click(a, R.id.textview_register_getcode);
        // Once the request succeeds, the button's text becomes a count ending in 秒, and the button
        // stays disabled while it counts.
        waitFor("the code countdown", () -> getCode.getText().toString().endsWith("秒"));
        assertFalse(getCode.isEnabled());
        assertEquals("验证码已发送至您的手机", toast());

        type(a, R.id.edittext_register_passward, "secret1");
        type(a, R.id.edittext_register_repassword, "secret1");
        // The code the server issued for this number, so the registration passes its code check.
        type(a, R.id.edittext_register_code, server.codes.get("13800000001"));
        ((CheckBox) a.findViewById(R.id.checkbox_register_yes)).setChecked(true);
        click(a, R.id.textview_register);
        waitFor("the registration", a::isFinishing);

        // The server stores the password encoded with PasswordEncoder over its raw bytes, not as
        // typed.
        assertEquals(PasswordEncoder.encode("secret1".getBytes()), server.users.get("13800000001").get("userpass"));
        assertEquals(server.users.get("13800000001").get("token"), AppContext.getInstance().getDataCache().getToken());
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Runs the rest of the lifecycle so the screen's teardown also happens inside the test.
        c.pause().stop().destroy();
    }

    @Test
    public void eachCheckAndTheServersRefusalShowTheirToast() {
        // A number that is already taken, used at the end to provoke the server's refusal of a new
        // code.
        server.addUser("13800000009", "x");
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity a = c.get();
        // Only seven digits, refused both when asking for a code and when registering.
        type(a, R.id.edittext_register_username, "1380000");
        click(a, R.id.textview_register_getcode);
        assertEquals("请输入正确的手机号！", toast());
        click(a, R.id.textview_register);
        assertEquals("请输入正确的手机号！", toast());
        type(a, R.id.edittext_register_username, "13800000002");
        type(a, R.id.edittext_register_passward, "abc");
        click(a, R.id.textview_register);
        // Three characters fall below the lower bound of 4.
        assertEquals("密码位数应为4-22位!", toast());
        type(a, R.id.edittext_register_passward, "abcd");
        type(a, R.id.edittext_register_repassword, "abce");
        click(a, R.id.textview_register);
        assertEquals("两次输入的密码不一致！", toast());
        type(a, R.id.edittext_register_repassword, "abcd");
        click(a, R.id.textview_register);
        // With every other field valid, the unchecked agreement box is the last check left.
        assertEquals("请同意《全民摇服务协议》.", toast());
        assertTrue(server.calls("appuser!register.action").isEmpty());

        ((CheckBox) a.findViewById(R.id.checkbox_register_yes)).setChecked(true);
        // No code was ever requested for this number, so the server refuses this one; the wait
        // polls until that toast appears.
        type(a, R.id.edittext_register_code, "000000");
        click(a, R.id.textview_register);
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        type(a, R.id.edittext_register_username, "13800000009");
        click(a, R.id.textview_register_getcode);
        waitFor("the refusal", () -> "该手机号已注册".equals(toast()));
        // After both refusals the screen stays open and nothing is signed in.
        assertFalse(a.isFinishing());
        assertFalse(AppContext.getInstance().getDataCache().isLoggedIn());
        c.pause().stop().destroy();
    }

    @Test
    public void theAgreementLinkShowsTheServersAgreementPage() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(a, R.id.textview_register_yes);
        // The agreement screen is built from the intent the register screen started, so it
        // receives whatever the link put in it.
        FuWuXieYiViewActivity page = Robolectric.buildActivity(FuWuXieYiViewActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webview_g);
        // The web view's last load must be the agreement page on the API host.
        assertEquals("http://www.api-host.example/webapp/agreement.html", shadowOf(web).getLastLoadedUrl());
    }
}
