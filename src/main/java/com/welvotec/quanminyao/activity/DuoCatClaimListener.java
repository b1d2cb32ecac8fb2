/*
 * Handles the server reply to a prize claim in GameDuoCatActivity. On success it dismisses the
 * reward popup, plays sound 1, clears yesLayout and drops the claimed item from catItems. If items
 * remain it resets the round and loads the next card image; otherwise it shows a non-cancellable
 * dialog whose confirm finishes the activity. A false success shows the server's msg, and a
 * network or JSON failure shows a toast.
 */
package com.welvotec.quanminyao.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ResponseCallback;

class DuoCatClaimListener implements ResponseCallback<String> {
	final GameDuoCatActivity activity;

	DuoCatClaimListener(GameDuoCatActivity game_duocat_activity) {
		activity = game_duocat_activity;
	}

	public void onError(VolleyError volleyerror) {
		ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
	}

	public void onResponse(String s) {
		try {
			JSONObject jsonobject = new JSONObject(s);
			if (jsonobject.getBoolean("success")) {
				activity.rewardPopup.dismiss();
				ToastHelper.showToast(activity
						.getApplicationContext(), "领取成功！");
				activity.sp.playSound(1);
				activity.yesLayout.removeAllViews();
				// The head of catItems is the item just claimed; with 2 items, removing index 0
				// leaves 1, whose first value is the next image URL.
				if (activity.catItems.size() > 0) {
					activity.catItems.remove(0);
					if (activity.catItems.size() > 0) {
						// imageLoaded must be false before loadCardImage, because every image
						// callback only shows a card while it is false.
						activity.imageLoaded = false;
						activity.setSlotsEnabled(false);
						activity.clicked = false;
						activity.loadCardImage(activity.catItems
								.get(0).getFirstValue());
					} else {
						DialogUtils.showDialogNoCancel(activity, "今天夺宝次数已用完，明天再来吧！",
								new DuoCatClaimFinishCallback(this));
					}
				}
			} else {
				ToastHelper.showToast(activity
						.getApplicationContext(), jsonobject.getString("msg"));
			}
		} catch (JSONException e_json) {
			ToastHelper.showToast(activity.getApplicationContext(), "加载失败！");
		}
	}
}
