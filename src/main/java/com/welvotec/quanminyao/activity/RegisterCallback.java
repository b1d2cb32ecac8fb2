/*
 * Handles the server's reply to a registration request from RegisterActivity. A reply with success
 * true counts as a login: the phone and the encoded password are saved, the result object is
 * loaded into the shared data cache, and Home opens while the register screen closes. Any other
 * reply shows the server's msg as a toast.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ResponseCallback;
import com.welvotec.quanminyao.model.PasswordEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册的回复：成功即登录（result 为用户信息），保存手机号和加密密码后回到首页
 */
class RegisterCallback implements ResponseCallback<String> {

    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject data = new JSONObject(response);
            // A reply without success makes getBoolean throw, so only the stack trace is printed
            // and no toast appears.
            if (data.getBoolean("success")) {
                // The "" + getText form turns the Editable into a String. Home's silent login
                // later reads this phone and userpass pair.
                SharedPrefs.putString("phone", "" + activity.phoneEdit.getText());
                SharedPrefs.putString("userpass",
                        PasswordEncoder.encode(activity.passwordEdit.getText().toString().getBytes()));
                AppContext.getInstance().getDataCache().loadFromJson(data.getJSONObject("result"));
                ToastHelper.showToast(activity.getApplicationContext(), "注册成功！");
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                return;
            }
            ToastHelper.showToast(activity.getApplicationContext(), data.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
