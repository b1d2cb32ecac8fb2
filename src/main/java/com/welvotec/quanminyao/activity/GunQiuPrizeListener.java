/*
 * Shows the result of an award request in GameGunQiuActivity. On success it writes the prize money
 * and coins into two text views and shows restartPopup centred over gameView. A false success, a
 * network error or unparseable JSON each fall back to showing startPopup, with a toast only for
 * the first two.
 */
package com.welvotec.quanminyao.activity;

import android.view.Gravity;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

class GunQiuPrizeListener implements ResponseCallback<String> {
    final GameGunQiuActivity activity;
    
    GunQiuPrizeListener(GameGunQiuActivity game_gunqiu_activity) {
	activity = game_gunqiu_activity;
    }

    public void onError(VolleyError volleyerror) {
	ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
	activity.startPopup.showAtLocation(activity.gameView, Gravity.CENTER, 0, 0);
    }

    public void onResponse(String response) {
	try {
	    JSONObject jsonObject = new JSONObject(response);
	    if (jsonObject.getBoolean("success")) {
		JSONObject result = jsonObject.getJSONObject("result");
		// Rounding mode 6 is ROUND_HALF_EVEN, so a quota of "1.005" shows as 1.00 and "1.015" as
		// 1.02 before 元 is appended.
		activity.moneyText.setText("中奖金额:"
			+ new BigDecimal(result.getString("quota")).setScale(2, 6).toString()
		+ "元");
		activity.pointsText.setText("中奖金币:" + result.getString("points") + "个");
		activity.restartPopup.showAtLocation(activity.gameView, Gravity.CENTER, 0, 0);
	    } else {
		ToastHelper.showToast(activity.getApplicationContext(), jsonObject.getString("msg"));
		activity.startPopup.showAtLocation(activity.gameView, Gravity.CENTER, 0, 0);
	    }
	} catch (JSONException json_e) {
	    json_e.printStackTrace();
	    activity.startPopup.showAtLocation(activity.gameView, Gravity.CENTER, 0, 0);
	}
    }
}
