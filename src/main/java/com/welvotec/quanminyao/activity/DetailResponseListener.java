/*
 * Handles the product detail reply for ShoppingDetialActivity. The banner pictures go to
 * activity.helper.init, and the description pictures are added to activity.tags behind a new
 * ShoppingImageAdapter.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.adapter.ShoppingImageAdapter;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情图片：showpics 为轮播图，detailpics 为描述图列表
 */
class DetailResponseListener implements ResponseCallback<String> {

	final ShoppingDetialActivity activity;

	DetailResponseListener(ShoppingDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				JSONObject result = json.getJSONObject("result");
				JSONArray array = result.getJSONArray("showpics");
				// The URLs are joined with trailing commas and then split. Two pictures give
				// "a,b," and then ["a","b"], because split drops trailing empty strings. No
				// pictures gives [""], one empty entry.
				String topUrl = "";
				for (int i = 0; i < array.length(); i++) {
					topUrl += array.getJSONObject(i).getString("imgurl") + ",";
				}
				activity.helper.init(activity.tagNumText, activity.viewPager, topUrl.split(","), activity);
				array = result.getJSONArray("detailpics");
				for (int i = 0; i < array.length(); i++) {
					// Adds to the list already there; earlier entries are kept.
					activity.tags.add(array.getJSONObject(i).getString("imgurl"));
				}
				activity.descriptionAdapter = new ShoppingImageAdapter(activity, activity.tags);
				activity.descriptionList.setAdapter(activity.descriptionAdapter);
			} else {
				ToastHelper.showToast(activity.getApplicationContext(), json.getString("msg"));
			}
		} catch (JSONException e) {
			// A missing key stops processing partway, so the banner may already be set without the
			// description list.
			e.printStackTrace();
		}
	}
}
