package com.welvotec.quanminyao.Tools;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.welvotec.quanminyao.engine.Utf8StringRequest;

import java.util.Map;

/**
 * 表单数据封装成一个类
 */
class ParamsRequest extends Utf8StringRequest {

	/**
	 * Keys and values must be Strings; getParams() returns the map unchanged, without any check.
	 */
	private final Map params;

	ParamsRequest(int method, String url, Response.Listener listener,
			Response.ErrorListener errorListener, Map params) {
		super(method, url, listener, errorListener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	}
}
