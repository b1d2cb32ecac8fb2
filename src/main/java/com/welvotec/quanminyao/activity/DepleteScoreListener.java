/*
 * Merges one page of point-spending records into DepleteScoreActivity.items, using a page size of
 * 20, and redraws listAdapter. The list view's refresh state is ended first on both reply and
 * error. Page "1" clears the list, while later pages append only the entries beyond those already
 * held. The constructor's flag selects which empty-result toast may appear. Each record becomes a
 * map of time and points.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DepleteScoreListener implements ResponseCallback<String> {

    final DepleteScoreActivity activity;

    DepleteScoreListener(DepleteScoreActivity activity, boolean isloadmore) {
        this.activity = activity;
        this.isloadingmore = isloadmore;
    }

    /**
     * True for a load of the next page; it only affects the toast choice.
     */
    private final boolean isloadingmore;

    @Override
    public void onError(VolleyError error) {
        activity.listView.onRefreshComplete();
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
    }

    @Override
    public void onResponse(String responseInfo) {
        activity.listView.onRefreshComplete();
        try {
            JSONObject json = new JSONObject(responseInfo);
            boolean success = json.getBoolean("success");
            if (success) {
                JSONArray jsoninfo = json.getJSONArray("resultArray");
                JSONObject json_page = json.getJSONObject("result");
                String page = json_page.getString("page");
                // a page shorter than 20 entries means nothing more is left
                if (isloadingmore && activity.items.size() % 20 == jsoninfo.length()
                        % 20 && jsoninfo.length() != 20) {
                    ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
                } else if (!isloadingmore && page.equals("1")
                        && jsoninfo.length() == 0) {
                    ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
                }
                if (page.equals("1")) {
                    activity.items.clear();
                }
                int num = 0;
                // With 45 items and a 20-entry page, 45 % 20 is 5, so entries 5 to 19 are added; a
                // remainder at or above the page length adds nothing.
                if (activity.items.size() % 20 >= jsoninfo.length()) {
                    num = jsoninfo.length();
                } else {
                    num = activity.items.size() % 20;
                }
                // Entries of this page already held are skipped; points is stored under the "money" key.
                for (int i = num; i < jsoninfo.length(); i++) {
                    JSONObject temp = jsoninfo.getJSONObject(i);
                    String time = temp.getString("time");
                    String points = temp.getString("points");
                    HashMap<String, String> itemdata = new HashMap<String, String>();
                    itemdata.put("time", time);
                    itemdata.put("money", points);
                    activity.items.add(itemdata);
                }
                activity.listAdapter.setData(activity.items);
                activity.listAdapter.notifyDataSetChanged();
            } else {
                ToastHelper.showToast(activity.getApplicationContext(),
                        json.getString("msg"));
            }
        } catch (JSONException e) {
            // A parse failure is only logged: entries appended before it stay in items, but the
            // adapter is not notified.
            e.printStackTrace();
        }
    }
}
