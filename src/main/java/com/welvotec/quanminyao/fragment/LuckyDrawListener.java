/*
 * Handles the join reply requested by ExchangeConfirmCallback. On success it reads the drawn
 * item's fields, stores the remaining share count in the fragment, and shows a random message in a
 * dialog whose confirm runs DrawResultCallback with those fields. On failure it offers a recharge
 * dialog for the insufficient-coin message, or otherwise toasts the server message.
 */
package com.welvotec.quanminyao.fragment;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.engine.ResponseCallback;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

class LuckyDrawListener implements ResponseCallback<String> {
    final ExchangeConfirmCallback exchangeCallback;

    LuckyDrawListener(ExchangeConfirmCallback exchangeCallback) {
        this.exchangeCallback = exchangeCallback;
    }

    @Override
	public void onError(VolleyError error) {
    	DialogUtils.dismissDialog();
    	Activity activity = exchangeCallback.fragment.getActivity();
    	// getActivity returns null once the fragment is detached, so the toast is skipped then.
    	if (activity != null) {
    		ToastHelper.showToast(activity.getApplicationContext(), "网络连接不稳定或无网络！");
    	}
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			if(obj.getBoolean("success")){
				// nextInt(15) yields 0 to 14, so fragment.messages needs at least 15 entries.
				int messageIndex = new Random().nextInt(15);
				JSONObject json = obj.getJSONObject("result");
				String name = json.getString("name");
				String id = json
						.getString("id");
				String imgUrl = json
						.getString("goodsImg");
				String xianjin = DensityUtil.formatMoney(json
						.getDouble("money"));
				int jifen = json
						.getInt("points");
				int zongshu = json
						.getInt("gCount");
				int shoppingshu = json
						.getInt("gNumber");
				int liulan = json
						.getInt("browseNumber");
				String biaoti = json
						.getString("summary");
				int zhuangtai = json
						.getInt("status");
				String type = json.getString("type");
				String gongxi = json
						.getString("userPhonenum");
				// withdraw carries its 元 suffix into the result extras.
				String withdraw = DensityUtil.formatMoney(json
						.getDouble("withdraw")) + "元";
				int gCount = json.getInt("gCount");
				int gNumber = json.getInt("gNumber");
				// Example: gCount 100 and gNumber 40 store 60.
				exchangeCallback.fragment.unusedCount = gCount - gNumber;

				DialogUtils.dismissDialog();
				DialogUtils.showDialogWithSure(exchangeCallback.fragment.getActivity(),
						exchangeCallback.fragment.messages[messageIndex], new DrawResultCallback(this, name, id, imgUrl, xianjin, jifen, zongshu, shoppingshu, liulan, biaoti, zhuangtai, type, gongxi, withdraw),"朕知道了");
			}else{
				DialogUtils.dismissDialog();
				// Only the exact trimmed text 猫币不够 leads to RechargeCallback.
				if(obj.getString("msg").trim().equals("猫币不够")){
					DialogUtils.showDialogCustomSure(exchangeCallback.fragment.getActivity(), "充值", "猫币不足", new RechargeCallback(this));
				}else{
					ToastHelper.showToast(exchangeCallback.fragment.getActivity(), obj.getString("msg"));
					DialogUtils.dismissDialog();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
