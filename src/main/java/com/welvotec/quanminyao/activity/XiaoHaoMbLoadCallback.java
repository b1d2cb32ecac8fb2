/*
 * Turns a paged record reply into rows for XiaoHaoMbActivity, at 20 records a page. It stops the
 * refresh spinner, clears the records on page 1, and appends time and amount maps for entries not
 * yet held. The adapter is then refreshed.
 */
package com.welvotec.quanminyao.activity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

class XiaoHaoMbLoadCallback implements ResponseCallback<String> {

	final XiaoHaoMbActivity activity;
	private final boolean loadMore;

	XiaoHaoMbLoadCallback(XiaoHaoMbActivity host, boolean loadMore) {
		this.activity = host;
		this.loadMore = loadMore;
	}

	@Override
	public void onResponse(String response) {
		activity.listView.onRefreshComplete();
		try {
			JSONObject json = new JSONObject(response);
			boolean success = json.getBoolean("success");
			String msg = "";
			if (success == true) {

				JSONArray resultArray = json.getJSONArray("resultArray");
				JSONObject result = json.getJSONObject("result");
				String page = result.getString("page");
				// Load-more with a short reply whose length matches the held remainder means
				// nothing new. For example, 23 held and 3 returned gives 3 == 3, so the
				// no-more-data toast shows.
				if (loadMore && activity.records.size() % 20 == resultArray.length() % 20 && resultArray.length() != 20) {
					ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
				} else if (!loadMore && page.equals("1") && resultArray.length() == 0) {
					ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
				}
				if (page.equals("1")) {
					activity.records.clear();
				}
				// start counts the entries of the requested page already held. For example, 23
				// held means page 2 was requested, and its first 3 entries are skipped.
				int start = activity.records.size() % 20;
				if (start < resultArray.length()) {
				}
				// Entries of this page already held are skipped.
				for (int i = start; i < resultArray.length(); i++) {
					JSONObject object = resultArray.getJSONObject(i);
					String time = object.getString("time");
					// The qmyb value is stored under money, so each row map has the same time and
					// money keys as the other list callbacks use.
					String money = object.getString("qmyb");
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("time", time);
					item.put("money", money);
					activity.records.add(item);
				}
				activity.adapter.setData(activity.records);

				activity.adapter.notifyDataSetChanged();
			} else {
				msg = json.getString("msg");
				ToastHelper.showToast(activity.getApplicationContext(), msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(VolleyError error) {
		activity.listView.onRefreshComplete();
		ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
	}

}
