/*
 * Receives the outcome of a DataRequester call: the raw reply string, or the Volley error.
 */
package com.welvotec.quanminyao.engine;

import com.android.volley.VolleyError;

public interface ResponseCallback<T> {

    /**
     * Not called for replies a listener intercepted as logout or maintenance.
     */
    void onResponse(T response);

    void onError(VolleyError e);
}
