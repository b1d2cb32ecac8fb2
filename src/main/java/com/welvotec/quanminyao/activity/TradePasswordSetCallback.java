/*
 * Handles the reply to setting a withdrawal password. On success it records the password state in
 * the shared data cache, shows a toast and asks the settings activity to refresh its
 * trade-password rows. Otherwise it toasts the server msg, and network failures toast a connection
 * message.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TradePasswordSetCallback implements ResponseCallback<String> {

	final BaseSetActivity activity;

	TradePasswordSetCallback(BaseSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			Boolean success = json.getBoolean("success");
			if (success == true) {
				JSONObject result = json.getJSONObject("result");
				String password = result.getString("tradepass");
				AppContext.getInstance().getDataCache().setTradePass(password);
				ToastHelper.showToast(activity.getApplicationContext(), "提现密码设置成功");
				// This second write replaces the tradepass stored above with the marker havepass,
				// so the cache ends up holding the marker.
				AppContext.getInstance().getDataCache().setTradePass("havepass");
				// The rows are refreshed only after the cache update, so they read the new
				// password state.
				activity.refreshTradePwdRows();
			} else {
				String msg = json.getString("msg");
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
