/*
 * Volley string request for requestQuick. It hands its prepared form fields to Volley when the
 * body is built.
 */
package com.welvotec.quanminyao.engine;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Map;

class ShortDataRequest extends Utf8StringRequest {
    final DataRequester owner;
    private final Map params;

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Becomes the form-encoded body for methods that carry one.
        return params;
    }

    ShortDataRequest(DataRequester request, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map params) {
        super(method, url, listener, errorListener);
        owner = request;
        this.params = params;
    }
}
