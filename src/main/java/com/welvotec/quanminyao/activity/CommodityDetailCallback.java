package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.ConfirmDialog;

/**
 * 确认收货回调
 *
 */
class CommodityDetailCallback implements ConfirmDialog.DialogCallback {

	final CommodityDetialActivity activity;

	CommodityDetailCallback(CommodityDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.confirmReceipt();
	}
}
