/*
 * Checks whether the DuoCat game can be entered from GamePlayActivity. On success, a received
 * value of "1" shows a non-cancellable dialog that only closes itself. Any other value starts
 * GameDuoCatActivity with the whole result object as JSON in the data extra and finishes this
 * activity. Failures show the server msg or a toast.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ResponseCallback;

class PlayStartListener implements ResponseCallback<String> {
	final GamePlayActivity activity;

	PlayStartListener(GamePlayActivity game_play_activity) {
		activity = game_play_activity;
	}

	public void onError(VolleyError volleyerror) {
		ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
	}

	public void onResponse(String s) {
		try {
			JSONObject jsonobject = new JSONObject(s);
			if (jsonobject.getBoolean("success")) {
				String s1 = jsonobject.getJSONObject("result").getString(
						"received");
				// Any value other than "1", such as "0" or an empty string, opens the game.
				if (s1.equals("1")) {
					DialogUtils.showDialogNoCancel(activity, "今天夺宝次数已用完，明天再来吧！",
							new PlayFinishCallback(this));
				} else {
					Intent intent = new Intent(activity,
							GameDuoCatActivity.class);
					intent.putExtra(
							"data",
							jsonobject.getJSONObject("result").toString());
					activity.startActivity(intent);
					activity.finish();
				}
			} else {
				ToastHelper.showToast(activity
						.getApplicationContext(), jsonobject
						.getString("msg"));
			}
		} catch (JSONException e) {
			ToastHelper.showToast(activity.getApplicationContext(), "加载失败！");
		}
	}
}
