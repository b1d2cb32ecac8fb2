/*
 * Handles the reply to a verification-code request on ForgetPassWordActivity: on success it starts
 * the activity's countdown at 90 and tells the user the code was sent, otherwise it toasts the
 * server's msg.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeListener implements ResponseCallback<String> {

    final ForgetPassWordActivity activity;

    SendCodeListener(ForgetPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");

    }

    @Override
    public void onResponse(String responseInfo) {
        JSONObject json;
        try {
            json = new JSONObject(responseInfo);
            boolean success = json.getBoolean("success");
            if (success == true) {
                // The countdown starts only after the server confirms, so a refused request leaves
                // it untouched.
                activity.countDown.startCountdown(90);
                ToastHelper.showToast(activity.getApplicationContext(),
                        "验证码已发送至您的手机");
            } else {
                ToastHelper.showToast(activity.getApplicationContext(),
                        json.getString("msg"));
            }
        } catch (JSONException e) {
            // An unparseable reply is only logged, with no countdown and no toast.
            e.printStackTrace();
        }
    }
}
