/*
 * Base string request that decodes every response body as UTF-8, whatever charset the server's
 * headers name. Example: the bytes E4 B8 AD become the single character 中. Cache metadata is still
 * taken from the response headers.
 */
package com.welvotec.quanminyao.engine;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

/**
 * 类: Utf8StringRequest
 * 说明：按UTF-8解析返回数据的StringRequest
 */
public class Utf8StringRequest extends StringRequest {

	public Utf8StringRequest(int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}


	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {

		String u = null;
		try {
			// UTF-8 is a charset Java guarantees, so the null result in the catch path is not
			// expected in practice.
			u = new String(response.data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return Response.success(u, HttpHeaderParser.parseCacheHeaders(response));
	}

}
