/*
 * Exercises the exchange order form. open builds ExchangeGoodsActivity with the extras the product
 * screen sends and waits for the user's data. fill types the recipient fields and taps the submit
 * button, which runs the form checks. A passing form shows a summary dialog, and confirming it
 * sends commodityex!exchange2.action, after which the tests read the server's updated balances and
 * records. Other tests cover each check's toast, prefilled and locked fields for known users, and
 * the refusals for too few coins or points.
 */
package com.welvotec.quanminyao.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.ExchangeGoodsActivity;
import com.welvotec.quanminyao.activity.HomeActivity;
import com.welvotec.quanminyao.activity.MyMbActivity;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DialogUtils;

import backend.StubServer;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 5: the order form, its checks, the exchange and its outcomes. */
public class OrderTest extends ShopTestBase {
    /**
     * An 18-digit card number that passes every check; the same digits ending in 8 fail the check
     * digit.
     */
    static final String CARD = "110105199003071239";

    /** The order screen for n of the third product (300 points + 10 coins each), as its product screen opens it. */
    @SuppressWarnings("unchecked")
    Activity open(int n) throws Exception {
        // Index 2 is the product costing 300 points. The coin price goes in as the fixed text
        // 10.0, the form the product screen passes it in.
        JSONObject p = ((List<JSONObject>) server.state.get("products")).get(2);
        Intent intent = new Intent().putExtra("number", String.valueOf(n)).putExtra("name", p.getString("name"))
                .putExtra("jifen", p.getString("points")).putExtra("money", "10.0")
                .putExtra("id", p.getString("id")).putExtra("imgurl", p.getString("imgurl"));
        Activity a = Robolectric.buildActivity(ExchangeGoodsActivity.class, intent).setup().get();
        // Counts the user lookups made during setup. With none there is nothing to wait for;
        // otherwise the form is ready once the progress dialog is cleared.
        int asked = server.calls("appuser!getUserByToken.action").size();
        waitFor("the user's data", () -> asked == 0 || DialogUtils.progressDialog == null);
        return a;
    }

    static void fill(Activity a, String name, String card, String address) {
        ((EditText) a.findViewById(R.id.edittext_exchangegoods_name)).setText(name);
        ((EditText) a.findViewById(R.id.edittext_exchangegoods_card)).setText(card);
        ((EditText) a.findViewById(R.id.editext_exchangegoods_address)).setText(address);
        // The submit button runs the checks in turn and shows either one toast or the summary
        // dialog.
        a.findViewById(R.id.textview_exchangegoods_change).performClick();
    }

    @Test
    public void validOrderIsExchangedAndChangesTheBalance() throws Exception {
        // Starting balances are 1000 points and 50.00 coins. Two items at 300 points and 10 coins
        // each cost 600 and 20.00, leaving 400 and 30.00.
        StubServer.User u = signIn("13800000006", "secret1").set("points", "1000").set("qmyb", "50.00");
        Activity a = open(2);
        assertEquals("600金币\n20.00猫币", text(a.getWindow().getDecorView(), R.id.exchangegood_money));
        assertEquals("13800000006", text(a.getWindow().getDecorView(), R.id.textview_exchangegoods_phone));
        fill(a, "张三", CARD, "北京市东城区1号");
        assertEquals("友情提示:\n收件人:张三\n身份证:" + CARD + "\n收货地址:北京市东城区1号", dialog());
        confirmDialog();
        // Confirming the summary sends the order, and the success dialog appears only after the
        // server answers.
        waitFor("the exchange", () -> "兑换成功，请到礼品兑换中查看!".equals(dialog()));
        StubServer.Call call = server.calls("commodityex!exchange2.action").get(0);
        assertEquals("2", call.param("count"));
        assertEquals(CARD, call.param("idcard"));
        assertEquals(new BigDecimal("400"), u.amount("points"));
        assertEquals(new BigDecimal("30.00"), u.amount("qmyb"));
        // The new exchange record is stored with status 0.
        assertEquals("0", u.records("commodityex").get(0).getString("status"));

        // Dismissing the success dialog finishes the form and returns to HomeActivity.
        confirmDialog();
        assertNull(dialog());
        assertTrue(a.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void eachCheckShowsItsMessageAndNothingIsSent() throws Exception {
        signIn("13800000007", "secret1");
        Activity a = open(1);
        // Each fill replaces all three fields, so only one check fails at a time. A Latin name is
        // refused just like an empty one.
        fill(a, "", CARD, "北京");
        assertEquals("请输入真实姓名!", toast());
        fill(a, "Tom", CARD, "北京");
        assertEquals("请输入真实姓名!", toast());
        // These are CARD's digits with a different last digit, so the length passes and the check
        // digit fails.
        fill(a, "张三", "110105199003071238", "北京");
        assertEquals("身份证号码校验位不正确!", toast());
        fill(a, "张三", "1101051990", "北京");
        assertEquals("身份证号码长度应为15位或18位!", toast());
        // An address of spaces only counts as empty.
        fill(a, "张三", CARD, "  ");
        assertEquals("请输入地址！", toast());
        assertNull(dialog());
        // No failed check opens the dialog or reaches the server.
        assertEquals(0, server.calls("commodityex!exchange2.action").size());
    }

    @Test
    public void knownUserDataFillsAndLocksTheForm() throws Exception {
        // With validate 1, the form fills from the server's user data: the name is locked, the
        // card row is hidden, and the address stays editable.
        signIn("13800000008", "secret1").set("realname", "李四").set("idcard", "44030419851212004X")
                .set("address", "深圳市1号").set("validate", "1");
        Activity a = open(1);
        EditText name = a.findViewById(R.id.edittext_exchangegoods_name);
        EditText address = a.findViewById(R.id.editext_exchangegoods_address);
        assertEquals("李四", name.getText().toString());
        assertNull(name.getKeyListener());
        assertEquals(View.GONE, a.findViewById(R.id.linearlayout_sxchangegoods_idcard).getVisibility());
        assertEquals("深圳市1号", address.getText().toString());
        assertNotNull(address.getKeyListener());
        a.findViewById(R.id.textview_exchangegoods_change).performClick();
        // The summary leaves out the card line when the card row is hidden.
        assertEquals("友情提示:\n收件人:李四\n收货地址:深圳市1号", dialog());

        // a verified user's cached data is used without asking the server
        AppContext.getInstance().getDataCache().setValidate("2");
        Activity again = open(1);
        // The lookup count stays at one from the first open, so with validate 2 the form reads the
        // cache alone, card number included.
        assertEquals(1, server.calls("appuser!getUserByToken.action").size());
        assertEquals("李四", ((EditText) again.findViewById(R.id.edittext_exchangegoods_name)).getText().toString());
        assertEquals("44030419851212004X",
                ((EditText) again.findViewById(R.id.edittext_exchangegoods_card)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.linearlayout_sxchangegoods_idcard).getVisibility());
    }

    @Test
    public void notEnoughCoinsOffersRechargeAndOtherRefusalsAreShown() throws Exception {
        // The points would cover the item but coins are 0, so the server refuses with a dialog
        // whose button offers a recharge.
        StubServer.User u = signIn("13800000009", "secret1").set("points", "1000").set("qmyb", "0");
        Activity a = open(1);
        fill(a, "张三", CARD, "北京");
        confirmDialog();
        waitFor("the refusal", () -> "猫币不足".equals(dialog()));
        assertEquals("充值", text(DialogUtils.dialog.getWindow().getDecorView(), R.id.textview_dialog_sure));
        // Confirming that dialog opens the coin recharge screen instead of retrying, and the
        // points balance is unchanged.
        confirmDialog();
        assertNull(dialog());
        assertEquals(MyMbActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(new BigDecimal("1000"), u.amount("points"));

        // The same form is reused with 0 points and 100 coins. This refusal is only a toast, and
        // no record is added.
        u.set("points", "0").set("qmyb", "100");
        fill(a, "张三", CARD, "北京");
        confirmDialog();
        waitFor("the refusal", () -> "金币不足".equals(toast()));
        assertNull(dialog());
        assertEquals(0, u.records("commodityex").size());
    }
}
