/*
 * Handles the server reply that begins a DropGem round. On success it loads the ad background
 * image and keeps the returned record id on the game view for the later prize request. It then
 * closes whichever of the start, restart, win and over popups is showing and resets the game. A
 * failed reply toasts the server message, and a network error toasts a connection message.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ImageLoader;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DropGemDrawCallback implements ResponseCallback<String> {
    final GameDropGemActivity activity;

    DropGemDrawCallback(GameDropGemActivity gameDropGemActivity) {
        this.activity = gameDropGemActivity;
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
                JSONObject ret = jsonObj.getJSONObject("result");
                ImageLoader.loadImageNoPlaceholder(this.activity, this.activity.bgImage, ret.getString("adimgurl"));
                // DropGemHandler passes this recordId to requestLuckDraw on a win, and
                // DropGemResultCallback clears it after a successful draw.
                this.activity.gameView.recordId = ret.getString("id");
                // Each popup is dismissed only if it is showing, so this reply works whichever
                // screen led to it.
                if (this.activity.startPopup.isShowing()) {
                    this.activity.startPopup.dismiss();
                }
                if (this.activity.restartPopup.isShowing()) {
                    this.activity.restartPopup.dismiss();
                }
                if (this.activity.winPopup.isShowing()) {
                    this.activity.winPopup.dismiss();
                }
                if (this.activity.overPopup.isShowing()) {
                    this.activity.overPopup.dismiss();
                }
                this.activity.gameView.resetGame();
                return;
            }
            ToastHelper.showToast(this.activity.getApplicationContext(), jsonObj.getString("msg"));
        } catch (JSONException e) {
        }
    }
}
