/*
 * Completes a login request. A successful reply stores the phone and an encoded form of the
 * password in SharedPrefs, loads the "result" object into the app data cache, registers the phone
 * as the JPush alias, and opens HomeActivity while finishing the login screen with result code 2.
 * An unsuccessful reply toasts the server's "msg". A network error shows a fixed toast, and a
 * malformed reply is only printed.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.engine.ResponseCallback;
import com.welvotec.quanminyao.model.PasswordEncoder;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.Tools.ToastHelper;
import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseCallback implements ResponseCallback<String> {
    final LoginActivity activity;
    private final String password;
    private final String phone;

    LoginResponseCallback(LoginActivity loginActivity, String phone, String password) {
        this.activity = loginActivity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onError(VolleyError error) {
        ToastHelper.showToast(this.activity.getApplicationContext(), "\u7f51\u7edc\u8fde\u63a5\u4e0d\u7a33\u5b9a\u6216\u65e0\u7f51\u7edc\uff01");
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject data = new JSONObject(response);
            if (data.getBoolean("success")) {
                // This is read before anything is stored, so a reply without "result" leaves both
                // the prefs and the cache unchanged.
                JSONObject userdata = data.getJSONObject("result");
                SharedPrefs.putString("phone", this.phone);
                // getBytes() uses the platform default charset, so for non-ASCII passwords the
                // encoded value depends on that charset.
                SharedPrefs.putString("userpass", PasswordEncoder.encode(this.password.getBytes()));
                AppContext.getInstance().getDataCache().loadFromJson(userdata);
                JPushInterface.setAlias(this.activity, this.phone, new JPushAliasCallback(this));
                ToastHelper.showToast(this.activity.getApplicationContext(), "\u767b\u5f55\u6210\u529f\uff01");
                Intent intent = new Intent(this.activity, HomeActivity.class);
                this.activity.startActivity(intent);
                this.activity.setResult(2);
                this.activity.finish();
                return;
            }
            ToastHelper.showToast(this.activity.getApplicationContext(), data.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
