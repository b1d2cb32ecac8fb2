package com.welvotec.quanminyao.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Limits the amount to at most one decimal digit and drops a leading zero.
 */
class NewYearMoneyAmountWatcher implements TextWatcher {
    final NewYearMoneyActivity activity;
    /**
     * The setText below re-enters afterTextChanged synchronously. This flag makes that nested call
     * return at once.
     */
    private boolean updating = false;

    NewYearMoneyAmountWatcher(NewYearMoneyActivity newYearMoneyActivity) {
        this.activity = newYearMoneyActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!this.updating) {
            String tempNun = s.toString();
            this.updating = true;
            boolean resetText = false;
            if (tempNun.contains(".")) {
                if (((tempNun.length() - 1) - tempNun.toString().indexOf(".")) >= 1) {
                    // A first decimal of 0 is cut along with the rest: "12.05" becomes "12.".
                    if (tempNun.substring(tempNun.toString().indexOf(".") + 1, tempNun.toString().indexOf(".") + 2).equals("0")) {
                        tempNun = tempNun.substring(0, tempNun.indexOf(".") + 1);
                        resetText = true;
                    } else if (((tempNun.length() - 1) - tempNun.toString().indexOf(".")) > 1) {
                        // Otherwise one decimal is kept: "12.34" becomes "12.3".
                        tempNun = tempNun.substring(0, tempNun.indexOf(".") + 2);
                        resetText = true;
                    }
                }
            }
            // Only a field consisting of a lone "." is turned into "0.".
            if (tempNun.trim().substring(0).equals(".")) {
                tempNun = "0" + tempNun;
                resetText = true;
            }
            // One zero is removed per edit, since the nested call is ignored: "007" becomes "07",
            // and "0.5" is kept.
            if (tempNun.startsWith("0") && tempNun.trim().length() > 1 && !tempNun.substring(1, 2).equals(".")) {
                tempNun = tempNun.substring(1, tempNun.length());
                resetText = true;
            }
            if (resetText) {
                this.activity.numberInput.setText(tempNun);
                // Puts the caret at the end after a rewrite.
                this.activity.numberInput.setSelection(this.activity.numberInput.length());
            }
            this.updating = false;
        }
    }
}
