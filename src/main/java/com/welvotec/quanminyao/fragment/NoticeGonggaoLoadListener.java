/*
 * Turns a paged JSON list of notices into the fragment's dataList and refreshes its adapter. It
 * ends the pull-to-refresh spinner first, on both a reply and a network error. Pages hold 20
 * entries: page "1" clears the list, and other pages append only the entries past those already
 * held from a partial page. After each successful load or network error, the empty view is shown
 * when the list is empty and made invisible otherwise. Each row map carries ct, content, imgurl,
 * pageurl, top, title and id.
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

class NoticeGonggaoLoadListener implements ResponseCallback<String> {
	private final boolean loadMore;
	final NoticeGonggaoFragment fragment;

	NoticeGonggaoLoadListener(NoticeGonggaoFragment fragment0, boolean loadMore) {
		fragment = fragment0;
		this.loadMore = loadMore;
	}

	@Override
	public void onError(VolleyError error) {
		this.fragment.listView.onRefreshComplete();
		if (this.fragment.getActivity() != null)
			ToastHelper.showToast(this.fragment.getActivity()
					.getApplicationContext(), "网络连接不稳定或无网络！");
		if (this.fragment.dataList.size() == 0) {
			this.fragment.emptyView.setVisibility(View.VISIBLE);
		} else {
			this.fragment.emptyView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onResponse(String response) {
		this.fragment.listView.onRefreshComplete();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getBoolean("success")) {
				// firstLoad is cleared only on a success reply.
				fragment.firstLoad = false;
				JSONArray array = jsonObject.getJSONArray("resultArray");
				String pageNum = jsonObject.getJSONObject("result").getString("page");
				// Example: 45 notices held and 5 returned gives 5 == 5 with a short page, so the
				// toast shows. A full page of 20 never triggers it.
				if (loadMore && fragment.dataList.size() % 20 == array.length() % 20
						&& array.length() != 20) {
					if (fragment.getActivity() != null) {
						ToastHelper.showToast(fragment.getActivity().getApplicationContext(), "没有更多数据啦！");
					}
				} else if (!loadMore && pageNum.equals("1")
						&& array.length() == 0) {
					if (fragment.getActivity() != null)
						ToastHelper.showToast(fragment.getActivity()
								.getApplicationContext(), "没有更多数据啦！");
				}
				if (pageNum.equals("1"))
					fragment.dataList.clear();
				// skip entries of a partially loaded page that are already in the list
				int num = fragment.dataList.size() % 20;
				int num2 = array.length();
				int i;
				// i is the smaller of the two, so with 45 held and 7 returned, entries 5 and 6 are
				// added.
				if (num >= num2) {
					i = num2;
				} else {
					i = num;
				}
				for(; i < num2; i++) {					
					JSONObject json = array.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						// Only the first 10 characters of ct are kept, so ct must be at least that
						// long.
						map.put("ct", json.getString("ct").substring(0, 10));
						map.put("content", json.getString("content"));
						map.put("imgurl", json.getString("imgurl"));
						map.put("pageurl", json.getString("pageurl"));
						map.put("top", json.getString("top"));
						map.put("title", json.getString("title"));
						map.put("id", json.getString("id"));
						this.fragment.dataList.add(map);
						
					}
				if (this.fragment.dataList.size() == 0) {
					this.fragment.emptyView.setVisibility(View.VISIBLE);
				} else {
					this.fragment.emptyView.setVisibility(View.INVISIBLE);
				}
				this.fragment.adapter.setItems(this.fragment.dataList);
				this.fragment.adapter.notifyDataSetChanged();
				return;
			} else if (this.fragment.getActivity() != null)
				ToastHelper.showToast(this.fragment.getActivity()
						.getApplicationContext(),
						jsonObject.getString("msg"));
			return;
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
