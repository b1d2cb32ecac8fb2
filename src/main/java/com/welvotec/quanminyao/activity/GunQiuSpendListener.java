/*
 * Handles the spend-points lookup for GameGunQiuActivity: on success it passes result.spendpoints
 * to showGameDialogs. A network error or false success shows a 加载失败 toast, and a JSON error is
 * only printed.
 */
package com.welvotec.quanminyao.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

class GunQiuSpendListener implements ResponseCallback<String> {
    final GameGunQiuActivity activity;   
    
    GunQiuSpendListener(GameGunQiuActivity game_gunqiu_activity) {
	activity = game_gunqiu_activity;
    }
    
    public void onError(VolleyError volleyerror) {
	    ToastHelper.showToast(activity.getApplicationContext(), "加载失败！");
    }

    public void onResponse(String s) {
	    try {
		JSONObject jsonobject = new JSONObject(s);
		if (jsonobject.getBoolean("success")) {
		    JSONObject jsonData = jsonobject.getJSONObject("result");
		    // The value is passed as the server's text, unparsed.
		    activity.showGameDialogs(jsonData.getString("spendpoints"));
		} else {
		    ToastHelper.showToast(activity.getApplicationContext(),"加载失败！");
		}
	    } catch (JSONException json_e) {
		json_e.printStackTrace();
	    }
    }
}
