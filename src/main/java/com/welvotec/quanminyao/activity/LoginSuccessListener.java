/*
 * Handles a login reply for HomeActivity. On success it saves the phone and password it was built
 * with to SharedPrefs. It then loads the result object into the app's data cache and sets the
 * phone as the JPush alias. A failed reply or a network error changes nothing, and a parse error
 * is only printed.
 */
package com.welvotec.quanminyao.activity;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoginSuccessListener implements ResponseCallback<String> {
	final HomeActivity activity;
	private final String phone;
	private final String password;
	
	LoginSuccessListener(HomeActivity activity, String phone, String password) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}
	
	@Override
	public void onError(VolleyError error) {
	}
	
	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				JSONObject jresult = json.getJSONObject("result");
				// The credentials are stored only after the server reports success, so a rejected
				// login leaves the saved values as they were.
				SharedPrefs.putString("phone", phone);
				SharedPrefs.putString("userpass", password);
				AppContext.getInstance().getDataCache().loadFromJson(jresult);
				// Setting the phone number as alias lets pushes target this user;
				// LoginAliasCallback receives the outcome.
				JPushInterface.setAlias(activity, phone, new LoginAliasCallback(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
