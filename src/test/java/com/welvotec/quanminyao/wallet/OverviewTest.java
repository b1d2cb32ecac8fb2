/*
 * Checks the wealth and coin overview screens against a user that spender seeds through the stub
 * server. Each test builds the screen under Robolectric and waits until the remaining-coins field
 * fills, taking that as the sign the totals have loaded. It then compares the shown figures and
 * uses opens to tap each entry, checking the started screen and the string extra it receives. The
 * withdrawal test also stops and restarts the screen to check that a trade password set in the
 * meantime is picked up.
 */
package com.welvotec.quanminyao.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.StubServer;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.CrowdfundingPayActivity;
import com.welvotec.quanminyao.activity.DepleteExchangeActivity;
import com.welvotec.quanminyao.activity.DepleteMoneyActivity;
import com.welvotec.quanminyao.activity.DepleteScoreActivity;
import com.welvotec.quanminyao.activity.LeiJiMbActivity;
import com.welvotec.quanminyao.activity.MyCaiFuActivity;
import com.welvotec.quanminyao.activity.MyMbActivity;
import com.welvotec.quanminyao.activity.ReturnCashActivity;
import com.welvotec.quanminyao.activity.RewardActivity;
import com.welvotec.quanminyao.activity.ScoreActivity;
import com.welvotec.quanminyao.activity.XiaoHaoMbActivity;
import com.welvotec.quanminyao.commen.AppContext;

import java.math.BigDecimal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class OverviewTest extends WalletTestBase {

    /** A user who has won, spent and withdrawn: 150.5 cash less 20 spent, 400 points less 100, 50 coins less 10. */
    private StubServer.User spender() throws Exception {
        // Cash 150.5 less the 20 below leaves 130.5, points 400 less 100 leave 300, and coins 50
        // less 10 leave 40. The spendMoney record of 50 is what the overview shows as exchanged.
        StubServer.User u = wallet("150.5", "400", "50");
        u.add("money", new BigDecimal("-20"));
        u.records("spendMoney").add(new JSONObject().put("time", StubServer.now()).put("money", "50"));
        u.add("points", new BigDecimal("-100"));
        u.add("qmyb", new BigDecimal("-10"));
        return u;
    }

    /** Opens the screen a tap on the view starts, with the extra it hands on. */
    private static void opens(Activity from, int view, Class<?> screen, String extra, String value) {
        from.findViewById(view).performClick();
        // getNextStartedActivity takes the oldest started intent off the queue, so each call
        // checks the screen started by its own click. If nothing was started it returns null, and
        // the next line throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(value, started.getStringExtra(extra));
    }

    @Test
    public void wealthOverviewShowsEveryTotalAndOpensItsScreens() throws Exception {
        spender();
        MyCaiFuActivity a = Robolectric.buildActivity(MyCaiFuActivity.class).setup().get();
        // Loading finishes asynchronously, and the assertions below expect every figure to be
        // filled once the remaining coins are.
        waitFor("the totals", () -> !text(a, R.id.shengyu_mb).isEmpty());
        // The expected won total is the sum 130.50 remaining + 20.00 spent + 50.00 exchanged =
        // 200.50.
        assertEquals("200.50元", text(a, R.id.zhongjiang_leiji_money));
        assertEquals("20.00元", text(a, R.id.zhongjiang_xiaohao_money));
        assertEquals("50.00元", text(a, R.id.zhongjiang_duihuan_money));
        assertEquals("130.50元", text(a, R.id.zhongjiang_shengyu_money));
        assertEquals("400个", text(a, R.id.zhongjiang_leiji_fen));
        assertEquals("100个", text(a, R.id.zhongjiang_xiaohao_fen));
        assertEquals("300个", text(a, R.id.zhongjiang_shengyu_fen));
        assertEquals("0.00卡路里", text(a, R.id.zhongjiang_everyday_xiaohao));
        assertEquals("0.00卡路里", text(a, R.id.zhongjiang_leiji_xiaohao));
        assertEquals("50.00个", text(a, R.id.leiji_mb));
        assertEquals("10.00个", text(a, R.id.xiaohao_mb));
        assertEquals("40.00个", text(a, R.id.shengyu_mb));

        // The extras are not always formatted like the labels: the won total goes on as 200.50,
        // while spent and exchanged go as 20.0 and 50.0.
        opens(a, R.id.act_mysure_liner01, RewardActivity.class, "LeiJi_money", "200.50");
        opens(a, R.id.act_mysure_liner02, DepleteMoneyActivity.class, "XiaoHao_money", "20.0");
        opens(a, R.id.act_mysure_liner09, DepleteExchangeActivity.class, "duihuan_money", "50.0");
        opens(a, R.id.act_mysure_tixian, ReturnCashActivity.class, "TiXian_money", "130.5");
        opens(a, R.id.act_mysure_liner10, LeiJiMbActivity.class, "leiji_mb", "50.00");
        opens(a, R.id.act_mysure_liner11, XiaoHaoMbActivity.class, "xiaohao_mb", "10.00");
        // The recharge screen is handed the remaining cash, 130.5, not a coin figure.
        opens(a, R.id.chongzhi_mb, CrowdfundingPayActivity.class, "money", "130.5");
        opens(a, R.id.act_mysure_liner04, ScoreActivity.class, "LeiJi_fen", "400");
        opens(a, R.id.act_mysure_liner05, DepleteScoreActivity.class, "XiaoHao_fen", "100");
    }

    @Test
    public void withdrawalAsksForATradePasswordFirst() throws Exception {
        spender();
        // With the cached trade password cleared, the withdrawal tap must show a toast and start
        // no screen.
        AppContext.getInstance().getDataCache().setTradePass("");
        ActivityController<MyCaiFuActivity> screen = Robolectric.buildActivity(MyCaiFuActivity.class).setup();
        MyCaiFuActivity a = screen.get();
        waitFor("the totals", () -> !text(a, R.id.shengyu_mb).isEmpty());
        a.findViewById(R.id.act_mysure_tixian).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("您还没有提现密码，快去“我的设置”页面设置吧！", toast());

        // Set in the settings screen while this one stays open: back here, withdrawal opens.
        screen.pause().stop();
        // The password changes only while the screen is stopped, so the tap below passes only if
        // the screen reads the cache again when it comes back.
        AppContext.getInstance().getDataCache().setTradePass("havepass");
        screen.restart().start().resume();
        a.findViewById(R.id.act_mysure_tixian).performClick();
        assertEquals(ReturnCashActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coinOverviewShowsItsTotalsAndOpensItsScreens() throws Exception {
        spender();
        MyMbActivity a = Robolectric.buildActivity(MyMbActivity.class).setup().get();
        waitFor("the totals", () -> !text(a, R.id.shengyu_mb).isEmpty());
        assertEquals("50.00个", text(a, R.id.leiji_mb));
        assertEquals("10.00个", text(a, R.id.xiaohao_mb));
        assertEquals("40.00个", text(a, R.id.shengyu_mb));
        // The coin screen reuses the overview's view ids for these entries and hands on the same
        // extras.
        opens(a, R.id.act_mysure_liner10, LeiJiMbActivity.class, "leiji_mb", "50.00");
        opens(a, R.id.act_mysure_liner11, XiaoHaoMbActivity.class, "xiaohao_mb", "10.00");
        opens(a, R.id.chongzhi_mb, CrowdfundingPayActivity.class, "money", "130.5");
    }
}
