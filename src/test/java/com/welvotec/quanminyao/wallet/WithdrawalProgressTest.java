/*
 * Seeds seven withdrawals and opens the progress screen. It checks how a pending, a paid and a
 * refused withdrawal appear on the first page of five. It then pulls up twice: the first loads the
 * last two, and the second reaches the end.
 */
package com.welvotec.quanminyao.wallet;

import static org.junit.Assert.assertEquals;

import android.view.View;

import backend.StubServer;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.TiXianJingDuActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WithdrawalProgressTest extends WalletTestBase {

    private static final String LIST = "exchange!getUserExchange.action";

    @Test
    public void progressListShowsEachStateFiveAPage() throws Exception {
        StubServer.User u = wallet("0", "0", "0");
        // type chooses the way shown in jindu_fangshi (Alipay, bank card or phone top-up for 0, 1
        // and 2, per the texts below), and traded sets the state. This pending entry is expected
        // to show a day fifteen days after its ct.
        u.records("withdrawals").add(new JSONObject("{type:0,ct:'2026-12-01 10:00:00',traded:'0',progress:0,quota:'100.00'}"));
        u.records("withdrawals").add(new JSONObject(
                "{type:1,ct:'2026-11-01 10:00:00',traded:'1',progress:100,quota:'50.00',tradeTime:'2026-11-05'}"));
        u.records("withdrawals").add(new JSONObject(
                "{type:2,ct:'2026-10-01 10:00:00',traded:'2',progress:100,quota:'50.00',tradeTime:'2026-10-03',refuse:'号码有误'}"));
        // Four more bring the total to seven, which fills a first page of five and leaves two for
        // the second.
        for (int i = 0; i < 4; i++) {
            u.records("withdrawals").add(new JSONObject("{type:0,ct:'2026-09-0" + (i + 1) + " 10:00:00',traded:'0',progress:40,quota:'50.00'}"));
        }
        TiXianJingDuActivity a = Robolectric.buildActivity(TiXianJingDuActivity.class).setup().get();
        PullToRefreshListView list = a.findViewById(R.id.listview_jindu);
        waitFor("page 1", () -> rows(list) == 5);

        View pending = row(list, 0), paid = row(list, 1), refused = row(list, 2);
        assertEquals("提现到支付宝100.0元", text(pending, R.id.jindu_fangshi));
        assertEquals("处理中", text(pending, R.id.jindu_1));
        assertEquals("2026-12-16", text(pending, R.id.jindu_day_2));
        assertEquals("提现到银行卡50.0元", text(paid, R.id.jindu_fangshi));
        assertEquals("已支付", text(paid, R.id.jindu_1));
        assertEquals("2026-11-05", text(paid, R.id.jindu_day_2));
        assertEquals("充值电话费50.0元", text(refused, R.id.jindu_fangshi));
        assertEquals("号码有误", text(refused, R.id.jindu_tishi));
        // Only the refused row shows the image, and the pending one hides it.
        assertEquals(View.VISIBLE, refused.findViewById(R.id.jindu_img).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.jindu_img).getVisibility());

        pull(list, false, "page 2", () -> rows(list) == 7);
        pull(list, false, "the end", () -> server.calls(LIST).size() == 3 && "没有更多数据啦！".equals(toast()));
        assertEquals(7, rows(list));
        // Every request asks for 5 rows, and the third one, sent after the last page, adds none.
        assertEquals("5", server.calls(LIST).get(2).param("limit"));
    }
}
