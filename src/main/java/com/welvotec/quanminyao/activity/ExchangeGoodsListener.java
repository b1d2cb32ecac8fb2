/*
 * Handles the exchange request's reply for ExchangeGoodsActivity through DialogUtils' shared
 * dialog. Success shows a non-cancelable notice whose confirm returns home. A "猫币不足" failure
 * offers a recharge dialog, and any other failure or an unparseable reply closes the dialog and
 * shows a toast.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ExchangeGoodsListener implements ResponseCallback<String> {

    final ExchangeGoodsActivity activity;

    ExchangeGoodsListener(ExchangeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");

    }

    @Override
    public void onResponse(String responseInfo) {
        JSONObject json;
        try {
            json = new JSONObject(responseInfo);
            boolean success = json.getBoolean("success");
            if (success == true) {
                DialogUtils.showDialogNoCancel(activity, "兑换成功，请到礼品兑换中查看!",
                        new ExchangeSuccessCallback(this));
            } else {
                // The current dialog is closed before the follow-up dialog or toast is shown.
                DialogUtils.dismissDialog();
                String msg = json.getString("msg");

                // msg is trimmed so surrounding whitespace does not defeat the exact match on
                // 猫币不足.
                msg = msg.trim();
                if (msg.equals("猫币不足")) {
                    DialogUtils.showDialogCustomSure(activity, "充值", "猫币不足",
                            new RechargeCallback(this));
                } else {
                    ToastHelper.showToast(activity, json.getString("msg"));
                    DialogUtils.dismissDialog();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DialogUtils.dismissDialog();
            ToastHelper.showToast(activity, "兑换失败，请稍后重试！");
        }

    }
}
