/*
 * Success callback for a payment-result post. It dismisses the progress dialog for non-silent
 * posts, parses the JSON body, and clears the stored receipt for the pay type when success is
 * true. On failure, codes -1 and 0 send the user to the login screen and -200 sends them to a
 * maintenance screen, after clearing the data cache and finishing open activities; those paths
 * return without calling the callback. Every other outcome, including a body that fails to parse,
 * reaches the callback with the raw text.
 */
package com.welvotec.quanminyao.Tools;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.welvotec.quanminyao.activity.LoginActivity;
import com.welvotec.quanminyao.activity.WeiHuActivity;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultListener implements Response.Listener<String> {
	private final boolean silent;
	private final int payType;
	private final Context context;
	private final ResponseCallback callback;

	PayResultListener(boolean silent, int payType, Context context,
			ResponseCallback callback) {
		this.silent = silent;
		this.payType = payType;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onResponse(String arg0) {
		if (!silent) {
			DialogUtils.dismissProgress();
		}
		try {
			JSONObject obj = new JSONObject(arg0);
			boolean success = obj.getBoolean("success");
			if (success) {
				switch (payType) {
				case PayManager.PAY_TYPE:
					// An empty string marks the receipt as handled, which hasPendingResult and
					// getPendingResult read as nothing pending.
					SharedPrefs.putString(PayManager.PAY_RESULT_KEY, "");
					break;
				case PayManager.WX_TYPE:
					SharedPrefs.putString(PayManager.WX_RESULT_KEY, "");
					break;
				}
			}
			if (!success) {
				// If code is absent, getString throws JSONException; control jumps to the catch
				// and the callback still runs.
				if (obj.getString("code").equals("-1")
						|| (obj.getString("code").equals("0"))) {
					ToastHelper.showToast(AppContext.getInstance(), obj.getString("msg"));
					Intent i = new Intent(context, LoginActivity.class);
					// NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP drops
					// activities above an existing instance of it.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Cached data and open activities are cleared before the new screen starts, so
					// nothing from the old session remains under it.
					AppContext.getInstance().getDataCache().clear();
					AppContext.getInstance().finishAllActivities();
					context.startActivity(i);
					return;
				}

				if (obj.getString("code").equals("-200")) {
					Intent i = new Intent(context, WeiHuActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The server's message is passed on to the maintenance screen as the msg
					// extra.
					i.putExtra("msg", obj.getString("msg"));
					AppContext.getInstance().getDataCache().clear();
					AppContext.getInstance().finishAllActivities();
					context.startActivity(i);
					return;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callback.onResponse(arg0);
	}
}
