/*
 * Handles the server reply that starts a DaDaCat round. On success it stores the returned sling
 * record id in the view's label and loads the ad background image. It then passes the level array,
 * with the activity's score and remainingCount, to loadLevel and closes the start and restart
 * popups. A failed reply toasts the server message, and a network error toasts a connection
 * message.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ImageLoader;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DaDaCatSlingCallback implements ResponseCallback<String> {
    final GameDaDaCatActivity activity;

    DaDaCatSlingCallback(GameDaDaCatActivity gmRuyiStickActivity) {
        this.activity = gmRuyiStickActivity;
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
                this.activity.dadaCatView.label = ret.getString("slinghitsid");
                ImageLoader.loadImageNoPlaceholder(this.activity, this.activity.bgImage, ret.getString("adimgurl"));
                JSONArray array = jsonObj.getJSONArray("resultArray");
                // score and remainingCount are the values that DaDaCatStatusCallback last stored
                // on the activity.
                this.activity.dadaCatView.loadLevel(this.activity.score, array.toString(), this.activity.remainingCount);
                this.activity.startPopup.dismiss();
                this.activity.restartPopup.dismiss();
                // The return skips the message toast below, which serves only the failure case.
                return;
            }
            ToastHelper.showToast(this.activity.getApplicationContext(), jsonObj.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
