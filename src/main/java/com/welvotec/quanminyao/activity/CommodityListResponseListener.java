/*
 * Parses one page of commodity list results into the activity's shared dataList and refreshes its
 * adapter. It is built with loadMore true for pull-up loads and false for pull-down, and it stops
 * the refresh indicator on both success and error. A response page of "1" replaces the list, while
 * other pages append only the entries not already held. Each row becomes a string map whose price
 * text depends on whether cash is positive.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表数据异步加载
 *
 */
class CommodityListResponseListener implements com.welvotec.quanminyao.engine.ResponseCallback<String> {

	final CommodityActivity activity;
	private final boolean loadMore;

	CommodityListResponseListener(CommodityActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public void onError(VolleyError error) {
		ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onResponse(String response) {
		// Stopping the refresh before parsing ends the pull indicator even when the body fails to
		// parse.
		activity.listView.onRefreshComplete();
		try {
			JSONObject result = new JSONObject(response);
			if (result.getBoolean("success")) {
				JSONArray datas = result.getJSONArray("resultArray");
				String page = result.getJSONObject("result").getString("page");
				// Example: with 13 rows held, page 2 returning 3 rows gives 3 == 3 and a count
				// that is not 10, so the toast shows; a full page of 10 never triggers it.
				if (loadMore && (activity.dataList.size() % 10 == datas.length() % 10) && datas.length() != 10) {
					// 没有更多数据了
					ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
				} else if (!loadMore && page.equals("1") && (datas.length() == 0)) {
					ToastHelper.showToast(activity.getApplicationContext(), "没有更多数据啦！");
				}
				if (page.equals("1")) {
					activity.dataList.clear();
				}
				// Skips the first size % 10 entries of the page, which line up with rows already
				// held from a partial page: with 13 held and 5 returned, index 3 adds rows 3 and
				// 4; with 3 returned, it adds none.
				int index = activity.dataList.size() % 10;
				if (index >= datas.length()) {
					index = datas.length();
				}
				for (int i = index; i < datas.length(); i++) {
					JSONObject json = datas.getJSONObject(i);
					String image = json.getString("imgurl");
					String count = json.getString("count");
					double cash1 = json.getDouble("cash");
					double qmyb = json.getDouble("qmyb");
					Integer points = json.getInt("points");
					String ct = json.getString("ct");
					String status = json.getString("status");
					String title = json.getString("name");
					Integer id = json.getInt("id");
					Integer commodityid = json.getInt("commodityid");
					String money = null;
					String money2 = null;
					Map<String, String> item = new HashMap<String, String>();
					item.put("image", image);
					item.put("count", count);
					item.put("title", title);
					// With positive cash, the price is points plus cash in yuan, otherwise points
					// plus qmyb; money joins the two with a newline, and money2 joins them with +
					// and is what the detail screen receives as tiaojian.
					if (cash1 > 0) {
						money = "" + points + "金币" + "\n" + "奖金" + DensityUtil.formatDecimal(cash1) + "元";
						money2 = "" + points + "金币" + "+" + "奖金" + DensityUtil.formatDecimal(cash1) + "元";
					} else {
						money = "" + points + "金币" + "\n" + DensityUtil.formatDecimal(qmyb) + "猫币";
						money2 = "" + points + "金币" + "+" + DensityUtil.formatDecimal(qmyb) + "猫币";
					}
					item.put("money", money);
					item.put("money2", money2);
					item.put("time", ct);
					item.put("status", status);
					item.put("id", "" + id);
					item.put("commodityid", "" + commodityid);
					activity.dataList.add(item);
				}
				activity.adapter.setData(activity.dataList);
				activity.adapter.notifyDataSetChanged();
			} else {
				ToastHelper.showToast(activity.getApplicationContext(), result.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
