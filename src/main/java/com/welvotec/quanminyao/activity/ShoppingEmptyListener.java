/*
 * Response callback for JiFenShoppIngActivity requests whose reply is not used: onError and
 * onResponse both do nothing.
 */
package com.welvotec.quanminyao.activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.engine.ResponseCallback;

class ShoppingEmptyListener implements ResponseCallback<String> {
	final JiFenShoppIngActivity activity;
	
	ShoppingEmptyListener(JiFenShoppIngActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(VolleyError error) {
	}
	
	@Override
	public void onResponse(String response) {
	}
}
