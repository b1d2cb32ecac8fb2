package com.welvotec.quanminyao.fragment;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one page of crowdfunding records. loadMore is true for pull-up, which appends a page,
 * and false for a reload from page one.
 */
class CrowdfundingJiLuLoadListener implements ResponseCallback<String> {
	private final boolean loadMore;
	final CrowdfundingJiLuFragment fragment;

	CrowdfundingJiLuLoadListener(CrowdfundingJiLuFragment paramCrowdfundingJiLuFragment,
			boolean paramBoolean) {
		this.fragment = paramCrowdfundingJiLuFragment;
		this.loadMore = paramBoolean;
	}

	@Override
	public void onError(VolleyError paramVolleyError) {
		fragment.refreshListView.onRefreshComplete();
		if (fragment.getActivity() != null)
			ToastHelper.showToast(fragment.getActivity().getApplicationContext(), "网络连接不稳定或无网络！");
	}

	@Override
	public void onResponse(String paramString) {
		// The refresh indicator is stopped before parsing, so it also stops when success is false
		// or the JSON is malformed.
		fragment.refreshListView.onRefreshComplete();
		try {
			JSONObject localJSONObject = new JSONObject(paramString);
			if (!localJSONObject.getBoolean("success")) {
				return;
			}
			fragment.autoLoad = false;
			JSONArray localJSONArray = localJSONObject.getJSONArray("resultArray");
			String str = localJSONObject.getJSONObject("result").getString("page");
			if (loadMore) {
				// This means a page brought nothing new. For example, 40 rows held and 0 returned,
				// or 45 held and the same 5 returned again. A full page of 20 never triggers it.
				if (fragment.records.size() % 20 == localJSONArray.length() % 20
						&& localJSONArray.length() != 20) {
					if (fragment.getActivity() != null)
						ToastHelper.showToast(fragment.getActivity()
								.getApplicationContext(), "没有更多数据啦！");
				}
			} else {
				if (str.equals("1")) {
					if (localJSONArray.length() == 0) {
						if (fragment.getActivity() != null)
							ToastHelper.showToast(fragment.getActivity()
									.getApplicationContext(), "没有更多数据啦！");
					}
				}
			}if (str.equals("1"))
				fragment.records.clear();
			// skip entries of a partially loaded page that are already in the list
			int i = fragment.records.size() % 20;
			int j = localJSONArray.length();
			int k;
			// Start at the smaller of the two counts, so the loop start never passes the array
			// end. For example, 45 rows held gives i = 5. If page 3 returns 8, entries 5 to 7 are
			// added.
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
				JSONObject localJSONObject2 = localJSONArray.getJSONObject(m);
				HashMap localHashMap = new HashMap();
				try {
					// A missing userhead leaves the image empty instead of dropping the row.
					localHashMap.put("image", localJSONObject2.getString("userhead"));
				} catch (Exception e) {
					localHashMap.put("image", "");
				}
				try {
					// currentPhone is overwritten for every row. The row is flagged "1" only when
					// its phone equals winnerPhone.
					fragment.unusedTag = localJSONObject2
							.getString("userPhonenum");
					if (fragment.unusedTag.equals(fragment.itemType))
						localHashMap.put("zhongjiang", "1");
					else
						localHashMap.put("zhongjiang", "0");
					// A non-blank nickname is shown instead of the phone, cut to its first 6
					// characters. For example, "ABCDEFGH" becomes "ABCDEF".
					if ((localJSONObject2.getString("nickname").trim() != null)
							&& (!"".equals(localJSONObject2
									.getString("nickname").trim()))) {
						if (localJSONObject2.getString("nickname").length() > 6)
							localHashMap.put("phone_number",
									localJSONObject2.getString("nickname")
											.substring(0, 6));
						else
							localHashMap.put("phone_number",
									localJSONObject2.getString("nickname"));
					} else
						localHashMap.put("phone_number", DensityUtil
								.formatPhoneNumber(fragment.unusedTag));
				} catch (Exception localException1) {
					// This is reached when nickname is absent. userPhonenum is still required
					// here.
					localHashMap.put("phone_number", DensityUtil
							.formatPhoneNumber(localJSONObject2.getString("userPhonenum")));
				}
				// sbobNum is required. For example, 3 gives "参加3份".
				localHashMap.put("text",
						"参加" + localJSONObject2.getInt("sbobNum") + "份");
				fragment.records.add(localHashMap);
			}
		} catch (JSONException localJSONException) {
			// Rows added before a missing required field stay in dataList, but the adapter is
			// refreshed only when the loop ends normally.
			localJSONException.printStackTrace();
		}
	}
}
