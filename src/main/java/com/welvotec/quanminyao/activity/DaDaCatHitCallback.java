/*
 * Processes the server reply to a prize claim in DaDaCat, built with the ItemInfo of the prize
 * that was hit. On success it closes the win popup and, when the item's first text is "2", submits
 * the game result. A failed reply toasts the server message, and a network error toasts a
 * connection message.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;
import com.welvotec.quanminyao.game.ItemInfo;

import org.json.JSONException;
import org.json.JSONObject;

class DaDaCatHitCallback implements ResponseCallback<String> {
    final GameDaDaCatActivity activity;
    private final ItemInfo result;

    DaDaCatHitCallback(GameDaDaCatActivity dadaCatActivity, ItemInfo itemInfo) {
        this.activity = dadaCatActivity;
        this.result = itemInfo;
    }

    @Override
    public void onError(VolleyError vErr) {
        ToastHelper.showToast(this.activity.getApplicationContext(), "网络连接不稳定或无网络！");
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            if (jsonObj.getBoolean("success")) {
                this.activity.winPopup.dismiss();
                ToastHelper.showToast(this.activity.getApplicationContext(), "");
                // GameDaDaCatHandler stamps "1" on hits sent as message 1 and "2" on those sent as
                // message 2, so only the latter also submit the result here.
                if (this.result.getFirstText().equals("2")) {
                    this.activity.submitResult();
                }
            } else {
                ToastHelper.showToast(this.activity.getApplicationContext(), jsonObj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
