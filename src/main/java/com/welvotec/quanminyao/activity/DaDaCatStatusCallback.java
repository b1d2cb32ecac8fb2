/*
 * Reads the player's DaDaCat status from the server. On success it shows the start dialog with the
 * spend-points value and keeps the hit points and stone count on the activity for later level
 * loading. It also copies four comma-separated win rates into the view's chance tiers. Both
 * failure paths produce a toast.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DaDaCatStatusCallback implements ResponseCallback<String> {
    final GameDaDaCatActivity activity;

    DaDaCatStatusCallback(GameDaDaCatActivity gmRuyiStickActivity) {
        this.activity = gmRuyiStickActivity;
    }

    @Override
    public void onError(VolleyError vErr) {
        ToastHelper.showToast(this.activity.getApplicationContext(), "");
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            if (jsonObj.getBoolean("success")) {
                JSONObject result = jsonObj.getJSONObject("result");
                this.activity.showStartDialog(result.getString("spendpoints"));
                this.activity.remainingCount = result.getInt("hitpoints");
                this.activity.score = result.getInt("stones");
                // comma separated list of four win rates
                String[] winning = result.getString("winrates").split(",");
                // Each entry is parsed as an int, e.g. "10,20,30,40" gives tiers 10, 20, 30 and
                // 40. Fewer than four entries throw ArrayIndexOutOfBoundsException and a
                // non-number throws NumberFormatException; the JSONException handler catches
                // neither.
                this.activity.dadaCatView.chanceTier1 = Integer.parseInt(winning[0]);
                this.activity.dadaCatView.chanceTier2 = Integer.parseInt(winning[1]);
                this.activity.dadaCatView.chanceTier3 = Integer.parseInt(winning[2]);
                this.activity.dadaCatView.chanceTier4 = Integer.parseInt(winning[3]);
                return;
            }
            ToastHelper.showToast(this.activity.getApplicationContext(), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
