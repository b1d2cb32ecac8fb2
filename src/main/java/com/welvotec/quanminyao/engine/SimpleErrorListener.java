/*
 * Error listener for requestDelayed; closes the progress dialog, then forwards the Volley error to
 * the owner's callback.
 */
package com.welvotec.quanminyao.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SimpleErrorListener implements Response.ErrorListener {
    final DataRequester owner;

    SimpleErrorListener(DataRequester request) {
        owner = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissProgress();
        owner.listener.onError(error);
    }
}
