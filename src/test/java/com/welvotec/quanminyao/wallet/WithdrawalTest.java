/*
 * Drives the cash withdrawal screen under Robolectric against the stub backend. Each test seeds a
 * user, opens ReturnCashActivity with a balance extra and fills the form. It then taps confirm
 * and, where the form passes, enters the trade password on the keypad dialog. Outcomes are read
 * from toasts, dialogs, the calls the stub server recorded under the withdrawal action, and the
 * user's stored amounts. The keypad can only be driven after a confirm tap has opened it.
 */
package com.welvotec.quanminyao.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import backend.StubServer;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.ReturnCashActivity;
import com.welvotec.quanminyao.model.PasswordEncoder;

import java.math.BigDecimal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class WithdrawalTest extends WalletTestBase {

    private static final String ID_CARD = "110105198001010032";
    /**
     * The action name under which the stub server records withdrawal requests, so a test can read
     * the parameters sent or check that none went out.
     */
    private static final String WITHDRAW = "exchange!exchange.action";

    private ReturnCashActivity open(String balance) {
        // The balance reaches the screen only as the string extra "TiXian_money". setup() takes
        // the activity through create, start and resume before the test touches its views.
        return Robolectric.buildActivity(ReturnCashActivity.class, new Intent().putExtra("TiXian_money", balance))
                .setup().get();
    }

    /** Taps the digits on the trade password keypad, then its confirm key. */
    private static void password(String digits) {
        // Takes whatever dialog opened last, so this must run right after the confirm tap that
        // shows the keypad, before any other dialog appears.
        Dialog keypad = ShadowDialog.getLatestDialog();
        // Indexed by digit value, so c - '0' maps '0'..'9' to 0..9. The input must contain only
        // ASCII digits, because any other character indexes outside the array.
        int[] keys = {R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two, R.id.pay_keyboard_three,
                R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex, R.id.pay_keyboard_seven,
                R.id.pay_keyboard_eight, R.id.pay_keyboard_nine};
        for (char c : digits.toCharArray()) {
            keypad.findViewById(keys[c - '0']).performClick();
        }
        keypad.findViewById(R.id.pay_sure).performClick();
    }

    @Test
    public void withdrawsToAlipayWithTheTradePassword() throws Exception {
        StubServer.User u = wallet("200", "0", "0");
        u.set("realname", "张三").set("idcard", ID_CARD);
        ReturnCashActivity a = open("200.0");
        // The name and ID card fields are filled from the user's profile once it loads, so the
        // test waits for the stored ID card to show before reading or typing.
        waitFor("the profile", () -> text(a, R.id.edittext_returncash_idcard).equals(ID_CARD));
        assertEquals("张三", text(a, R.id.edittext_returncash_name));
        type(a, R.id.edittext_returncash_num1, "zhangsan@example.com");
        type(a, R.id.edittext_returncash_cash, "100");
        a.findViewById(R.id.textview_returncash).performClick();
        password("123456");
        waitFor("the request is taken", () -> "提现申请已提交，请耐心等待到账！".equals(dialog()));

        JSONObject sent = server.calls(WITHDRAW).get(0).params;
        // The app sends the encoded form of the typed digits, not the digits themselves.
        assertEquals(PasswordEncoder.encode("123456".getBytes()), sent.getString("tradepass"));
        assertEquals("100", sent.getString("quota"));
        assertEquals("0", sent.getString("type"));
        assertEquals("zhangsan@example.com", sent.getString("alipayAccount"));
        assertEquals("1", sent.getString("sex")); // the 17th digit, 3, is odd
        // compareTo rather than equals, because BigDecimal.equals also compares scale, and 100 and
        // 100.00 would differ.
        assertEquals(0, new BigDecimal("100").compareTo(u.amount("money")));
        confirmDialog();
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());
    }

    /** The account fields of each type and the amount rules stop the form with their messages. */
    @Test
    public void accountAndAmountRules() throws Exception {
        wallet("200", "0", "0");
        ReturnCashActivity a = open("200");
        // No profile fields are set here, so the test waits for the profile request itself before
        // tapping confirm.
        waitFor("the profile", () -> server.calls("appuser!getUserByToken.action").size() == 1);
        View confirm = a.findViewById(R.id.textview_returncash);
        confirm.performClick();
        assertEquals("请输入姓名!", toast());
        type(a, R.id.edittext_returncash_name, "张三");
        // Differs from ID_CARD only in its last digit, so only the check digit is wrong.
        type(a, R.id.edittext_returncash_idcard, "110105198001010033");
        confirm.performClick();
        assertEquals("身份证号码校验位不正确!", toast());
        type(a, R.id.edittext_returncash_idcard, ID_CARD);
        confirm.performClick();
        assertEquals("请输入支付宝账号!", toast());

        RadioGroup types = a.findViewById(R.id.radiogroup_returncash_type);
        // The second option is the bank card type: num1 takes the bank name and the shown num2 row
        // takes the card number, so an empty num2 stops the form.
        types.check(types.getChildAt(1).getId());
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearlayout_returncash_num2).getVisibility());
        type(a, R.id.edittext_returncash_num1, "招商银行");
        confirm.performClick();
        assertEquals("请输入银行卡号!", toast());
        // The third option is the phone type: num2 is hidden again and num1 must hold a valid
        // phone number, so "12345" is refused.
        types.check(types.getChildAt(2).getId());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.linearlayout_returncash_num2).getVisibility());
        type(a, R.id.edittext_returncash_num1, "12345");
        confirm.performClick();
        assertEquals("请输入正确的电话号码!", toast());
        type(a, R.id.edittext_returncash_num1, "13900000009");

        // Each pair is an amount and the toast it must raise. An 11-digit amount is refused like
        // an empty one, 30 is under the minimum of 50, 120 is not a multiple of 50, and 250
        // exceeds the balance of 200.
        String[][] amounts = {{"", "请输入兑奖金额!"}, {"12345678901", "请输入兑奖金额!"}, {"30", "兑奖金额最小50!"},
                {"120", "50的倍数才能提现哦！"}, {"250", "您没有足够的奖金!"}};
        for (String[] amount : amounts) {
            type(a, R.id.edittext_returncash_cash, amount[0]);
            confirm.performClick();
            // The typed amount is the assertion message, so a failure names the case.
            assertEquals(amount[0], amount[1], toast());
        }
        // 200 passes every toast rule, but 200 - 200 leaves 0, below the 3 that must remain, so a
        // dialog stops the form instead.
        type(a, R.id.edittext_returncash_cash, "200");
        confirm.performClick();
        assertEquals("全民摇账户提现后余额应不少于3元", dialog());
        confirmDialog();
        assertNull(dialog());
        // Confirming that dialog only closes it; no withdrawal reaches the server.
        assertTrue(server.calls(WITHDRAW).isEmpty());
    }

    @Test
    public void theKeypadWantsSixDigitsAndAWrongPasswordTakesNothing() throws Exception {
        StubServer.User u = wallet("200", "0", "0");
        u.set("realname", "张三").set("idcard", ID_CARD);
        ReturnCashActivity a = open("200");
        waitFor("the profile", () -> text(a, R.id.edittext_returncash_idcard).equals(ID_CARD));
        type(a, R.id.edittext_returncash_num1, "zhangsan@example.com");
        type(a, R.id.edittext_returncash_cash, "50");
        a.findViewById(R.id.textview_returncash).performClick();
        password("123");
        assertEquals("提现密码必须6位", toast());
        password("999"); // the keypad keeps the first digits: 123999
        // The server refuses 123999, and the next two lines check that the balance is unchanged
        // and no withdrawal record was written.
        waitFor("the refusal", () -> "提现密码错误".equals(toast()));
        assertEquals(0, new BigDecimal("200").compareTo(u.amount("money")));
        assertTrue(u.records("withdrawals").isEmpty());
    }
}
