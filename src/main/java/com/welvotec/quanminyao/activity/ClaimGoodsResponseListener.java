/*
 * Handles the server reply to a goods claim made from the address activity. A reply with success
 * true opens a one-button dialog, and its confirm runs ClaimGoodsConfirmAction, which returns to
 * the home screen. A reply with success false shows the server's msg, and a network failure shows
 * a fixed toast.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ClaimGoodsResponseListener implements ResponseCallback<String> {
    final CrowdfundingShoppingDiZhiActivity activity;


    ClaimGoodsResponseListener(CrowdfundingShoppingDiZhiActivity activity) {
        this.activity = activity;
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
                DialogUtils.showDialogWithSure(activity, "领取成功，我们将会在十个工作日内给您发货！", new ClaimGoodsConfirmAction(this), "确定");
            else
                ToastHelper.showToast(activity, object.getString("msg"));
        } catch (JSONException e) {
            // A reply that is not valid JSON, or that lacks success or msg, is only logged, so the
            // user sees nothing.
            e.printStackTrace();
        }
    }

}
