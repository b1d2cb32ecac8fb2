/*
 * Error callback for a payment-result post: it closes the progress dialog unless the post was
 * silent, then passes the error to the caller's ResponseCallback.
 */
package com.welvotec.quanminyao.Tools;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ResponseCallback;

class PayErrorListener implements Response.ErrorListener {
	private final boolean silent;
	private final ResponseCallback callback;

	PayErrorListener(boolean silent, ResponseCallback callback) {
		this.silent = silent;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Silent posts never open the dialog, so there is nothing to dismiss for them.
		if (!silent) {
			DialogUtils.dismissProgress();
		}
		callback.onError(error);
	}
}
