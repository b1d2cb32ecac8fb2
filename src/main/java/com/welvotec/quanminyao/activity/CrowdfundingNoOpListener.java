/*
 * Response callback bound to a GameCrowdfundingActivity that ignores both outcomes: neither a
 * reply nor a network error changes any state or shows anything.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.engine.ResponseCallback;

class CrowdfundingNoOpListener implements ResponseCallback<String> {

    final GameCrowdfundingActivity activity;

    CrowdfundingNoOpListener(GameCrowdfundingActivity gameCrowdfundingActivity) {
        this.activity = gameCrowdfundingActivity;
    }

    @Override
    public void onError(VolleyError error) {


    }

    @Override
    public void onResponse(String responseInfo) {
    }

}
