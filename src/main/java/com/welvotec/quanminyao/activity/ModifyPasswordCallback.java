/*
 * Handles the server reply to a withdrawal-password change made from the settings activity. It
 * parses the JSON, shows a success toast when success is true, and otherwise toasts the server's
 * msg text. A Volley failure toasts a network-unavailable message instead.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyPasswordCallback implements ResponseCallback<String> {

	final BaseSetActivity activity;

	ModifyPasswordCallback(BaseSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			Boolean success = json.getBoolean("success");
			if (success == true) {
				// Reading result throws JSONException when it is absent, so the success toast only
				// shows if the reply carries a result object.
				json.getJSONObject("result");
				ToastHelper.showToast(activity.getApplicationContext(), "提现密码修改成功！");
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
