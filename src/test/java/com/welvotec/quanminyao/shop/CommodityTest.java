/*
 * Drives the list of exchanged goods and its detail screen through the UI, against exchange
 * records seeded into the server's per-user state. userWithExchanges signs a user in and fills
 * their records. Each test then opens CommodityActivity, waits for rows to arrive, and checks row
 * text, paging and the intent a row click starts. The detail test builds CommodityDetialActivity
 * from that intent, confirms receipt, and hands the result back to the list so that it reloads.
 */
package com.welvotec.quanminyao.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.CommodityActivity;
import com.welvotec.quanminyao.activity.CommodityDetialActivity;

import backend.StubServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 6: my exchanged goods, their detail and confirming receipt. */
public class CommodityTest extends ShopTestBase {

    /** n exchange records on the stand-in, newest first; record k has status k % 4 and, when k is odd, cash. */
    @SuppressWarnings("unchecked")
    StubServer.User userWithExchanges(String phone, int n) throws Exception {
        StubServer.User u = signIn(phone, "secret1");
        List<JSONObject> products = (List<JSONObject>) server.state.get("products");
        for (int k = 0; k < n; k++) {
            // Products come from server state, and k % products.size() reuses them in turn when n
            // exceeds the product count, so each record points at an existing product id and
            // picture.
            JSONObject p = products.get(k % products.size());
            // Inserting at index 0 keeps the newest record first. With n = 12, record 11 (id 5011,
            // day 21, status 3, cash 2.5) leads and record 0 ends the list. Odd k carries cash, so
            // its price shows as 奖金 money instead of the 5 coins.
            u.records("commodityex").add(0, new JSONObject().put("id", 5000 + k).put("commodityid", p.getInt("id"))
                    .put("name", "礼品" + k).put("imgurl", p.getString("imgurl")).put("count", "1").put("points", 100)
                    .put("qmyb", 5).put("cash", k % 2 == 1 ? 2.5 : 0).put("ct", "2026-12-" + (10 + k) + " 10:00:00")
                    .put("status", String.valueOf(k % 4)));
        }
        return u;
    }

    @Test
    public void myExchangesPageWithoutRepeatingRows() throws Exception {
        // Twelve records make one full page of 10 and a second page of 2, so the third pull must
        // reach the end.
        userWithExchanges("13800000010", 12);
        CommodityActivity a = Robolectric.buildActivity(CommodityActivity.class).setup().get();
        PullToRefreshListView list = a.findViewById(R.id.listview_commodity);
        ListView lv = list.getRefreshableView();
        waitFor("the first page", () -> count(lv) == 10);
        View newest = rows(lv).getView(0, null, lv);
        assertEquals("礼品11", text(newest, R.id.item_commodity_title));
        // Record 11 is odd, so cash 2.50 replaces the coin amount. Record 10 below has cash 0 and
        // shows its 5 coins instead.
        assertEquals("100金币\n奖金2.50元", text(newest, R.id.item_commodity_money));
        // Only the date part of the creation time is shown, and status 3 reads as 已被拒.
        assertEquals("2026-12-21", text(newest, R.id.item_commodity_time));
        assertEquals("已被拒", text(newest, R.id.item_commodity_status));
        View next = rows(lv).getView(1, null, lv);
        assertEquals("100金币\n5.00猫币", text(next, R.id.item_commodity_money));
        assertEquals("已收货", text(next, R.id.item_commodity_status));

        pull(list, false);
        waitFor("the second page", () -> count(lv) == 12);
        pull(list, false);
        // The end is reported by a toast and the row count stays 12, so the empty page appends
        // nothing and repeats no row.
        waitFor("the end of the list", () -> "没有更多数据啦！".equals(toast()));
        assertEquals(12, count(lv));
        assertEquals("礼品0", text(rows(lv).getView(11, null, lv), R.id.item_commodity_title));

        // List position 2 opens record 10, which is the second adapter row, so list positions run
        // one ahead of adapter rows here.
        shadowOf(lv).performItemClick(2);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CommodityDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5010", detail.getStringExtra("ids"));
        assertEquals("礼品10", detail.getStringExtra("name"));
        // The price extra joins points and coins with a plus, unlike the two-line row text, and
        // the status goes out as its raw code.
        assertEquals("100金币+5.00猫币", detail.getStringExtra("tiaojian"));
        assertEquals("2", detail.getStringExtra("status"));
    }

    @Test
    public void detailShowsItsPicturesAndReceiptIsConfirmed() throws Exception {
        // With two records, row 0 is record 1 (id 5001, status 1, cash 2.5) and row 1 is record 0.
        StubServer.User u = userWithExchanges("13800000011", 2);
        CommodityActivity list = Robolectric.buildActivity(CommodityActivity.class).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listview_commodity)).getRefreshableView();
        waitFor("the list", () -> count(lv) == 2);
        // Position 1 is adapter row 0, which is record 1; its status 1 is the one that can be
        // confirmed.
        shadowOf(lv).performItemClick(1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(CommodityDetialActivity.class, intent).setup().get();
        View screen = a.getWindow().getDecorView();
        // The tag counter reads 1/3 once the three pictures have loaded.
        waitFor("the pictures", () -> "1/3".equals(text(screen, R.id.TextView_shoppingdetial_tagnum)));
        assertEquals(3, ((ListView) a.findViewById(R.id.listview_shoppingdetial_shoppingdescription)).getAdapter().getCount());
        assertEquals("礼品1", text(screen, R.id.textview_shoppingdetial_name));
        assertEquals("100金币+奖金2.50元", text(screen, R.id.textview_shoppingdetial_cost));
        TextView sure = a.findViewById(R.id.textview_shoppingdetial_sure);
        assertEquals("确认收货", sure.getText().toString());
        assertTrue(sure.isEnabled());

        sure.performClick();
        assertEquals("确认收货？", dialog());
        // Confirming sends commodityex!received.action with the record id. The server sets that
        // record's status to 2, and the screen finishes after the toast.
        confirmDialog();
        waitFor("the receipt", () -> "已确认收货！".equals(toast()));
        assertNull(dialog());
        assertTrue(a.isFinishing());
        assertEquals("5001", server.calls("commodityex!received.action").get(0).param("id"));
        assertEquals("2", u.records("commodityex").get(0).getString("status"));
        // Handing the result back to the list makes it reload, so row 0 now shows the new status.
        shadowOf(list).receiveResult(intent, 0, null);
        waitFor("the reload", () -> "已收货".equals(text(rows(lv).getView(0, null, lv), R.id.item_commodity_status)));

        // a goods still being handled cannot be confirmed
        Activity pending = Robolectric.buildActivity(CommodityDetialActivity.class,
                new Intent(intent).putExtra("status", "0")).setup().get();
        // Status 0 is set only through the intent extra, and it turns the button into a disabled
        // label.
        TextView pendingSure = pending.findViewById(R.id.textview_shoppingdetial_sure);
        assertEquals("正在受理", pendingSure.getText().toString());
        assertFalse(pendingSure.isEnabled());
    }
}
