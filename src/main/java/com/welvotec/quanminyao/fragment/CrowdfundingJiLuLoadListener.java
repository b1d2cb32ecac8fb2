/*
 * Turns a paged JSON list of participation records into the fragment's records and refreshes
 * lotteryAdapter. It ends the pull-to-refresh spinner first, on both a reply and a network error.
 * Pages hold 20 entries: page "1" clears records, and any other page appends only the entries past
 * those already held from a partial page. Each row map carries image, zhongjiang ("1" when the
 * phone matches winnerPhone), phone_number and text. Parsing also leaves the last parsed row's
 * phone in fragment.currentPhone.
 */
package com.welvotec.quanminyao.fragment;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CrowdfundingJiLuLoadListener implements ResponseCallback<String> {
	private final boolean loadMore;
	final CrowdfundingJiLuFragment fragment;

	CrowdfundingJiLuLoadListener(CrowdfundingJiLuFragment fragment,
			boolean loadMore) {
		this.fragment = fragment;
		this.loadMore = loadMore;
	}

	@Override
	public void onError(VolleyError error) {
		fragment.refreshListView.onRefreshComplete();
		if (fragment.getActivity() != null)
			ToastHelper.showToast(fragment.getActivity().getApplicationContext(), "网络连接不稳定或无网络！");
	}

	@Override
	public void onResponse(String response) {
		fragment.refreshListView.onRefreshComplete();
		try {
			JSONObject json = new JSONObject(response);
			if (!json.getBoolean("success")) {
				return;
			}
			fragment.autoLoad = false;
			JSONArray array = json.getJSONArray("resultArray");
			String pageNum = json.getJSONObject("result").getString("page");
			if (loadMore) {
				// Example: 45 records held and 5 returned gives 5 == 5 with a short page, so the
				// toast shows. 40 held and 20 returned gives 0 == 0, but the page is full, so
				// there is no toast.
				if (fragment.records.size() % 20 == array.length() % 20
						&& array.length() != 20) {
					if (fragment.getActivity() != null)
						ToastHelper.showToast(fragment.getActivity()
								.getApplicationContext(), "没有更多数据啦！");
				}
			} else {
				if (pageNum.equals("1")) {
					if (array.length() == 0) {
						if (fragment.getActivity() != null)
							ToastHelper.showToast(fragment.getActivity()
									.getApplicationContext(), "没有更多数据啦！");
					}
				}
			}if (pageNum.equals("1"))
				fragment.records.clear();
			// skip entries of a partially loaded page that are already in the list
			int i = fragment.records.size() % 20;
			int j = array.length();
			int k;
			// k is the smaller of the two. With 45 held and 7 returned, k = 5, so entries 5 and 6
			// are added and records reaches 47. Clearing on page "1" must come first so that i is
			// 0 there.
			if (i >= j)
				k = j;
			else
				k = i;
			for (int m = k;; m++) {
				if (m >= j) {
					fragment.lotteryAdapter.setData(fragment.records);
					fragment.lotteryAdapter.notifyDataSetChanged();
					return;
				}
				JSONObject item = array.getJSONObject(m);
				HashMap map = new HashMap();
				try {
					map.put("image", item.getString("userhead"));
				} catch (Exception e) {
					map.put("image", "");
				}
				try {
					fragment.currentPhone = item
							.getString("userPhonenum");
					if (fragment.currentPhone.equals(fragment.winnerPhone))
						map.put("zhongjiang", "1");
					else
						map.put("zhongjiang", "0");
					if ((item.getString("nickname").trim() != null)
							&& (!"".equals(item
									.getString("nickname").trim()))) {
						// A nickname longer than 6 characters is cut to its first 6, and a blank
						// nickname falls back to the formatted phone number.
						if (item.getString("nickname").length() > 6)
							map.put("phone_number",
									item.getString("nickname")
											.substring(0, 6));
						else
							map.put("phone_number",
									item.getString("nickname"));
					} else
						map.put("phone_number", DensityUtil
								.formatPhoneNumber(fragment.currentPhone));
				} catch (Exception e) {
					// A row whose nickname is missing ends up here and shows the formatted phone
					// number.
					map.put("phone_number", DensityUtil
							.formatPhoneNumber(item.getString("userPhonenum")));
				}
				map.put("text",
						"参加" + item.getInt("sbobNum") + "份");
				fragment.records.add(map);
			}
		} catch (JSONException e) {
			// Rows added before a missing required field stay in records, but the adapter is
			// refreshed only when the loop ends normally.
			e.printStackTrace();
		}
	}
}
