/*
 * Turns a paged reward-history reply into list rows for RewardActivity. It stops the
 * pull-to-refresh spinner first, clears the items on page 1, and appends time and money maps. It
 * then hands the list to the adapter. Pages hold 20 rows, and the item count modulo 20 tells how
 * much of the requested page is already held.
 */
package com.welvotec.quanminyao.activity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

class RewardLoadCallback implements ResponseCallback<String> {

	final RewardActivity activity;
	private final boolean loadMore;

	RewardLoadCallback(RewardActivity host, boolean loadMore) {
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
				// On load-more, a reply shorter than 20 whose length equals the held remainder
				// brings nothing new. For example, 45 held and 5 returned gives 5 == 5, so the
				// no-more-data toast shows.
				if(loadMore && activity.items.size() % 20 == resultArray.length() % 20 && resultArray.length() != 20){
					ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
				}else if(!loadMore && page.equals("1") && resultArray.length() == 0){
					ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
				}
				if (page.equals("1")) {
					activity.items.clear();
				}
				int count = resultArray.length();
				// skip entries of a partly loaded page that are already in the list
				int start = activity.items.size() % 20;
				
				if(start >= count){
					// When the held remainder reaches the reply length, start equals count and the
					// loop adds no rows; e.g. 45 held and 3 returned gives start 3.
					start = count;
				}
				
				for (int i = start; i < count; i++) {
					JSONObject object = resultArray.getJSONObject(i);
					String time = object.getString("time");
					String money = object.getString("money");
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("time", time);
					item.put("money", money);
					activity.items.add(item);
				}
				activity.adapter.setData(activity.items);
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
