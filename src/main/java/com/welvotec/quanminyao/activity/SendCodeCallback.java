/*
 * Handles the reply to the register screen's verification-code request. On success, codeCountdown
 * starts at 90 and the user is told the code was sent; a refusal shows the server's msg.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册时获取验证码的回复
 */
class SendCodeCallback implements ResponseCallback<String> {

    final RegisterActivity activity;

    SendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
    }

    @Override
    public void onResponse(String responseInfo) {
        try {
            JSONObject json = new JSONObject(responseInfo);
            if (json.getBoolean("success")) {
                activity.codeCountdown.startCountdown(90);
                ToastHelper.showToast(activity.getApplicationContext(), "验证码已发送至您的手机");
            } else {
                ToastHelper.showToast(activity.getApplicationContext(), json.getString("msg"));
            }
        } catch (JSONException e) {
            // If the reply is not JSON, or lacks success or msg, only the trace is printed. In
            // that case the countdown does not start and no toast appears.
            e.printStackTrace();
        }
    }
}
