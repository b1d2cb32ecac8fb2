/*
 * Handles the reply to a pay request for one order in CrowdfundingPayActivity. On success true it
 * moves on to confirmAndPay with the same order number and the value 2. Otherwise it shows the
 * server's msg, and a network failure shows a fixed toast.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayRequestListener implements ResponseCallback<String> {
    private final String orderNo;
    final CrowdfundingPayActivity activity;


    PayRequestListener(CrowdfundingPayActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onError(VolleyError error) {
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getBoolean("success"))
                activity.confirmAndPay(orderNo, 2);
            else
                ToastHelper.showToast(activity.getApplicationContext(), object.getString("msg"));
        } catch (JSONException e) {
            // A malformed reply is only logged.
            e.printStackTrace();
        }
    }
}
