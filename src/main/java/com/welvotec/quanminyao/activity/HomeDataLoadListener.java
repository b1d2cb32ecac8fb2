/*
 * Handles the reply to a home shake request. On success it counts the shake and builds a
 * RecordInfo from quota, points and win. It then shows either a prize through presentWinPrize or
 * an ad through presentCustomAd. Once shakeCount reaches 5 on an unprized shake by a logged-out
 * user, the counter resets to 0 and a login prompt opens through HomeLoginPromptCallback. Network
 * and parse failures show an empty record through presentCustomAd with false.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ResponseCallback;
import com.welvotec.quanminyao.model.RecordInfo;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

class HomeDataLoadListener implements ResponseCallback<String> {
	final HomeActivity activity;

	HomeDataLoadListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		activity.presentCustomAd(new RecordInfo(), false);
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				// shakeCount rises on every successful reply, prize or not, and only the
				// login-prompt branch below resets it.
				activity.shakeCount += 1;
				JSONObject jresult = json.getJSONObject("result");
				RecordInfo info = new RecordInfo();
				// setScale(2, 6) uses scale 2 with ROUND_HALF_EVEN: "1.005" becomes "1.00",
				// "1.015" becomes "1.02", and "0" becomes "0.00", which the check below treats as
				// no cash prize.
				info.setFifthValue(new BigDecimal(jresult.getString("quota")).setScale(2, 6).toString());
				info.setFourthValue(jresult.getString("points"));
				info.setSixthValue(jresult.getString("win"));
				// "1" = cash prize, "2" = points prize; zero or empty amounts count as no win
				if (((info.getSixthValue().equals("1")) && (!info.getFifthValue().equals("0.00"))
						&& (!info.getFifthValue().equals("0")) && (!info.getFifthValue().equals("")))
						|| ((info.getSixthValue().equals("2")) && (!info.getFourthValue().equals("0.0"))
								&& (!info.getFourthValue().equals("0")) && (!info.getFourthValue().equals(""))))
					activity.presentWinPrize(info);
				else {
					// Only the ad branch reads adimgurl, so a prize reply can omit that field.
					info.setFirstValue(jresult.getString("adimgurl"));
					activity.presentCustomAd(info, true);
					if ((activity.shakeCount >= 5) && (!AppContext.getInstance().getDataCache().isLoggedIn())) {
						activity.shakeCount = 0;
						DialogUtils.showDialogNoCancel(activity, "亲，只有登录才能中奖和攒金币哦",
								new HomeLoginPromptCallback(this));
					}
				}
			} else {
				// A failed reply sets isActive back to true, so the next shake is accepted again.
				activity.isActive = true;
				ToastHelper.showToast(activity.getApplicationContext(), json.getString("msg"));
			}
		} catch (JSONException e) {
			// Same fallback as onError: an empty record passed with false.
			activity.presentCustomAd(new RecordInfo(), false);
		}
	}
}
