/*
 * Ends the session after a logout request. The reply and a network error are handled the same way,
 * so the local data cache is logged out and HomeActivity is started whatever the server says.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.ResponseCallback;

class LogoutResponseListener implements ResponseCallback<String> {
    final BaseSetActivity activity;


    LogoutResponseListener(BaseSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        AppContext.getInstance().getDataCache().logout();
        Intent intent = new Intent(activity, HomeActivity.class);
        // Both paths pass the value -1 under the key "n" before finishing this activity.
        intent.putExtra("n", -1);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onResponse(String response) {
        AppContext.getInstance().getDataCache().logout();
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("n", -1);
        activity.startActivity(intent);
        activity.finish();
    }
}
