/*
 * Handles the prize-draw reply after a DropGem win and picks the closing popup. A successful reply
 * plays a sound and clears the round's record id. Its win field then chooses the over popup or the
 * win popup, which shows a cash amount or a points value in introduceText. Failed, malformed or
 * unreachable replies show the over popup. introduceText's tag keeps the prize text in every path.
 */
package com.welvotec.quanminyao.activity;

import android.view.Gravity;
import android.view.View;

import java.math.BigDecimal;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DropGemResultCallback implements ResponseCallback<String> {
    final GameDropGemActivity activity;

    DropGemResultCallback(GameDropGemActivity gameDropGemActivity) {
        this.activity = gameDropGemActivity;
    }

    @Override
    public void onError(VolleyError vErr) {
        ToastHelper.showToast(this.activity.getApplicationContext(), "网络连接不稳定或无网络！");
        this.activity.introduceText.setTag("");
        this.activity.shareButton.setVisibility(View.GONE);
        this.activity.overPopup.showAtLocation(this.activity.gameView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            boolean success = jsonObj.getBoolean("success");
            if (success) {
                this.activity.gameView.soundPool.play(4);
                JSONObject result = jsonObj.getJSONObject("result");
                // Clearing recordId ends this round, and DropGemDrawCallback sets a new one when
                // the next round begins.
                this.activity.gameView.recordId = "";
                // On success the share button starts visible; only win 0 hides it again.
                this.activity.shareButton.setVisibility(View.VISIBLE);
                // win 0 shows the over popup, 1 shows the quota and 2 shows the points, each in
                // the win popup; any other value shows no popup at all.
                switch (result.getInt("win")) {
                    case 0:
                        this.activity.introduceText.setTag("");
                        this.activity.shareButton.setVisibility(View.GONE);
                        this.activity.overPopup.showAtLocation(this.activity.gameView, Gravity.CENTER, 0, 0);
                        return;
                    case 1:
                        // quota is rounded half-even to two decimals, e.g. "3.125" becomes 3.12
                        // and "3.135" becomes 3.14.
                        this.activity.introduceText.setTag("" + new BigDecimal(result.getString("quota")).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "");
                        this.activity.introduceText.setText(new BigDecimal(result.getString("quota")).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "");
                        this.activity.winPopup.showAtLocation(this.activity.gameView, Gravity.CENTER, 0, 0);
                        return;
                    case 2:
                        this.activity.introduceText.setTag("" + result.getString("points") + "");
                        this.activity.introduceText.setText(result.getString("points"));
                        this.activity.winPopup.showAtLocation(this.activity.gameView, Gravity.CENTER, 0, 0);
                        return;
                    default:
                        return;
                }
            }
            // Reached only when success is false.
            this.activity.introduceText.setTag("");
            this.activity.overPopup.showAtLocation(this.activity.gameView, Gravity.CENTER, 0, 0);
        } catch (JSONException e) {
            // A malformed reply is treated the same as a failed one.
            this.activity.introduceText.setTag("");
            this.activity.overPopup.showAtLocation(this.activity.gameView, Gravity.CENTER, 0, 0);
        }
    }
}
