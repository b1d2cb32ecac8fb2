package com.welvotec.quanminyao.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welvotec.quanminyao.Tools.PayManager;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.activity.CrowdfundingPayActivity;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat starts this screen with its answer to the pay request that
 * CrowdfundingPayActivity.startWechatPay sends. A paid answer is saved and reported with the order
 * number, as PayResultHandler reports Alipay's; any other answer fails. The screen closes when that
 * is done.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler,
		ResponseCallback<String>, DialogUtils.DialogCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext.getInstance().pushActivity(this);
		WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.errCode == 0) {
			PayManager.saveResultAndSubmit(this, PayManager.WX_TYPE, CrowdfundingPayActivity.ordCode, this);
		} else {
			ToastHelper.showToast(getApplicationContext(), "支付失败");
			finish();
		}
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsondada = new JSONObject(response);
			if (jsondada.getBoolean("success")) {
				DialogUtils.showDialogNoCancel(this, "充值成功!", this);
				return;
			}
			ToastHelper.showToast(getApplicationContext(), jsondada.getString("msg"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		finish();
	}

	@Override
	public void onError(VolleyError e) {
		ToastHelper.showToast(getApplicationContext(), "网络连接不稳定或无网络！");
		finish();
	}

	@Override
	public void onConfirm() {
		finish();
	}
}
