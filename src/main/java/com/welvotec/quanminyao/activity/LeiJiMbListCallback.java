/*
 * Handles one page of a reward list request. Each row's "time" and "qmyb" values become a map with
 * the keys "time" and "money", which is added to activity.rewards, and the whole list is then
 * handed to rewardAdapter. The loadMore flag given at construction tells a paging request from a
 * refresh, and it only changes which "no more data" toast appears. Pages are taken to hold 20
 * rows, so the list size modulo 20 gives how much of the current page is already shown.
 */
package com.welvotec.quanminyao.activity;

import java.util.HashMap;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welvotec.quanminyao.Tools.ToastHelper;

class LeiJiMbListCallback implements ResponseCallback<String> {
    private final boolean loadMore;
    final LeiJiMbActivity activity;

    LeiJiMbListCallback(LeiJiMbActivity leijiMbActivity, boolean loadMore) {
        this.activity = leijiMbActivity;
        this.loadMore = loadMore;
    }

    @Override
    public void onError(VolleyError error) {
        // The refresh spinner is stopped on both paths before any parsing, so a reply that fails
        // to parse still ends the refresh.
        this.activity.refreshList.onRefreshComplete();
        ToastHelper.showToast(this.activity.getApplicationContext(), "\u7f51\u7edc\u8fde\u63a5\u4e0d\u7a33\u5b9a\u6216\u65e0\u7f51\u7edc\uff01");
    }

    @Override
    public void onResponse(String response) {
        this.activity.refreshList.onRefreshComplete();
        try {
            JSONObject data = new JSONObject(response);
            if (data.getBoolean("success")) {
                JSONArray items = data.getJSONArray("resultArray");
                String title = data.getJSONObject("result").getString("page");
                // Example: with 25 rows held and 5 returned, 25 % 20 equals 5 % 20 and 5 is not
                // 20, so the toast shows, and below i = 5 adds nothing.
                if (this.loadMore && this.activity.rewards.size() % 20 == items.length() % 20 && items.length() != 20) {
                    ToastHelper.showToast(this.activity.getApplicationContext(), "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u5566\uff01");
                } else if (!(this.loadMore || !title.equals("1") || items.length() != 0)) {
                    ToastHelper.showToast(this.activity.getApplicationContext(), "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u5566\uff01");
                }
                // Clearing runs after the toast checks, so those checks see the old size; once the
                // list is cleared, i is 0 and the whole page is added.
                if (title.equals("1")) {
                    this.activity.rewards.clear();
                }
                // start after the entries of this page that the list already holds
                int i = this.activity.rewards.size() % 20;
                int num;
                if (i < items.length()) {
                    num = i;
                } else {
                    num = items.length();
                }
                // Example: 25 rows held and page 2 returns 8 items, so i = 5 and items 5 to 7 are
                // appended, giving 28 rows.
                while (num < items.length()) {
                    JSONObject obj = items.getJSONObject(num);
                    String time = obj.getString("time");
                    String m = obj.getString("qmyb");
                    HashMap<String, String> row = new HashMap<>();
                    row.put("time", time);
                    row.put("money", m);
                    this.activity.rewards.add(row);
                    num++;
                }
                this.activity.rewardAdapter.setData(this.activity.rewards);
                this.activity.rewardAdapter.notifyDataSetChanged();
                return;
            }
            ToastHelper.showToast(this.activity.getApplicationContext(), data.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
