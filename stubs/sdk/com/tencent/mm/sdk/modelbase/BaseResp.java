// Stand-in for the WeChat payment SDK (no served package): WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	/** 0 when the request succeeded (for a pay request: paid). */
	public int errCode;
}
