/*
 * Handles the server reply that decides whether GameWanFa may start a GameDuoCatActivity round. On
 * a successful reply whose result has received "1", it shows a non-cancelable dialog and stays on
 * the screen. Otherwise the result object is passed on as JSON text under "data", and GameWanFa
 * finishes. Failures show a toast: the reply's msg, a parse-failure text or a network text.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class GameWanFaLoadListener implements ResponseCallback<String> {
	final GameWanFa activity;

	GameWanFaLoadListener(GameWanFa activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				// If result or received is missing, getJSONObject or getString throws
				// JSONException, which ends in the catch's load-failure toast.
				if (json.getJSONObject("result").getString("received").equals("1")) {
					DialogUtils.showDialogNoCancel(activity, "今天夺宝次数已用完，明天再来吧！", new DuoCatDialogCallback(this));
					return;
				}
				Intent intent = new Intent(activity,
						GameDuoCatActivity.class);
				intent.putExtra("data", json.getJSONObject("result").toString());
				activity.startActivity(intent);
				// Finishing GameWanFa after starting the game removes it from the back stack, so
				// pressing back in the game does not return here.
				activity.finish();
				return;
			}
			ToastHelper.showToast(activity.getApplicationContext(), json.getString("msg"));
		} catch (JSONException e) {
			ToastHelper.showToast(activity.getApplicationContext(), "加载失败！");
		}
	}
}
