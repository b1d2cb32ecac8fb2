/*
 * Handles the reply to a paged notice-list request for a NoticeSiXinFragment by reading and
 * writing that fragment's listView, dataList, emptyView, adapter and firstLoad fields directly.
 * Both callbacks first end the list's refresh state. On error it shows a network toast and sets
 * the empty view from the current row count. On success it parses a JSON body with a "success"
 * flag, a "result" object holding the page number and a "resultArray" of rows with "ct" and
 * "content". It then appends those rows to dataList as string maps and hands the list to the
 * adapter.
 */
package com.welvotec.quanminyao.fragment;

import android.view.View;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NoticeListCallback implements ResponseCallback<String> {

    final NoticeSiXinFragment fragment;
    /**
     * Set by the caller; it selects which of the two "no more data" checks in onResponse applies.
     */
    private final boolean refreshing;

    NoticeListCallback(NoticeSiXinFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void onError(VolleyError volleyError) {
        fragment.listView.onRefreshComplete();
        // The toast only appears while getActivity() is non-null.
        if (fragment.getActivity() != null) {
            ToastHelper
                    .showToast(fragment.getActivity()
                                    .getApplicationContext(),
                            "网络连接不稳定或无网络！");
        }
        // Rows loaded earlier stay in place, so the empty view shows only if nothing was ever
        // loaded.
        if (fragment.dataList.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResponse(String response) {
        fragment.listView.onRefreshComplete();
        try {
            JSONObject result = new JSONObject(response);
            if (result.getBoolean("success")) {
                // Cleared only when the server reports success; an error or a false flag leaves it
                // unchanged.
                fragment.firstLoad = false;
                JSONArray jArray = result
                        .getJSONArray("resultArray");
                JSONObject statusObject = result
                        .getJSONObject("result");
                String current_page = statusObject.getString("page");
                // While refreshing, the "no more data" toast shows when the held count and the
                // returned count match modulo 20 and the page is not full. For example, 25 held
                // and 5 returned gives 25 % 20 = 5 = 5 % 20, and 5 is not 20.
                if (refreshing
                        && ((fragment.dataList.size() % 20 == jArray
                        .length() % 20) && jArray.length() != 20)) {
                    if (fragment.getActivity() != null) {
                        ToastHelper.showToast(
                                fragment.getActivity()
                                        .getApplicationContext(),
                                "没有更多数据啦！");
                    }
                } else if (!refreshing && current_page.equals("1")
                        && jArray.length() == 0) {
                    // Reached only when not refreshing, the page is "1" and the array came back
                    // empty.
                    if (fragment.getActivity() != null) {
                        ToastHelper.showToast(
                                fragment.getActivity()
                                        .getApplicationContext(),
                                "没有更多数据啦！");
                    }
                }
                // Page "1" replaces the list instead of appending, so a first page never
                // duplicates old rows.
                if (current_page.equals("1")) {
                    fragment.dataList.clear();
                }
                // Skips rows already held from a partly filled page of 20. With 25 held and 8
                // returned, index is 5, rows 5 to 7 are added and 28 are held. With 25 held and 3
                // returned, index clamps to 3 and nothing is added.
                int index = fragment.dataList.size() % 20;
                int jSize = jArray.length();
                index = index >= jSize ? jSize : index;
                // 匹配数据
                for (int j = index; j < jSize; j++) {
                    JSONObject json = jArray
                            .getJSONObject(j);
                    String ct = json.getString("ct");
                    String content = json.getString("content");
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("ct", ct);
                    map.put("content", content);
                    fragment.dataList.add(map);
                }
                if (fragment.dataList.size() == 0) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyView.setVisibility(View.INVISIBLE);
                }
                fragment.adapter.setItems(fragment.dataList);
                fragment.adapter.notifyDataSetChanged();
            } else {
                // With a false flag the server's "msg" is shown and the list, the empty view and
                // the adapter are left as they were.
                if (fragment.getActivity() != null) {
                    ToastHelper.showToast(
                            fragment.getActivity()
                                    .getApplicationContext(),
                            result.getString("msg"));
                }
            }
        } catch (JSONException e) {
            // A missing key or a malformed body stops processing at that point and is only
            // printed.
            e.printStackTrace();
        }
    }
}
