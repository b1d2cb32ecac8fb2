/*
 * Callback for silent resubmissions. On error it posts the same pay type's pending value again if
 * the network is connected; on success it does nothing, because PayResultListener has already
 * cleared the stored key.
 */
package com.welvotec.quanminyao.Tools;

import android.content.Context;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.engine.ResponseCallback;

class ResubmitPayListener implements ResponseCallback<String> {
	private final Context context;
	private final int payType;

	ResubmitPayListener(Context context, int payType) {
		this.context = context;
		this.payType = payType;
	}

	@Override
	public void onError(VolleyError error) {
		// Without a connection the retry chain stops, and the stored value waits for the next
		// resubmitPendingResults call.
		if (PayManager.isNetworkConnected(context)) {
			PayManager.resubmitPendingResult(context, payType);
		}
	}

	@Override
	public void onResponse(String response) {
	}
}
