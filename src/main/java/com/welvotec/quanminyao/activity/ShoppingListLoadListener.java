/*
 * Merges one page of the shop-list reply into JiFenShoppIngActivity.shopItems, with pages of 10
 * items. It always ends the pull-to-refresh state first and clears the list when the reply is page
 * 1. It then appends the page's items, skipping as many leading items as shopItems.size() % 10, so
 * a partly filled last page is not added twice. loadMore affects only which no-more-data toast
 * check applies.
 */
package com.welvotec.quanminyao.activity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

class ShoppingListLoadListener implements ResponseCallback<String> {
	private final boolean loadMore;
	final JiFenShoppIngActivity activity;
	
	ShoppingListLoadListener(JiFenShoppIngActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}
	
	@Override
	public void onError(VolleyError error) {
		activity.refreshLayout.onRefreshComplete();
		ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
	}
	
	@Override
	public void onResponse(String response) {
		activity.refreshLayout.onRefreshComplete();
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				JSONArray jresult = json.getJSONArray("resultArray");
				JSONObject json_page = json.getJSONObject("result");
				String page = json_page.getString("page");
				// On a pull-up, a reply that is not a full page of 10 and has the same remainder
				// mod 10 as the list brings nothing new: with 23 items held and 3 returned, 23 %
				// 10 == 3, so the toast shows.
				if ((loadMore) && (activity.shopItems.size() % 10 == jresult.length() % 10)
						&& (jresult.length() != 10)) {
					ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
				} else if ((!loadMore) && (page.equals("1")) && (jresult.length() == 0)) {
					ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
				}
				// A page-1 reply replaces the list; m below is then computed from size 0, so the
				// whole page is added.
				if (page.equals("1")) {
					activity.shopItems.clear();
				}
				// skip the items of a partial page that are already in the list
				int m = activity.shopItems.size() % 10;
				int n = jresult.length();
				// Example: with 23 items held, a reply of 5 gives m = 3, so items 3 and 4 are
				// added; a reply of 2 gives m = 2 and adds nothing. With 20 held, m is 0.
				if (m >= n) {
					m = n;
				} else {
					m = activity.shopItems.size() % 10;
				}
				for (int i = m; i < n; i++) {
					JSONObject jitem = jresult.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("id", jitem.getString("id"));
					map.put("name", jitem.getString("name"));
					map.put("cash", jitem.getString("cash"));
					map.put("points", jitem.getString("points"));
					map.put("imgurl", jitem.getString("imgurl"));
					map.put("remainCount", jitem.getString("remainCount"));
					map.put("count", jitem.getString("count"));
					map.put("clicount", jitem.getString("clicount"));
					map.put("status", jitem.getString("status"));
					activity.shopItems.add(map);
				}
				// The adapter is refreshed even when no item was added.
				activity.shopAdapter.setData(activity.shopItems);
				activity.shopAdapter.notifyDataSetChanged();
				return;
			}
			ToastHelper.showToast(activity.getApplicationContext(), json.getString("msg"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
