/*
 * Confirm handler for a DialogUtils dialog: it closes the dialog through DialogUtils, then asks
 * the detail activity to confirm receipt.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;

/**
 * 确认收货回调
 *
 */
class CommodityDetailCallback implements DialogUtils.DialogCallback {

	final CommodityDetialActivity activity;

	CommodityDetailCallback(CommodityDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		DialogUtils.dismissDialog();
		activity.confirmReceipt();
	}
}
