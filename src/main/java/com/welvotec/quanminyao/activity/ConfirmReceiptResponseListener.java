/*
 * Handles the confirm-receipt request for the detail screen. Success shows a toast, sets result
 * code 0 and finishes the activity. A false success flag shows the server msg, network errors show
 * a fixed toast, and bad JSON is only printed.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认收货回调
 *
 */
class ConfirmReceiptResponseListener implements com.welvotec.quanminyao.engine.ResponseCallback<String> {

	final CommodityDetialActivity activity;

	ConfirmReceiptResponseListener(CommodityDetialActivity activity) {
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
				ToastHelper.showToast(activity.getApplicationContext(), "已确认收货！");
				// The result is set before finish so that it reaches the activity that started
				// this screen for result.
				activity.setResult(0);
				activity.finish();
			} else {
				ToastHelper.showToast(activity.getApplicationContext(), result.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
