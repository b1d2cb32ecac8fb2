/*
 * Parses one page of time/money records for DepleteExchangeActivity and merges it into the
 * activity's items list, which the adapter then redraws. DepleteExchangeRefreshListener chooses
 * the page and the loadMore flag. Pages hold 20 records, and items.size() % 20 counts how many
 * records of the last, partial page are already held.
 */
package com.welvotec.quanminyao.activity;

import java.util.HashMap;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DepleteExchangeListListener implements ResponseCallback<String> {
    final DepleteExchangeActivity activity;
    private final boolean loadMore;


    DepleteExchangeListListener(DepleteExchangeActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onError(VolleyError error) {
        activity.listView.onRefreshComplete();
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");

    }

    @Override
    public void onResponse(String response) {
        // Ended before parsing, so the spinner stops even when the reply is bad.
        activity.listView.onRefreshComplete();
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                JSONArray rewardArray = jsonObject.getJSONArray("resultArray");
                String page = jsonObject.getJSONObject("result").getString("page");
                // Example: with 25 held, a pull-up that returns 5 records gives 5 == 5 and 5 !=
                // 20, so the no-more-data toast shows. A full reply of 20 never shows it.
                if (loadMore && activity.items.size() % 20 == rewardArray.length() % 20 && rewardArray.length() != 20)
                    ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
                else if (!loadMore && page.equals("1") && rewardArray.length() == 0)
                    ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
                // A page-1 reply replaces the list, so a pull-down refresh rebuilds it from
                // scratch.
                if (page.equals("1"))
                    activity.items.clear();
                // Example: with 25 held, page 2 now returns 7 records; startIndex is 5, so two
                // records are added, giving 27.
                int startIndex = activity.items.size() % 20;
                if (startIndex >= rewardArray.length())
                    startIndex = rewardArray.length();
                // Records of this page already held are skipped.
                for (int i = startIndex; i < rewardArray.length(); i++) {
                    JSONObject object = rewardArray.getJSONObject(i);
                    String time = object.getString("time");
                    String money = object.getString("money");
                    HashMap<String, String> item = new HashMap<String, String>();
                    item.put("time", time);
                    item.put("money", money);
                    activity.items.add(item);
                }
                activity.listAdapter.setData(activity.items);
                activity.listAdapter.notifyDataSetChanged();
            } else
                ToastHelper.showToast(activity.getApplicationContext(), jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
