// Stand-in for the WeChat payment SDK (no served package): WeChat is not installed here. A pay
// request is answered as WeChat answers it, by starting the app's wxapi.WXPayEntryActivity with
// the result: cancelled (unpaid) unless a test sets paid. The prepay ids paid are kept, as WeChat
// tells the merchant's server what it was paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WXAPIFactory {
	/** Unpaid by default; only tests set it. */
	public static boolean paid = false;
	/** The prepay ids of the requests paid. */
	public static final Set<String> paidPrepayIds = ConcurrentHashMap.newKeySet();
	/** The last pay request sent. */
	public static PayReq lastRequest;

	private static final int ERR_OK = 0;
	private static final int ERR_USER_CANCEL = -2;

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean sendReq(PayReq request) {
				lastRequest = request;
				if (paid) {
					paidPrepayIds.add(request.prepayId);
				}
				Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("errCode", paid ? ERR_OK : ERR_USER_CANCEL);
				context.startActivity(answer);
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra("errCode")) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra("errCode", ERR_USER_CANCEL);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
