// Stand-in for the WeChat payment SDK (no served package): the app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(PayReq request);

	/** Hands the answer that WeChat started the app with to the handler. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
