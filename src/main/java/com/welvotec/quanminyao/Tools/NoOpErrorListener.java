/*
 * Volley error callback that ignores failures, leaving the target view as it was.
 */
package com.welvotec.quanminyao.Tools;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoOpErrorListener implements Response.ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
