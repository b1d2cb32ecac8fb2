// Stand-in for the Alipay payment SDK (no served package): no payment is made here. pay() answers
// that the user cancelled (resultStatus 6001) unless a test sets paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	/** Unpaid by default; only tests set it. */
	public static boolean paid = false;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={cancelled};result={}";
	}

	public boolean checkAccountIfExist() {
		return false;
	}
}
