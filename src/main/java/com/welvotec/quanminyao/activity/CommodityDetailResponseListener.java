/*
 * Fills the commodity detail screen from a JSON response. On success, the top image URLs go to the
 * activity's auto-scroller along with its pager and page-number text. The detail image URLs are
 * appended to tagList and shown through a new ShoppingImageAdapter on descList. A false success
 * flag shows the server's msg, network errors show a fixed toast, and bad JSON is only printed.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.adapter.ShoppingImageAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据视图回调
 *
 */
class CommodityDetailResponseListener implements com.welvotec.quanminyao.engine.ResponseCallback<String> {

	final CommodityDetialActivity activity;

	CommodityDetailResponseListener(CommodityDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject result = new JSONObject(response);
			if (result.getBoolean("success")) {
				JSONObject jsonObject = result.getJSONObject("result");
				JSONArray array = jsonObject.getJSONArray("showpics");
				// URLs are joined with a trailing comma and then split back apart; split drops the
				// trailing empty string, so three URLs give three entries, while an empty showpics
				// array gives one empty string.
				String topUrl = "";
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					String url = json.getString("imgurl");
					topUrl += url + ",";
				}
				String[] pic = topUrl.split(",");
				activity.autoScroller.init(activity.tagNumText, activity.pager, pic, activity);
				array = jsonObject.getJSONArray("detailpics");
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					String url = json.getString("imgurl");
					activity.tagList.add(url);
				}
				activity.descAdapter = new ShoppingImageAdapter(activity, activity.tagList);
				activity.descList.setAdapter(activity.descAdapter);
			} else {
				ToastHelper.showToast(activity.getApplicationContext(), result.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
