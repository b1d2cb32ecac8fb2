/*
 * Compares the app's version name with the androidversion the server reports and toasts whether an
 * update exists. Only a status code of "200" leads to the comparison. Any other code, and any
 * failure while reading either version, is reported as already up to date. An unparseable body
 * only prints a stack trace, and a network error toasts a connection message.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback implements ResponseCallback<String> {
    final BaseSetActivity activity;

    VersionCheckCallback(BaseSetActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onError(VolleyError vErr) {
        ToastHelper.showToast(this.activity.getApplicationContext(), "网络连接不稳定或无网络！");
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            if (jsonObj.getJSONObject("status").getString("code").equals("200")) {
                JSONObject result = jsonObj.getJSONObject("result");
                try {
                    // The comparison is exact string equality, so "1.0" and "1.0.0" count as
                    // different versions.
                    if (DensityUtil.getVersionName(this.activity).equals(result.getString("androidversion"))) {
                        ToastHelper.showToast(this.activity.getApplicationContext(), "已是最新版本！");
                    } else {
                        ToastHelper.showToast(this.activity.getApplicationContext(), "有新版本,请下载更新！");
                    }
                } catch (Exception e) {
                    ToastHelper.showToast(this.activity.getApplicationContext(), "已是最新版本！");
                }
            } else {
                ToastHelper.showToast(this.activity.getApplicationContext(), "已是最新版本！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
