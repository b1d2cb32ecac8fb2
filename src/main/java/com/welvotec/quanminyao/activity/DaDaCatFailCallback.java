/*
 * Shows the final DaDaCat tallies and the restart popup once the result request ends, whether it
 * succeeds or fails. Both branches write the same money and points texts from the activity's game
 * view and set the view's label back to "0".
 */
package com.welvotec.quanminyao.activity;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.engine.ResponseCallback;

import java.math.BigDecimal;

class DaDaCatFailCallback implements ResponseCallback<String> {
    final GameDaDaCatActivity activity;

    DaDaCatFailCallback(GameDaDaCatActivity dadaCatActivity) {
        this.activity = dadaCatActivity;
    }

    @Override
    public void onError(VolleyError vErr) {
        // Rounds bonusTotal half-even to two decimals, so a total of 1.125 shows as 1.12 and 1.375
        // shows as 1.38.
        this.activity.moneyText.setText("" + new BigDecimal(this.activity.dadaCatView.bonusTotal).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "");
        // Points are bonusCount plus coins times stage, e.g. 5 + 20 × 3 = 65.
        this.activity.jifenText.setText("" + (this.activity.dadaCatView.bonusCount + (this.activity.dadaCatView.coins * this.activity.dadaCatView.stage)) + "");
        // label holds the sling record id that DaDaCatSlingCallback stored, so this ends that
        // round's record.
        this.activity.dadaCatView.label = "0";
        this.activity.restartPopup.showAtLocation(this.activity.dadaCatView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onResponse(String response) {
        this.activity.moneyText.setText("" + new BigDecimal(this.activity.dadaCatView.bonusTotal).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "");
        this.activity.jifenText.setText("" + (this.activity.dadaCatView.bonusCount + (this.activity.dadaCatView.coins * this.activity.dadaCatView.stage)) + "");
        this.activity.restartPopup.showAtLocation(this.activity.dadaCatView, Gravity.CENTER, 0, 0);
        this.activity.dadaCatView.label = "0";
    }
}
