/*
 * Handles the recharge reply in CrowdfundingPayActivity. Success true opens a dialog that cannot
 * be cancelled, and its confirm (RechargeSuccessAction) reaches the activity through this listener
 * to return a result and close. Success false shows the server's msg.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeResponseListener implements ResponseCallback<String> {
    /**
     * Read by RechargeSuccessAction, which holds this listener rather than the activity.
     */
    final CrowdfundingPayActivity activity;


    RechargeResponseListener(CrowdfundingPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.dismissDialog();
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so it closes even when the reply is malformed. onError also
        // dismisses it.
        DialogUtils.dismissDialog();
        try {
            JSONObject object = new JSONObject(response);
            if (object.getBoolean("success"))
                DialogUtils.showDialogNoCancel(activity, "充值成功!", new RechargeSuccessAction(this));
            else
                ToastHelper.showToast(activity.getApplicationContext(), object.getString("msg"));
        } catch (JSONException e) {
            // A malformed reply is only logged, after the dialog is already gone.
            e.printStackTrace();
        }

    }

}
