/*
 * Handles the winner-summary reply for HomeActivity. On success it stores total in
 * HomeActivity.statusText, a prefixed win text in cachedStat, and the current date in lastDate.
 * Errors and failed replies leave all three unchanged.
 */
package com.welvotec.quanminyao.activity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.engine.ResponseCallback;

class YesterdayWinnerLoadListener implements ResponseCallback<String> {
	final HomeActivity activity;
	
	YesterdayWinnerLoadListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(VolleyError error) {
	}
	
	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				JSONObject result = json.getJSONObject("result");
				// statusText and cachedStat are static, so they outlive a single HomeActivity
				// instance, while lastDate belongs to this activity.
				HomeActivity.statusText = result.getString("total");
				HomeActivity.cachedStat = "昨日中奖公告:" + result.getString("win");
				// The date uses the device's default time zone and is written as eight digits:
				// year, month, day.
				activity.lastDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
