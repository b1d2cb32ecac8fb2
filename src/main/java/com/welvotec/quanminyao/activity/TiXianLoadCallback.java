/*
 * Turns a paged withdrawal-progress reply into rows for TiXianJingDuActivity, at five records a
 * page. It stops the refresh spinner and clears the records on page 1. It skips entries of the
 * requested page that are already held, then builds a row map per entry whose status texts depend
 * on traded. Failures toast the server msg, and network errors toast a connection message.
 */
package com.welvotec.quanminyao.activity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

class TiXianLoadCallback implements ResponseCallback<String> {

	final TiXianJingDuActivity activity;
	private final boolean loadMore;

	TiXianLoadCallback(TiXianJingDuActivity host, boolean loadMore) {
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
				// Load-more with a reply shorter than 5 whose length equals the held remainder
				// adds nothing new. For example, 7 records held and 2 returned gives 2 == 2, so
				// the no-more-data toast shows.
				if (loadMore && activity.records.size() % 5 == resultArray.length() % 5 && resultArray.length() != 5) {
					ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
				} else if (!loadMore && page.equals("1") && resultArray.length() == 0) {
					ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
				}
				if (page.equals("1")) {
					activity.records.clear();
				}
				// start is how many entries of the requested page are already in records. For
				// example, 7 held means page 2 was requested, and its first 2 entries are skipped.
				int start = activity.records.size() % 5;
				if (start < resultArray.length()) {
				}
				// Entries of this page already held are skipped.
				for (int i = start; i < resultArray.length(); i++) {
					JSONObject object = resultArray.getJSONObject(i);
					int type = object.getInt("type");
					String ctAll = object.getString("ct");
					// Only the text of ct before its first space is kept for display, e.g. "a b"
					// keeps "a".
					String[] ct = ctAll.split(" ");
					String traded = object.getString("traded");
					Double progress = object.getDouble("progress");
					Double quota = object.getDouble("quota");
					// progress is raised to at least 1, so a reply value of 0.4 is stored as 1.0.
					if (progress < 1) {
						progress = 1.0;
					}
					HashMap<String, String> item = new HashMap<String, String>();

					// traded 0 means in progress, with no trade time or remark. traded 1 means
					// paid and adds tradeTime. traded 2 means refused and adds tradeTime plus the
					// refuse text under tixin. Any other value produces no row.
					if (traded.equals("0")) {
						item.put("quota", quota + "");
						item.put("jindu", progress + "");
						item.put("jindu_leixin", type + "");
						item.put("jindu_zhuangtai_1", "处理中");
						item.put("jindu_zhuangtai_2", "预计到账");
						item.put("jindu_ct", ct[0]);
						item.put("tixin", "");
						item.put("tradeTime", "");
						item.put("traded", traded);
						activity.records.add(item);

					} else if (traded.equals("1")) {
						item.put("quota", quota + "");
						item.put("jindu", progress + "");
						item.put("jindu_leixin", type + "");
						item.put("jindu_zhuangtai_1", "已支付");
						item.put("jindu_zhuangtai_2", "已支付");
						item.put("jindu_ct", ct[0]);
						item.put("tixin", "");
						String tradeTime = object.getString("tradeTime");
						item.put("tradeTime", tradeTime);
						item.put("traded", traded);

						activity.records.add(item);

					} else if (traded.equals("2")) {
						item.put("quota", quota + "");
						item.put("jindu", progress + "");
						item.put("jindu_leixin", type + "");
						item.put("jindu_zhuangtai_1", "已拒付");
						item.put("jindu_zhuangtai_2", "已拒付");
						item.put("jindu_ct", ct[0]);
						String refuse = object.getString("refuse");
						item.put("tixin", refuse);
						String tradeTime = object.getString("tradeTime");
						item.put("tradeTime", tradeTime);
						item.put("traded", traded);
						activity.records.add(item);

					}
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
