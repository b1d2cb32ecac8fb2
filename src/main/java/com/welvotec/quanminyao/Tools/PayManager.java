/*
 * Stores a payment receipt before posting it to the server, so the value outlives a failed
 * request. saveResultAndSubmit writes it under a type-specific SharedPrefs key, then submitResult
 * posts it as a form through ParamsRequest. PayResultListener empties that key when the server
 * reports success, so a non-empty key means the receipt is still pending. resubmitPendingResults
 * posts any stored values again silently, and ResubmitPayListener retries again on error while the
 * network is connected.
 */
package com.welvotec.quanminyao.Tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ResponseCallback;
import com.welvotec.quanminyao.engine.SingleRequestQueue;
import com.welvotec.quanminyao.engine.Utf8StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付管理，负责成功支付后数据的提交
 *
 */
public class PayManager {

	/**
	 * The type code chooses the stored key and the form field that carries the value (result or
	 * orderid), and it is also sent as the type field.
	 */
	public static final int PAY_TYPE = 1;
	public static final int WX_TYPE = 2;

	public static final String PAY_RESULT_KEY = "payResult";
	public static final String WX_RESULT_KEY = "WxResult";

	/**
	 * 保存充值结果，并且提交
	 */
	public static void saveResultAndSubmit(Context context, final int payType,
			final String payValue, final ResponseCallback<String> callback) {
		// Any other type value stores nothing but is still submitted, with only the type field.
		switch (payType) {
		case PAY_TYPE:
			// Writing before the request leaves the value stored even if the post fails, ready for
			// resubmitPendingResults.
			SharedPrefs.putString(PAY_RESULT_KEY, payValue);
			break;
		case WX_TYPE:
			SharedPrefs.putString(WX_RESULT_KEY, payValue);
			break;
		}

		// Not silent: a progress dialog is shown and the outcome goes to the caller's callback.
		submitResult(context, payType, payValue, callback, false);
	}

	/**
	 * 是否还有待处理的充值凭据
	 */
	public static boolean hasPendingResult(int payType) {
		String payValue = "";
		switch (payType) {
		case PAY_TYPE:
			payValue = SharedPrefs.getString(PAY_RESULT_KEY, "");
			break;
		case WX_TYPE:
			payValue = SharedPrefs.getString(WX_RESULT_KEY, "");
			break;
		}

		// An empty string is the cleared marker written after a successful post, so it counts as
		// nothing pending.
		return payValue == null || payValue.equals("") ? false : true;
	}

	/**
	 * 获得没有处理完的充值凭据，没有则返回空字符串
	 */
	public static String getPendingResult(int payType) {
		String payValue = "";

		switch (payType) {
		case PAY_TYPE:
			payValue = SharedPrefs.getString(PAY_RESULT_KEY, "");
			break;
		case WX_TYPE:
			payValue = SharedPrefs.getString(WX_RESULT_KEY, "");
			break;
		}

		// Gives an empty string both for a cleared key and for an unknown type.
		return payValue == null || payValue.equals("") ? "" : payValue;
	}

	/**
	 * 重新处理所有的充值凭据
	 */
	public static void resubmitPendingResults(Context context) {
		resubmitPendingResult(context, PAY_TYPE);
		resubmitPendingResult(context, WX_TYPE);
	}

	/**
	 * 重新提交未完成的凭据
	 */
	public static void resubmitPendingResult(Context context, int payType) {
		String payValue = getPendingResult(payType);
		// Only a stored non-empty value is posted again; the post is silent and uses
		// ResubmitPayListener, which retries on error.
		if (payValue != null && !payValue.equals("")) {
			submitResult(context, payType, payValue, new ResubmitPayListener(
					context, payType), true);
		}
	}

	public static void submitResult(Context context, int payType,
			String payValue, ResponseCallback<String> callback, boolean silent) {
		// The URL is rebuilt on each call from the data store's current base URL.
		String API_PAY_NOTIFY = AppContext.getInstance().getDataStore().getBaseUrl()
				+ ApiUrls.payResultAction;

		// 请求参数
		Map params = new HashMap();
		try {
			switch (payType) {
			case PAY_TYPE:
				params.put("result", payValue);
				break;
			case WX_TYPE:
				params.put("orderid", payValue);
				break;
			}
			// For example, type 2 with value v sends orderid=v and type=2.
			params.put("type", payType + "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestQueue requestQueue = SingleRequestQueue
				.getInstance(context);
		// ParamsRequest returns this raw map from getParams unchanged, and it becomes the form
		// body.
		Utf8StringRequest stringRequest = new ParamsRequest(
				Method.POST, API_PAY_NOTIFY, new PayResultListener(silent,
						payType, context, callback), new PayErrorListener(
						silent, callback), params);
		// First timeout is 5000 ms with up to 5 retries; multiplier 2 makes Volley add twice the
		// current timeout after each failure, giving 5000, 15000, then 45000 ms.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 5, 2));
		requestQueue.add(stringRequest);
		// The dialog is shown after queuing; the listeners dismiss it only on non-silent posts.
		if (!silent) {
			DialogUtils.showProgress(context, "");
		}
		requestQueue.start();

	}

	/**
	 * 网络是否连接
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo ni = cm.getActiveNetworkInfo();
			// Returns true only when an active network exists, reports connected, and is in the
			// CONNECTED state; a missing connectivity service gives false.
			if (ni != null && ni.isConnected()
					&& ni.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}
}
