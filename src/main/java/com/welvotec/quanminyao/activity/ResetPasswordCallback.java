/*
 * Handles the reply to a login password change from ReSetPassWordActivity. On success the new
 * password is encoded and saved under userpass, and the screen closes; otherwise the server's msg
 * is shown as a toast.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;
import com.welvotec.quanminyao.model.PasswordEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码的回复：成功后保存新的加密密码（自动登录和原密码校验都读它）
 */
class ResetPasswordCallback implements ResponseCallback<String> {

    final ReSetPassWordActivity activity;

    ResetPasswordCallback(ReSetPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                // The new password is read from its field when the reply arrives. It is then
                // hashed by PasswordEncoder into the same form that signIn and the
                // original-password check use.
                SharedPrefs.putString("userpass",
                        PasswordEncoder.encode(activity.newPasswordEdit.getText().toString().getBytes()));
                ToastHelper.showToast(activity.getApplicationContext(), "密码修改成功！");
                activity.finish();
            } else {
                ToastHelper.showToast(activity.getApplicationContext(), json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
