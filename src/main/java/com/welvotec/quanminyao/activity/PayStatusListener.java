/*
 * Handles the reply that starts a payment in CrowdfundingPayActivity, and picks the next step by
 * the resultType given at construction. The waiting dialog is dismissed on both reply and error.
 * On success, type 1 passes the result text to startPayThread, and type 2 parses it as JSON for
 * startWechatPay.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayStatusListener implements ResponseCallback<String> {
    final CrowdfundingPayActivity activity;
    private final int resultType;


    PayStatusListener(CrowdfundingPayActivity activity, int resultType) {
        this.activity = activity;
        this.resultType = resultType;
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.dismissDialog();
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
    }

    @Override
    public void onResponse(String response) {
        DialogUtils.dismissDialog();
        try {
            JSONObject object = new JSONObject(response);
            if (object.getBoolean("success")) {
                // On success, any resultType other than 1 or 2 does nothing.
                switch (resultType) {
                    case 1:
                        activity.startPayThread(object.getString("result"), 1);
                        break;
                    case 2:
                        // Here result is read as text and parsed a second time; if it is not a
                        // JSON object, the catch below shows the recharge-failed toast.
                        String resultJson = object.getString("result");
                        JSONObject resultObject = new JSONObject(resultJson);
                        activity.startWechatPay(resultObject);
                        break;
                }
            }
            else
                ToastHelper.showToast(activity.getApplicationContext(), object.getString("msg"));
        } catch (JSONException e) {
            ToastHelper.showToast(activity.getApplicationContext(), "充值失败！");
            e.printStackTrace();
        }
    }
}
