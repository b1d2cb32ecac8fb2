/*
 * Prices the quantity typed into CrowdfundingCatFragment, using values CrowdfundingInfoListener
 * stores on that fragment. Only afterTextChanged does work: empty text counts as zero, and the
 * count is parsed from fragment.numberEdit rather than from the Editable.
 */
package com.welvotec.quanminyao.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvotec.quanminyao.Tools.DensityUtil;

class AmountTextWatcher implements TextWatcher {
    final CrowdfundingCatFragment fragment;

    AmountTextWatcher(CrowdfundingCatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void afterTextChanged(Editable s) {
		int count;
		if(s.toString().equals("") || s.toString() == null){
			count = 0;
		}else{
			count = Integer.parseInt(fragment.numberEdit.getText().toString().trim());
		}
		// Example: totalCount 100 and shoppingCount 40 allow 60. Entering 75 writes back maxNum
		// and moves the cursor to the end. Entering 3 with coinPerItem 10 shows 30金币.
		if(count > (fragment.totalCount - fragment.shoppingCount)){
			fragment.numberEdit.setText(fragment.maxNum + "");
			fragment.numberEdit.setSelection(fragment.numberEdit.length());
		}else{
			fragment.pointsText.setText((fragment.coinPerItem * count) + "金币");
			fragment.costText.setText(DensityUtil.formatMoney(count * fragment.unitPrice) + "猫币");
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
