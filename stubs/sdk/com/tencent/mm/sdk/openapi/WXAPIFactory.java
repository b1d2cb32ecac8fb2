// Stand-in for the WeChat payment SDK (no served package): WeChat is not installed here, so a
// pay request is kept but never paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	/** The last pay request sent. */
	public static PayReq lastRequest;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean sendReq(PayReq request) {
				lastRequest = request;
				return false;
			}
		};
	}
}
