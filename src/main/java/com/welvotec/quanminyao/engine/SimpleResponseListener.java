/*
 * Reply listener for requestDelayed: closes the progress dialog and passes every reply string on
 * without inspecting it.
 */
package com.welvotec.quanminyao.engine;

import com.android.volley.Response;

class SimpleResponseListener implements Response.Listener<String> {
    final DataRequester owner;

    SimpleResponseListener(DataRequester request) {
        owner = request;
    }

    @Override
    public void onResponse(String json) {
        DialogUtils.dismissProgress();
        owner.listener.onResponse(json);
    }
}
