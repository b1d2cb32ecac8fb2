/*
 * Holds the single Volley request queue that all DataRequester methods share, so requests run
 * through one set of dispatchers.
 */
package com.welvotec.quanminyao.engine;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class SingleRequestQueue {
	private static RequestQueue requestQueue;

	public SingleRequestQueue(Context context) {
		// The constructor's only effect is filling the static field that getInstance reads.
		requestQueue = Volley.newRequestQueue(context);
	}
	
	/**
	 * 
	 * 方法名称：getInstance
	 * 方法描述：创建一个请求队列
	 * 参数：context
	 */
	public static synchronized RequestQueue getInstance(Context context) {
		// synchronized keeps concurrent first callers from creating two queues. The application
		// context stops the static queue from holding a caller's Activity.
		if (requestQueue == null) {
			new SingleRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
	}

}
