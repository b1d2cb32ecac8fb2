/*
 * Handles the server reply to an order request. On success it moves on to payment for the stored
 * order number; otherwise it shows the server's msg text.
 */
package com.welvotec.quanminyao.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

class PayOrderResponseListener implements ResponseCallback<String> {
    
    final CrowdfundingPayActivity activity;
    private final String orderNo;
    
    PayOrderResponseListener(CrowdfundingPayActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onError(VolleyError volleyError) {
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getBoolean throws if "success" is missing or not boolean-like, and the catch below
            // only logs it, so bad JSON shows the user nothing.
            if (json.getBoolean("success")) {
                activity.confirmAndPay(orderNo, 1);
            } else {
                ToastHelper.showToast(activity.getApplicationContext(), json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
