/*
 * Volley error callback with an empty body, so request failures produce no reaction.
 */
package com.welvotec.quanminyao.Tools;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SilentErrorListener implements Response.ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
