/*
 * Handles the profile reply for ReturnCashActivity. On success it writes to the shared UserInfo
 * cache and to the form; otherwise it shows the server's msg.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.model.UserInfo;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the withdrawal form's name and ID card from the user's profile, caches them, and locks a
 * field that comes back non-empty.
 */
class AccountInfoCallback implements ResponseCallback<String> {
	final ReturnCashActivity activity;

	AccountInfoCallback(ReturnCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				JSONObject result = json.getJSONObject("result");
				UserInfo user = AppContext.getInstance().getDataCache();
				// The "" default means a missing key leaves its field empty and editable below.
				String name = result.optString("realname", "");
				String idcard = result.optString("idcard", "");
				// The has checks leave cached values alone when a key is missing. A present but
				// empty value still overwrites the cache with "".
				if (result.has("realname")) {
					user.setRealName(name);
				}
				if (result.has("idcard")) {
					user.setIdCard(idcard);
				}
				if (result.has("validate")) {
					user.setValidate(result.getString("validate"));
				}
				if (!name.equals("")) {
					activity.nameEdit.setText(name);
					// Removing the key listener stops keyboard edits but keeps the filled text
					// visible.
					activity.nameEdit.setKeyListener(null);
				}
				if (!idcard.equals("")) {
					activity.idCardEdit.setText(idcard);
					activity.idCardEdit.setKeyListener(null);
				}
			} else {
				ToastHelper.showToast(activity.getApplicationContext(), json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(VolleyError error) {
		// Any Volley failure, including a timeout or an HTTP error, shows the same network
		// message.
		ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
	}
}
