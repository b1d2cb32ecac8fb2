/*
 * Updates the wallet screen from one reply. The first "result" object gives the current amount,
 * which is kept in paymoney. The first "resultArray" object gives total, spent and remaining
 * values, which are shown with two decimals and a unit suffix. If "success" is false, the server's
 * "msg" is toasted; a malformed reply prints the trace and shows a fixed toast.
 */
package com.welvotec.quanminyao.activity;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.engine.ResponseCallback;
import com.welvotec.quanminyao.Tools.ToastHelper;

class MyMbDataCallback implements ResponseCallback<String> {
    final MyMbActivity activity;

    MyMbDataCallback(MyMbActivity myMbActivity) {
        this.activity = myMbActivity;
    }

    @Override
    public void onError(VolleyError error) {
        ToastHelper.showToast(this.activity.getApplicationContext(), "\u7f51\u7edc\u8fde\u63a5\u4e0d\u7a33\u5b9a\u6216\u65e0\u7f51\u7edc\uff01");
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getBoolean("success")) {
                JSONObject r = object.getJSONArray("result").getJSONObject(0);
                Double dValue = Double.valueOf(r.getDouble("current"));
                // Stored through Double.toString, so 5 becomes "5.0"; this value is only kept on
                // the activity and is not displayed here.
                this.activity.paymoney = Double.toString(dValue.doubleValue());
                r = object.getJSONArray("resultArray").getJSONObject(0);
                this.activity.leijiMb = r.getString("total");
                this.activity.xiaohaoMb = r.getString("spend");
                this.activity.shengyuMb = r.getString("current");
                // Mode 6 rounds half-even on the string value, so "1.005" shows as 1.00 and
                // "1.015" as 1.02.
                this.activity.mb_text.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.leijiMb).setScale(2, 6).toString())).append("\u4e2a").toString());
                this.activity.xiaohao_text.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.xiaohaoMb).setScale(2, 6).toString())).append("\u4e2a").toString());
                this.activity.shengyu_text.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.shengyuMb).setScale(2, 6).toString())).append("\u4e2a").toString());
                return;
            }
            ToastHelper.showToast(this.activity.getApplicationContext(), object.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            ToastHelper.showToast(this.activity.getApplicationContext(), "数据加载失败");
        }
    }
}
