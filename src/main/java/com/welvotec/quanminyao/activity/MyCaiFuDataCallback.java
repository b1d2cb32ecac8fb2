/*
 * Fills the wealth summary screen from one reply. Three objects in the "result" array and the
 * first object of "resultArray" each supply a total, an amount spent and an amount left. Each
 * value is first written to a String field on the activity and then shown in a TextView. Money
 * amounts get two decimals and a unit suffix; the index 1 values are shown unchanged. Fields and
 * views are updated in reply order, so a failure partway through leaves the earlier ones updated
 * and the later ones as they were.
 */
package com.welvotec.quanminyao.activity;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.engine.ResponseCallback;
import com.welvotec.quanminyao.Tools.ToastHelper;

class MyCaiFuDataCallback implements ResponseCallback<String> {
    final MyCaiFuActivity activity;

    MyCaiFuDataCallback(MyCaiFuActivity myCaiFuActivity) {
        this.activity = myCaiFuActivity;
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
                JSONArray results = object.getJSONArray("result");
                // Index 0 holds money amounts. "total" is kept as the raw string, while "consume"
                // and "current" pass through getDouble and Double.toString.
                JSONObject result = results.getJSONObject(0);
                this.activity.LeiJiMoney = result.getString("total");
                Double consume = Double.valueOf(result.getDouble("consume"));
                // Double.toString can give exponent form; for example, 10000000 becomes "1.0E7".
                // new BigDecimal accepts that, and setScale(2, 6) below shows 10000000.00.
                this.activity.xiaohaoMoney = Double.toString(consume.doubleValue());
                Double currentAmount = Double.valueOf(result.getDouble("current"));
                this.activity.paymoney = Double.toString(currentAmount.doubleValue());
                // Starts at 0.0, so a reply without "spend" still shows 0.00.
                Double moneyExchange = Double.valueOf(0.0d);
                try {
                    moneyExchange = Double.valueOf(result.getDouble("spend"));
                } catch (Exception e) {
                    // "spend" may be missing; keep 0
                }
                this.activity.duihuanMoney = Double.toString(moneyExchange.doubleValue());
                // Mode 6 is ROUND_HALF_EVEN: "3.455" shows as 3.46 and "3.445" as 3.44. A
                // non-numeric string throws NumberFormatException, which is caught alongside
                // JSONException below.
                this.activity.LeiJiText.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.LeiJiMoney).setScale(2, 6).toString())).append("\u5143").toString());
                this.activity.xiaohaoText.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.xiaohaoMoney).setScale(2, 6).toString())).append("\u5143").toString());
                this.activity.duihuanText.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.duihuanMoney).setScale(2, 6).toString())).append("\u5143").toString());
                this.activity.shengyuText.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.paymoney).setScale(2, 6).toString())).append("\u5143").toString());
                // Index 1 values are shown exactly as sent, with no rounding and no numeric check.
                JSONObject scoreReward = results.getJSONObject(1);
                this.activity.fenLeiJi = scoreReward.getString("total");
                this.activity.fenxiaoHao = scoreReward.getString("consume");
                this.activity.fenshengYu = scoreReward.getString("current");
                this.activity.fenLeiJiText.setText(new StringBuilder(String.valueOf(this.activity.fenLeiJi)).append("\u4e2a").toString());
                this.activity.fenxiaoHaoText.setText(new StringBuilder(String.valueOf(this.activity.fenxiaoHao)).append("\u4e2a").toString());
                this.activity.fenshengYuText.setText(new StringBuilder(String.valueOf(this.activity.fenshengYu)).append("\u4e2a").toString());
                JSONObject cardData = results.getJSONObject(2);
                Double cardTotal = Double.valueOf(cardData.getDouble("total"));
                Double cardLeft = Double.valueOf(cardData.getDouble("current"));
                // new BigDecimal(double) takes the double's exact binary value. For example, 2.675
                // is stored just below that value and shows as 2.67, unlike the string-based lines
                // above.
                this.activity.everyXiaoHaoText.setText(new StringBuilder(String.valueOf(new BigDecimal(cardTotal.doubleValue()).setScale(2, 6).toString())).append("\u5361\u8def\u91cc").toString());
                this.activity.allXiaoText.setText(new StringBuilder(String.valueOf(new BigDecimal(cardLeft.doubleValue()).setScale(2, 6).toString())).append("\u5361\u8def\u91cc").toString());
                // Here "spend" is read with getString and has no default, so if it is missing the
                // rest of the update is skipped through the JSONException catch.
                JSONObject r = object.getJSONArray("resultArray").getJSONObject(0);
                this.activity.leijiMb = r.getString("total");
                this.activity.xiaohaoMb = r.getString("spend");
                this.activity.shengyuMb = r.getString("current");
                this.activity.mb_text.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.leijiMb).setScale(2, 6).toString())).append("\u4e2a").toString());
                this.activity.xiaohao_text.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.xiaohaoMb).setScale(2, 6).toString())).append("\u4e2a").toString());
                this.activity.shengyu_text.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.shengyuMb).setScale(2, 6).toString())).append("\u4e2a").toString());
            } else {
                ToastHelper.showToast(this.activity.getApplicationContext(), object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
