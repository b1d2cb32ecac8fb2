package com.welvotec.quanminyao.activity;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.engine.ResponseCallback;
import com.welvotec.quanminyao.Tools.ToastHelper;

/**
 * Fills the wealth screen from `result[0]` (money), `result[1]` (score), `result[2]` (card) and
 * `resultArray[0]`. A missing entry throws JSONException only after the earlier fields have
 * already been written and displayed.
 */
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
                JSONArray arrayr = object.getJSONArray("result");
                JSONObject result = arrayr.getJSONObject(0);
                this.activity.totalRewardMoney = result.getString("total");
                // Read as a double and turned back into text, because BigDecimal(String) also
                // accepts Double.toString's exponent form such as "1.0E7".
                Double consume = Double.valueOf(result.getDouble("consume"));
                this.activity.consumeMoney = Double.toString(consume.doubleValue());
                Double currencyrAmount = Double.valueOf(result.getDouble("current"));
                this.activity.cashAmount = Double.toString(currencyrAmount.doubleValue());
                Double moneyExchange = Double.valueOf(0.0d);
                try {
                    // Any failure reading "spend" leaves 0.0, so a missing key never aborts the
                    // rest.
                    moneyExchange = Double.valueOf(result.getDouble("spend"));
                } catch (Exception e) {
                    // "spend" may be missing; keep 0
                }
                this.activity.exchangeMoney = Double.toString(moneyExchange.doubleValue());
                // Mode 6 is ROUND_HALF_EVEN: "3.455" shows as 3.46 and "3.445" as 3.44. A
                // non-numeric string throws NumberFormatException, which the JSONException handler
                // does not catch.
                this.activity.totalRewardText.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.totalRewardMoney).setScale(2, 6).toString())).append("\u5143").toString());
                this.activity.consumeText.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.consumeMoney).setScale(2, 6).toString())).append("\u5143").toString());
                this.activity.exchangeText.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.exchangeMoney).setScale(2, 6).toString())).append("\u5143").toString());
                this.activity.remainingText.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.cashAmount).setScale(2, 6).toString())).append("\u5143").toString());
                JSONObject scoreReward = arrayr.getJSONObject(1);
                this.activity.totalScore = scoreReward.getString("total");
                this.activity.consumeScore = scoreReward.getString("consume");
                this.activity.pendingTotal = scoreReward.getString("current");
                // Score values are shown as received, with no rounding.
                this.activity.totalScoreText.setText(new StringBuilder(String.valueOf(this.activity.totalScore)).append("\u4e2a").toString());
                this.activity.consumeScoreText.setText(new StringBuilder(String.valueOf(this.activity.consumeScore)).append("\u4e2a").toString());
                this.activity.remainingScoreText.setText(new StringBuilder(String.valueOf(this.activity.pendingTotal)).append("\u4e2a").toString());
                JSONObject cardData = arrayr.getJSONObject(2);
                Double cardTotal = Double.valueOf(cardData.getDouble("total"));
                Double cardLeft = Double.valueOf(cardData.getDouble("current"));
                // new BigDecimal(double) keeps the exact binary value, so rounding acts on that
                // value. For example, 0.125 is exact and shows as 0.12 under half-even.
                this.activity.dailyConsumeText.setText(new StringBuilder(String.valueOf(new BigDecimal(cardTotal.doubleValue()).setScale(2, 6).toString())).append("\u5361\u8def\u91cc").toString());
                this.activity.totalConsumeText.setText(new StringBuilder(String.valueOf(new BigDecimal(cardLeft.doubleValue()).setScale(2, 6).toString())).append("\u5361\u8def\u91cc").toString());
                JSONObject r = object.getJSONArray("resultArray").getJSONObject(0);
                this.activity.totalMb = r.getString("total");
                this.activity.consumeMb = r.getString("spend");
                this.activity.balanceMb = r.getString("current");
                this.activity.totalMbText.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.totalMb).setScale(2, 6).toString())).append("\u4e2a").toString());
                this.activity.consumeMbText.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.consumeMb).setScale(2, 6).toString())).append("\u4e2a").toString());
                this.activity.remainingMbText.setText(new StringBuilder(String.valueOf(new BigDecimal(this.activity.balanceMb).setScale(2, 6).toString())).append("\u4e2a").toString());
            } else {
                ToastHelper.showToast(this.activity.getApplicationContext(), object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
