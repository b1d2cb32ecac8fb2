/*
 * Drives the recharge screen through its three channels: the user's cash balance, Alipay and
 * WeChat. Each test sets static fields on PayTask and WXAPIFactory to get the payment outcome it
 * wants, and unpaid resets them afterwards. server.calls shows which orders and result reports
 * arrived, and the user's amounts show what was credited. The last test follows a paid result
 * through a failed report and a later resubmission.
 */
package com.welvotec.quanminyao.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.StubServer;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.PayManager;
import com.welvotec.quanminyao.activity.CrowdfundingPayActivity;
import com.welvotec.quanminyao.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RechargeTest extends WalletTestBase {

    private static final String ORDER = "pay!getOrder.action";
    private static final String REPORT = "pay!payresult.action";

    @After
    public void unpaid() {
        // These static fields outlive a test, so resetting them keeps one test's payment outcome
        // out of the next.
        PayTask.paid = false;
        WXAPIFactory.paid = false;
        WXAPIFactory.paidPrepayIds.clear();
        WXAPIFactory.lastRequest = null;
    }

    /** The recharge screen as the overviews open it for a balance of 100, on this channel. */
    private CrowdfundingPayActivity open(int channel) {
        // The extra matches the 100 cash that each test's wallet holds, as the overview's recharge
        // entry would pass it.
        CrowdfundingPayActivity a = Robolectric.buildActivity(CrowdfundingPayActivity.class,
                new Intent().putExtra("money", "100.0")).setup().get();
        a.findViewById(channel).performClick();
        return a;
    }

    private static void pay(CrowdfundingPayActivity a, String amount) {
        ((EditText) a.findViewById(R.id.crowdfundingpay_money)).setText(amount);
        a.findViewById(R.id.crowdfundingpay_pay).performClick();
    }

    private static void assertAmount(String expected, BigDecimal actual) {
        // compareTo ignores scale, so an expected 20 matches a stored 20.00, which equals would
        // reject.
        assertEquals(0, new BigDecimal(expected).compareTo(actual));
    }

    @Test
    public void rechargeFromTheBalanceTurnsCashIntoCoins() throws Exception {
        StubServer.User u = wallet("100", "0", "0");
        CrowdfundingPayActivity a = open(R.id.crowdfundingpay_ll_qmy);
        pay(a, "20");
        assertEquals("充值金额20.00元", dialog());
        confirmDialog();
        waitFor("the recharge", () -> "充值成功!".equals(dialog()));
        // Recharging converts cash to coins one for one: 100 - 20 leaves 80 cash and adds 20
        // coins.
        assertAmount("80", u.amount("money"));
        assertAmount("20", u.amount("qmyb"));
        assertEquals("20", server.calls("pay!recharge.action").get(0).param("qmyb"));
        // Confirming the success dialog finishes the screen with result code 1 for whichever
        // screen opened it.
        confirmDialog();
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());
    }

    @Test
    public void amountChecks() throws Exception {
        wallet("100", "0", "0");
        CrowdfundingPayActivity a = open(R.id.crowdfundingpay_ll_qmy);
        // Empty text, a lone point and zero all count as no amount, and 0.5 is under the minimum
        // of 1. 97.01 would leave 100 - 97.01 = 2.99 in the account, which is under the 3 it must
        // keep.
        String[][] qmy = {{"", "请输入充值金额！"}, {".", "请输入充值金额！"}, {"0", "请输入充值金额！"},
                {"0.5", "充值金额不小于1元"}, {"97.01", "全民摇账户充值后余额应不少于3元"}};
        for (String[] c : qmy) {
            pay(a, c[0]);
            assertEquals(c[0], c[1], toast());
        }
        // Alipay and WeChat are checked only for the empty, zero and under-1 cases, which they
        // share with the balance channel.
        for (int channel : new int[] {R.id.crowdfundingpay_ll_zfb, R.id.crowdfundingpay_ll_wx}) {
            a.findViewById(channel).performClick();
            for (String[] c : new String[][] {{"", "请输入充值金额！"}, {"0", "请输入充值金额！"}, {"0.5", "充值金额不小于1元"}}) {
                pay(a, c[0]);
                assertEquals(c[0], c[1], toast());
            }
        }
        assertNull(dialog());
        // Every rejection stops before any dialog, and neither a recharge nor an order reaches the
        // server.
        assertTrue(server.calls("pay!recharge.action").isEmpty() && server.calls(ORDER).isEmpty());
    }

    @Test
    public void unpaidAlipayFailsAndCreditsNothing() throws Exception {
        StubServer.User u = wallet("100", "0", "0");
        CrowdfundingPayActivity a = open(R.id.crowdfundingpay_ll_zfb);
        pay(a, "10");
        confirmDialog();
        // With PayTask.paid false, the payment fails after the order is placed. So there is an
        // order call but no report, no pending result and no coins.
        waitFor("the payment", () -> "支付失败".equals(toast()));
        // The order's type identifies the channel: 1 for Alipay here, and 2 for WeChat in
        // payByWechat.
        assertEquals(1, server.calls(ORDER).get(0).params.getInt("type"));
        assertTrue(server.calls(REPORT).isEmpty());
        assertFalse(PayManager.hasPendingResult(PayManager.PAY_TYPE));
        assertAmount("0", u.amount("qmyb"));
    }

    @Test
    public void paidAlipayIsReportedAndCreditsTheCoins() throws Exception {
        StubServer.User u = wallet("100", "0", "0");
        PayTask.paid = true;
        CrowdfundingPayActivity a = open(R.id.crowdfundingpay_ll_zfb);
        pay(a, "10");
        confirmDialog();
        waitFor("the report", () -> "充值成功!".equals(dialog()));
        assertAmount("10", u.amount("qmyb"));
        assertAmount("100", u.amount("money"));
        assertFalse(PayManager.hasPendingResult(PayManager.PAY_TYPE));
        confirmDialog();
        assertEquals(1, shadowOf(a).getResultCode());
    }

    /** Recharges 10 by WeChat; returns WeChat's answer: the screen the stand-in starts, as WeChat does. */
    private Intent payByWechat() throws Exception {
        CrowdfundingPayActivity a = open(R.id.crowdfundingpay_ll_wx);
        pay(a, "10");
        confirmDialog();
        // lastRequest is set once the app has sent its pay request, which happens after the order
        // comes back.
        waitFor("the pay request", () -> WXAPIFactory.lastRequest != null);
        assertTrue(a.findViewById(R.id.crowdfundingpay_pay).isEnabled());
        assertEquals(2, server.calls(ORDER).get(0).params.getInt("type"));
        // The prepay id is the static order code of CrowdfundingPayActivity with prepay in front,
        // which ties the request to its order.
        assertEquals("prepay" + CrowdfundingPayActivity.ordCode, WXAPIFactory.lastRequest.prepayId);
        Intent answer = nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        return answer;
    }

    @Test
    public void unpaidWechatFailsAndCreditsNothing() throws Exception {
        StubServer.User u = wallet("100", "0", "0");
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, payByWechat()).setup().get();
        assertEquals("支付失败", toast());
        assertTrue(entry.isFinishing());
        // Running the main looper's queued work first means that a report posted after the toast
        // would still show up in the next check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.calls(REPORT).isEmpty());
        assertFalse(PayManager.hasPendingResult(PayManager.WX_TYPE));
        assertAmount("0", u.amount("qmyb"));
    }

    @Test
    public void paidWechatIsReportedWithItsOrderAndCreditsTheCoinsOnce() throws Exception {
        StubServer.User u = wallet("100", "0", "0");
        WXAPIFactory.paid = true;
        Intent answer = payByWechat();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        waitFor("the report", () -> "充值成功!".equals(dialog()));
        assertEquals(CrowdfundingPayActivity.ordCode, server.calls(REPORT).get(0).param("orderid"));
        assertAmount("10", u.amount("qmyb"));
        assertFalse(PayManager.hasPendingResult(PayManager.WX_TYPE));
        confirmDialog();
        assertTrue(entry.isFinishing());

        // the same answer once more: reported and accepted again, credited once
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        waitFor("the second report", () -> server.calls(REPORT).size() == 2 && "充值成功!".equals(dialog()));
        assertAmount("10", u.amount("qmyb"));
    }

    /** A paid result that could not be reported stays saved, is reported on the next start and then forgotten. */
    @Test
    public void pendingResultIsReportedAgainUntilAccepted() throws Exception {
        StubServer.User u = wallet("100", "0", "0");
        PayTask.paid = true;
        CrowdfundingPayActivity a = open(R.id.crowdfundingpay_ll_zfb);
        pay(a, "10");
        confirmDialog();
        // Once the order is handed out, the stand-in can no longer be reached.
        long end = System.currentTimeMillis() + 10000;
        // The order is requested off the test thread, so the test polls real time for up to 10
        // seconds until the order call arrives.
        while (server.calls(ORDER).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        String port = System.getProperty("http.proxyPort");
        // Port 0 asks for any free port. Closing the socket at once leaves nothing listening
        // there, so with http.proxyPort pointed at it the result report cannot connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        // The failed report leaves the paid result saved as pending and credits nothing.
        waitFor("the failed report", () -> "网络连接不稳定或无网络！".equals(toast()));
        assertTrue(PayManager.hasPendingResult(PayManager.PAY_TYPE));
        assertAmount("0", u.amount("qmyb"));

        // With the old port back, resubmitting reports the saved result. A second resubmission
        // finds nothing pending, so only one report ever reaches the server.
        System.setProperty("http.proxyPort", port);
        PayManager.resubmitPendingResults(a); // as HomeActivity.onStart does
        waitFor("the report", () -> !PayManager.hasPendingResult(PayManager.PAY_TYPE));
        assertAmount("10", u.amount("qmyb"));
        PayManager.resubmitPendingResults(a);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.calls(REPORT).size());
    }
}
