/*
 * Reconfigures ReturnCashActivity's account label, hint, input type and bank-card fields whenever
 * another withdrawal type is checked. The chosen type is stored in the activity's accountType.
 */
package com.welvotec.quanminyao.activity;

import android.text.InputType;
import android.view.View;
import android.widget.RadioGroup;

/**
 * Switches the withdrawal form between Alipay (0), bank card (1) and phone top-up (2), by the
 * index of the checked button in the type group.
 */
class TypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final ReturnCashActivity activity;

	TypeCheckListener(ReturnCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The type comes from the checked button's position among the group's children, not from
		// its id, so reordering the buttons in the layout changes the type. A view that is not a
		// direct child gives -1, which falls through to the Alipay branch.
		activity.accountType = group.indexOfChild(group.findViewById(checkedId));
		// Cleared so that text typed for the previous type does not remain in the field.
		activity.accountEdit.setText("");
		if (activity.accountType == activity.BANK_TYPE) {
			activity.alipayLabel.setText("开户银行");
			activity.accountEdit.setHit("请输入开户银行");
			activity.accountEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			activity.bankCardLayout.setVisibility(View.VISIBLE);
		} else if (activity.accountType == activity.PHONE_TYPE) {
			activity.alipayLabel.setText("手机号码");
			activity.accountEdit.setHit("请输入手机号码");
			activity.accountEdit.setInputType(InputType.TYPE_CLASS_PHONE);
			activity.bankCardLayout.setVisibility(View.INVISIBLE);
		} else {
			activity.alipayLabel.setText("支  付  宝");
			activity.accountEdit.setHit("请输入支付宝账号");
			activity.accountEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			activity.bankCardLayout.setVisibility(View.INVISIBLE);
		}
	}
}
