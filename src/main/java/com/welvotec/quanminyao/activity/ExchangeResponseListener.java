/*
 * Handles the exchange request for BuyGuaGuaKaActivity. On success it shows a toast, sets result
 * code 2 and finishes, so the caller receives code 2. A false success flag shows the server msg,
 * network errors show a fixed toast, and bad JSON is only printed.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换结果回调
 *
 */
class ExchangeResponseListener implements com.welvotec.quanminyao.engine.ResponseCallback<String> {

	final BuyGuaGuaKaActivity activity;

	ExchangeResponseListener(BuyGuaGuaKaActivity activity) {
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
				ToastHelper.showToast(activity.getApplicationContext(), "兑换成功");
				activity.setResult(2);
				activity.finish();
			} else {
				ToastHelper.showToast(activity.getApplicationContext(), result.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
