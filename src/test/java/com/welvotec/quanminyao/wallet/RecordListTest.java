/*
 * Runs one table-driven test over seven record screens. For each screen it seeds 25 records in
 * that screen's own list and opens the screen with the figure the overview would pass. It then
 * checks the header, the first row and a first page of 20. Finally it pulls up to reach 25 rows,
 * and pulls up once more to send a third request that adds no rows.
 */
package com.welvotec.quanminyao.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.StubServer;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.activity.DepleteExchangeActivity;
import com.welvotec.quanminyao.activity.DepleteMoneyActivity;
import com.welvotec.quanminyao.activity.DepleteScoreActivity;
import com.welvotec.quanminyao.activity.LeiJiMbActivity;
import com.welvotec.quanminyao.activity.RewardActivity;
import com.welvotec.quanminyao.activity.ScoreActivity;
import com.welvotec.quanminyao.activity.XiaoHaoMbActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RecordListTest extends WalletTestBase {

    /**
     * Each screen: its header from the overview's figure, its own action's records 20 a page, the
     * next page on pull-up, and a pull-up on the partly loaded last page adds no row twice.
     */
    @Test
    public void eachListLoadsItsOwnRecordsPageByPage() throws Exception {
        StubServer.User u = wallet("0", "0", "0");
        // The columns are: screen, extra name and value, expected header, record list and its
        // amount field, header and list view ids, and the action the list calls. Cash and coins
        // show two decimals, so 12.345 is expected as 12.34, while points show none.
        Object[][] screens = {
                {RewardActivity.class, "LeiJi_money", "12.345", "12.34元", "inMoney", "money", R.id.textview_reward_all, R.id.listview_reward, "appuser!getUserInMoneyRecords.action"},
                {DepleteMoneyActivity.class, "XiaoHao_money", "5", "5.00元", "outMoney", "money", R.id.textview_reward_all, R.id.listview_reward, "appuser!getUserOutMoneyRecords.action"},
                {DepleteExchangeActivity.class, "duihuan_money", "100.0", "100.00元", "spendMoney", "money", R.id.textview_score_score, R.id.listview_score, "appuser!getUserSpendMoneyRecords.action"},
                {ScoreActivity.class, "LeiJi_fen", "300", "300金币", "inPoints", "points", R.id.textview_score_score, R.id.listview_score, "appuser!getUserInPointRecords.action"},
                {DepleteScoreActivity.class, "XiaoHao_fen", "40", "40金币", "outPoints", "points", R.id.textview_score_score, R.id.listview_score, "appuser!getUserOutPointRecords.action"},
                {LeiJiMbActivity.class, "leiji_mb", "7.5", "7.50猫币", "inQmyb", "qmyb", R.id.textview_reward_all, R.id.listview_reward, "appuser!getUserInQmybRecords.action"},
                {XiaoHaoMbActivity.class, "xiaohao_mb", "2", "2.00猫币", "outQmyb", "qmyb", R.id.textview_reward_all, R.id.listview_reward, "appuser!getUserOutQmybRecords.action"},
        };
        for (Object[] s : screens) {
            for (int i = 0; i < 25; i++) {
                // Each record is a day older than the one before, so record 0 is expected at the
                // top. Its amount field holds the list name and index, which tells the rows apart.
                u.records((String) s[4]).add(new JSONObject().put("time", "2026-11-" + (28 - i) + " 09:30:00")
                        .put((String) s[5], s[4] + "-" + i));
            }
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<Activity>) s[0], new Intent().putExtra((String) s[1], (String) s[2]))
                    .setup().get();
            PullToRefreshListView list = a.findViewById((Integer) s[7]);
            String name = ((Class<?>) s[0]).getSimpleName();
            waitFor(name + " page 1", () -> rows(list) == 20);
            assertEquals(name, s[3], text(a, (Integer) s[6]));
            // Every screen's rows use the same item ids for the amount and the day.
            View first = row(list, 0);
            assertEquals(name, s[4] + "-0", text(first, R.id.textview_reward_item_price));
            assertEquals(name, "2026-11-28", text(first, R.id.textview_reward_item_dateday));

            pull(list, false, name + " page 2", () -> rows(list) == 25);
            assertEquals(name, s[4] + "-24", text(row(list, 24), R.id.textview_reward_item_price));
            // With 25 records the second page held only 5 of 20, and the third call is expected to
            // ask for page 2 again. The count staying at 25 shows those rows are not appended a
            // second time.
            pull(list, false, name + " the end", () -> server.calls((String) s[8]).size() == 3 && "没有更多数据啦！".equals(toast()));
            assertEquals(name, 25, rows(list));
            assertEquals(name, 2, server.calls((String) s[8]).get(2).params.getInt("page"));
            // ToastHelper's static fields are cleared so that the next screen's end-of-data check
            // cannot match this screen's toast.
            ToastHelper.toast = null;
            ToastHelper.toastText = null;
        }
    }
}
