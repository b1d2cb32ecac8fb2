/*
 * Error listener for the silent path: no dialog was shown, so it only forwards the Volley error to
 * the owner's callback.
 */
package com.welvotec.quanminyao.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PlainErrorListener implements Response.ErrorListener {
    final DataRequester owner;

    PlainErrorListener(DataRequester request) {
        owner = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.listener.onError(error);
    }
}
