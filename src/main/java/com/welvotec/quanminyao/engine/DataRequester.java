/*
 * Sends encrypted JSON to the server through one shared Volley queue. Its four methods differ only
 * in request class, timeout, progress dialog and reply handling. request, requestDelayed and
 * requestQuick show the progress dialog; their listeners close it on reply or error.
 * requestSilently shows none. Every reply or error ends at the ResponseCallback given here, unless
 * a listener intercepts a logout or maintenance code.
 */
package com.welvotec.quanminyao.engine;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * 类: com.welvotec.quanminyao.engine.DataRequester.java
 * 说明：json、rul封装的request请求工具类，提供网络通信
 */
public class DataRequester {
	/**
	 * Used to start the queue, show dialogs and launch the login or maintenance screens.
	 */
	public Context context;
	ResponseCallback<String> listener;

	public DataRequester(Context context, ResponseCallback<String> listener) {
		super();
		this.context = context;
		this.listener = listener;
	}
	/**
	 * 
	 * 方法名称：request
	 * 方法描述：传加密数据，显示加载框，返回失败时按code(-1、0、-200)处理
	 * 参数：@param url 请求的url
					@param json json格式的数据
	 * 参数：@param method 请求方式
	 */
	public void request(String url, String json, int method) {
		Map<String, String> params = new HashMap<String, String>();
		try {
			// If encryption throws, the trace is printed and the request still goes out with no
			// "data" field.
			params.put("data", AesUtil.encrypt(json, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		//请求队列只有一个，保证所有的请求在同一个队列里
		RequestQueue queue = SingleRequestQueue.getInstance(context);
		// StrictAuthListener treats codes "-1" and "0" as logout. In the retry policy, one retry
		// with multiplier 1.0 makes Volley's timeout 5000 ms and then 10000 ms.
		Utf8StringRequest strRequest = new PolicyDataRequest(this, method, url,
			new StrictAuthListener(this), new DialogErrorListener(this), params);
		// 请求超时时间、重试次数、超时时间乘积因子
		strRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
		// 将StringRequest请求添加到RequestQueue中
		queue.add(strRequest);
		// The dialog is shown after the request is queued; the error or reply listener dismisses
		// it.
		DialogUtils.showProgress(context, "");
		queue.start();
	}

	/**
	 * 
	 * 方法名称：requestDelayed
	 * 方法描述：传加密数据，显示加载框，返回结果直接交给回调
	 * 参数：@param url 请求的url
					@param json json格式的数据
	 * 参数：@param method 请求方式
	 */
	public void requestDelayed(String url, String json, int method) {
		Map<String, String> params = new HashMap<String, String>();
		try {
			params.put("data", AesUtil.encrypt(json, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		//请求队列只有一个，保证所有的请求在同一个队列里
		RequestQueue queue = SingleRequestQueue.getInstance(context);
		// SimpleResponseListener does no code checks, so logout and maintenance replies reach the
		// callback as ordinary JSON.
		Utf8StringRequest strRequest = new LongDataRequest(this, method, url,
				new SimpleResponseListener(this), new SimpleErrorListener(this), params);
		// 请求超时时间、重试次数、超时时间乘积因子
		strRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
		// 将StringRequest请求添加到RequestQueue中
		queue.add(strRequest);
		DialogUtils.showProgress(context, "");
		queue.start();
	}

	/**
	 * 
	 * 方法名称：requestQuick
	 * 方法描述：传加密数据，显示加载框，超时较短，返回失败时按code(-1、-200)处理
	 * 参数：@param url 请求的url
					@param json json格式的数据
	 * 参数：@param method 请求方式
	 */
	public void requestQuick(String url, String json, int method) {
		Map<String, String> params = new HashMap<String, String>();
		try {
			params.put("data", AesUtil.encrypt(json, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		//请求队列只有一个，保证所有的请求在同一个队列里
		RequestQueue queue = SingleRequestQueue.getInstance(context);
		// With a 2000 ms timeout and one retry, attempts wait 2000 ms and then 4000 ms.
		Utf8StringRequest strRequest = new ShortDataRequest(this, method, url,
				new CodeResponseListener(this), new QuickErrorListener(this), params);
		// 请求超时时间、重试次数、超时时间乘积因子
		strRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1.0f));
		// 将StringRequest请求添加到RequestQueue中
		queue.add(strRequest);
		DialogUtils.showProgress(context, "");
		queue.start();
	}
	/**
	 * 
	 * 方法名称：requestSilently
	 * 方法描述：静默去后台请求数据，不显示加载框
	 * 参数：@param url 请求的url
					@param json json格式的数据
	 * 参数：@param method 请求方式
	 */
	public void requestSilently(String url, String json, int method) {
		Map<String, String> params = new HashMap<String, String>();
		try {
			params.put("data", AesUtil.encrypt(json, ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestQueue queue = SingleRequestQueue.getInstance(context);
		// No retry policy is set, so Volley's default applies.
		queue.add(new DataRequest(this, method, url, 
			new AuthResponseListener(this), new PlainErrorListener(this), params));
		queue.start();
	}
}
