/*
 * Opens MyMbActivity from the crowdfunding fragment when the user confirms the insufficient-coin
 * dialog shown by LuckyDrawListener.
 */
package com.welvotec.quanminyao.fragment;

import android.content.Intent;

import com.welvotec.quanminyao.activity.MyMbActivity;
import com.welvotec.quanminyao.engine.DialogUtils;

class RechargeCallback implements DialogUtils.DialogCallback {
    final LuckyDrawListener luckyDrawListener;

    RechargeCallback(LuckyDrawListener luckyDrawListener) {
        this.luckyDrawListener = luckyDrawListener;
    }

    @Override
	public void onConfirm() {
		Intent intent = new Intent();
		intent.setClass(luckyDrawListener.exchangeCallback.fragment.getActivity(), MyMbActivity.class);
		luckyDrawListener.exchangeCallback.fragment.startActivity(intent);
		// The dialog is dismissed after startActivity is called.
		DialogUtils.dismissDialog();
	}
}
