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
        this.activity.moneyText.setText("" + new BigDecimal(this.activity.dadaCatView.money).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "");
        this.activity.jifenText.setText("" + (this.activity.dadaCatView.earnedPoints + (this.activity.dadaCatView.hitCount * this.activity.dadaCatView.pointsPerHit)) + "");
        this.activity.dadaCatView.slingHitsId = "0";
        this.activity.restartPopup.showAtLocation(this.activity.dadaCatView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onResponse(String response) {
        this.activity.moneyText.setText("" + new BigDecimal(this.activity.dadaCatView.money).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "");
        this.activity.jifenText.setText("" + (this.activity.dadaCatView.earnedPoints + (this.activity.dadaCatView.hitCount * this.activity.dadaCatView.pointsPerHit)) + "");
        this.activity.restartPopup.showAtLocation(this.activity.dadaCatView, Gravity.CENTER, 0, 0);
        this.activity.dadaCatView.slingHitsId = "0";
    }
}
