/*
 * Handles the password-reset reply for ForgetPassWordActivity. Success opens LoginActivity with
 * the phone number and closes the reset screen. A server refusal toasts the server's msg, an
 * unparseable reply toasts a generic server-error text, and a network failure toasts a connection
 * message.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordListener implements ResponseCallback<String> {

    final ForgetPassWordActivity activity;

    private final String phone;

    ResetPasswordListener(ForgetPassWordActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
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
                Intent intent = new Intent(activity, LoginActivity.class);
                // The phone is forwarded as text; a null phone would arrive as the string "null"
                // through the concatenation.
                intent.putExtra("phone", phone + "");
                activity.startActivity(intent);
                activity.finish();
            } else {
                ToastHelper.showToast(activity.getApplicationContext(),
                        json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastHelper.showToast(activity.getApplicationContext(), "服务器数据异常，请稍后重试！");
        }
    }
}
