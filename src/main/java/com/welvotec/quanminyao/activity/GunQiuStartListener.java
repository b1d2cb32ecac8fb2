/*
 * Handles the reply that begins a GunQiu round. On success it also loads the round's ad image into
 * backgroundImage without a placeholder and starts gameView with the ball count and a second
 * argument of 0. A network failure or false success shows a toast, while a JSON error only prints
 * its trace.
 */
package com.welvotec.quanminyao.activity;

import android.view.Gravity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ImageLoader;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

/**
 * Starts a round. Every failure path clears rollsId and reshows startPopup centred. Success takes
 * rollsId from result.id and passes the ball count to gameView.
 */
class GunQiuStartListener implements ResponseCallback<String> {
    final GameGunQiuActivity activity;

    GunQiuStartListener(GameGunQiuActivity game_gunqiu_activity) {
	activity = game_gunqiu_activity;
    }

    public void onError(VolleyError volleyerror) {
	activity.rollsId = "";
	ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
	activity.startPopup.showAtLocation(activity.gameView, Gravity.CENTER, 0, 0);
    }

    public void onResponse(String response) {
	try {
	    JSONObject jsonObject = new JSONObject(response);
	    if (jsonObject.getBoolean("success")) {
		JSONObject result = jsonObject.getJSONObject("result");
		// rollsId is set before the image load and startRound, so if a later getString or getInt
		// throws, the catch clears it again.
		activity.rollsId = result.getString("id");
		ImageLoader.loadImageNoPlaceholder(activity, activity.backgroundImage,
			result.getString("adimgurl"));
		// A missing or non-integer balls throws JSONException and lands in the catch, even though
		// the image load was already started.
		int balls = result.getInt("balls");
		activity.gameView.startRound(balls, 0);
	    } else {
		ToastHelper.showToast(activity.getApplicationContext(), jsonObject.getString("msg"));
		activity.startPopup.showAtLocation(activity.gameView, Gravity.CENTER, 0, 0);
		activity.rollsId = "";
	    }
	} catch (JSONException json_e) {
	    json_e.printStackTrace();
	    activity.rollsId = "";
	    activity.startPopup.showAtLocation(activity.gameView, Gravity.CENTER, 0, 0);
	}
    }
}
