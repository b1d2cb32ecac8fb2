package com.welvotec.quanminyao.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the recharge amount a money value: at most two decimals, a lone "." becomes "0." and a
 * leading zero before a digit is dropped.
 */
class MoneyTextWatcher implements TextWatcher {
	final CrowdfundingPayActivity activity;
	/** The setText below re-enters afterTextChanged; the flag makes that nested call return. */
	private boolean updating = false;

	MoneyTextWatcher(CrowdfundingPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (updating) {
			return;
		}
		String text = s.toString();
		String fixed = text;
		int dot = fixed.indexOf(".");
		if (dot >= 0 && fixed.length() - 1 - dot > 2) {
			fixed = fixed.substring(0, dot + 3);
		}
		if (fixed.equals(".")) {
			fixed = "0.";
		}
		if (fixed.startsWith("0") && fixed.length() > 1 && fixed.charAt(1) != '.') {
			fixed = fixed.substring(1);
		}
		if (!fixed.equals(text)) {
			updating = true;
			activity.moneyInput.setText(fixed);
			activity.moneyInput.setSelection(fixed.length());
			updating = false;
		}
	}
}
