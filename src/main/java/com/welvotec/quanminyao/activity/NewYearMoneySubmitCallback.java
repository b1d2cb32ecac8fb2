/*
 * Handles the reply to a new-year money submit. On success it shows a centred toast, empties the
 * amount field and re-enables touch on effectView. On failure it closes the DialogUtils dialog. If
 * the trimmed "msg" equals a fixed text, it offers a dialog whose confirm opens MyMbActivity
 * through RechargeNavigateListener; otherwise it toasts "msg".
 */
package com.welvotec.quanminyao.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.engine.ResponseCallback;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.Tools.ToastHelper;

class NewYearMoneySubmitCallback implements ResponseCallback<String> {
    final NewYearMoneyActivity activity;

    NewYearMoneySubmitCallback(NewYearMoneyActivity newYearMoneyActivity) {
        this.activity = newYearMoneyActivity;
    }

    @Override
    public void onError(VolleyError error) {
        ToastHelper.showToast(this.activity.getApplicationContext(), "\u7f51\u7edc\u8fde\u63a5\u4e0d\u7a33\u5b9a\u6216\u65e0\u7f51\u7edc\uff01");
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // A reply that fails to parse or lacks "success" goes straight to the catch, before
            // the dialog is dismissed, and is only printed.
            if (object.getBoolean("success")) {
                ToastHelper.showToastAtCenter(this.activity, "\u60a8\u5df2\u559c\u820d,\u8bf7\u8bb8\u613f", 17);
                this.activity.numberInput.setText("");
                this.activity.effectView.enableTouch();
                return;
            }
            DialogUtils.dismissDialog();
            // The same fixed text is passed to the offered dialog, so only this one server message
            // leads to the recharge path.
            if (object.getString("msg").trim().equals("\u732b\u5e01\u4e0d\u8db3")) {
                DialogUtils.showDialogCustomSure(this.activity, "\u5145\u503c", "\u732b\u5e01\u4e0d\u8db3", new RechargeNavigateListener(this));
            } else {
                ToastHelper.showToast(this.activity, object.getString("msg"));
                DialogUtils.dismissDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
