/*
 * Receives the server's reply after a confirmed Alipay payment has been submitted. On success it
 * shows a dialog with no cancel option, whose confirm button returns result 1 and finishes the
 * activity; otherwise it toasts the server's message.
 */
package com.welvotec.quanminyao.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ResponseCallback;

class PayRechargeResponseListener implements ResponseCallback<String> {
    /**
     * Kept so that both this listener and PayRechargeDialogCallback can reach the activity as
     * payHandler.activity.
     */
    final PayResultHandler payHandler;

    PayRechargeResponseListener(PayResultHandler payHandler) {
        this.payHandler = payHandler;
    }

    @Override
    public void onError(VolleyError volleyError) {
        ToastHelper.showToast(payHandler.activity.getApplicationContext(), "网络连接不稳定或无网络！");
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                // 充值成功后提示
                DialogUtils.showDialogNoCancel(payHandler.activity, "充值成功!",
                        new PayRechargeDialogCallback(this));
            } else {
                ToastHelper.showToast(payHandler.activity.getApplicationContext(), json.getString("msg"));
            }
        } catch (JSONException e) {
            // A missing success flag or malformed JSON is only logged; the user sees neither toast
            // nor dialog.
            e.printStackTrace();
        }
    }
}
