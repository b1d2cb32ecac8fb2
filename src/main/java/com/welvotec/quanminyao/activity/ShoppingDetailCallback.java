/*
 * Fills the product detail screen from the server's detail reply. It stores the image URL, the
 * remaining stock and both prices on ShoppingDetialsActivity, then writes the name, stock, count
 * and price texts. Next it sets a starting quantity with its totals and feeds the carousel helper
 * and the description image list. A failed reply toasts the server msg, and a Volley error toasts
 * a network message.
 */
package com.welvotec.quanminyao.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.adapter.ShoppingImageAdapter;
import com.welvotec.quanminyao.engine.ResponseCallback;

class ShoppingDetailCallback implements ResponseCallback<String> {

	final ShoppingDetialsActivity activity;

	ShoppingDetailCallback(ShoppingDetialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			Boolean success = json.getBoolean("success");
			String msg = null;
			if (success == true) {
				JSONObject result = json.getJSONObject("result");

				// 详情基本信息
				JSONObject commodity = result.getJSONObject("commodity");
				String imgurl = commodity.getString("imgurl");
				String count = commodity.getString("count");
				double cash = commodity.getDouble("cash");
				Integer points = commodity.getInt("points");
				String remainCount = commodity.getString("remainCount");
				String name = commodity.getString("name");

				activity.imageUrl = imgurl;
				// These values are kept on the activity and drive the texts set just below.
				activity.maxCount = Integer.parseInt(remainCount);
				activity.jifenPrice = points;
				activity.rmbPrice = cash;

				activity.nameText.setText(name);
				activity.canNumText.setText(activity.maxCount + "件");
				activity.countText.setText(count + "件");
				activity.costText.setText(activity.jifenPrice + "金币+" + DensityUtil.formatPrice(activity.rmbPrice) + "猫币");

				// The starting quantity is 1 when stock remains and 0 when none does, so the
				// totals below show zero for sold-out stock.
				if (activity.maxCount <= 0) {
					activity.numText.setText("0");
				} else {
					activity.numText.setText("1");
				}
				// The quantity is read back from the text view, so the totals match what is shown;
				// e.g. 50 points at quantity 1 shows 50.
				int num = Integer.parseInt(activity.numText.getText().toString());

				activity.jifenCostText.setText(activity.jifenPrice * num + "金币");
				activity.rmbCostText.setText(DensityUtil.formatPrice(activity.rmbPrice * num) + "猫币");

				// 详情轮播图
				JSONArray showpics = result.getJSONArray("showpics");
				// Carousel URLs are joined with commas and split back into an array; split drops
				// the trailing empty piece, so three pictures give three paths.
				String allPath = "";
				for (int i = 0; i < showpics.length(); i++) {
					JSONObject pics = showpics.getJSONObject(i);
					String subPath = pics.getString("imgurl");
					allPath = allPath + subPath + ",";
				}
				String[] path = allPath.split(",");
				activity.detailsHelper.init(activity.tagNumText, activity.viewPagerTag, path, activity);

				// 详情描述图列表
				JSONArray detailpics = result.getJSONArray("detailpics");
				for (int j = 0; j < detailpics.length(); j++) {
					JSONObject pics = detailpics.getJSONObject(j);
					String subPath = pics.getString("imgurl");
					// stringList is appended to and never cleared here, so each reply adds its
					// description images after any already held.
					activity.stringList.add(subPath);
				}
				activity.descriptionAdapter = new ShoppingImageAdapter(activity, activity.stringList);
				activity.descriptionList.setAdapter(activity.descriptionAdapter);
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
		ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
	}

}
