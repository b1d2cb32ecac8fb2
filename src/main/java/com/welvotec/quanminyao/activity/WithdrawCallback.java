/*
 * Handles ReturnCashActivity's withdrawal reply. Because it also serves as the dialog callback, it
 * receives the notice's confirm press itself.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the withdrawal request: on success a notice, whose button closes the screen with
 * result 1; otherwise the server's message.
 */
class WithdrawCallback implements ResponseCallback<String>, DialogUtils.DialogCallback {
	final ReturnCashActivity activity;

	WithdrawCallback(ReturnCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success")) {
				// Passing this as the callback makes onConfirm run when the notice's button is
				// pressed.
				DialogUtils.showDialogNoCancel(activity, "提现申请已提交，请耐心等待到账！", this);
			} else {
				ToastHelper.showToast(activity.getApplicationContext(), json.getString("msg"));
			}
		} catch (JSONException e) {
			// An unparseable reply only prints the trace and leaves the screen open without any
			// message.
			e.printStackTrace();
		}
	}

	@Override
	public void onError(VolleyError error) {
		ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
	}

	@Override
	public void onConfirm() {
		// The result code 1 is set before finish so that the calling screen receives it.
		activity.setResult(1);
		activity.finish();
	}
}
