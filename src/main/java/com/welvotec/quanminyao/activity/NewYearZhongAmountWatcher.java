package com.welvotec.quanminyao.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Limits the amount to at most one decimal digit and drops a leading zero.
 */
class NewYearZhongAmountWatcher implements TextWatcher {
    final NewYearZhongActivity activity;
    /**
     * Stops the synchronous re-entry caused by setText below.
     */
    private boolean updating = false;

    NewYearZhongAmountWatcher(NewYearZhongActivity newYearZhongActivity) {
        this.activity = newYearZhongActivity;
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
                    // A first decimal of 0 cuts everything after the point: "8.09" becomes "8.".
                    if (tempNun.substring(tempNun.toString().indexOf(".") + 1, tempNun.toString().indexOf(".") + 2).equals("0")) {
                        tempNun = tempNun.substring(0, tempNun.indexOf(".") + 1);
                        resetText = true;
                    } else if (((tempNun.length() - 1) - tempNun.toString().indexOf(".")) > 1) {
                        // Otherwise one decimal is kept: "8.91" becomes "8.9".
                        tempNun = tempNun.substring(0, tempNun.indexOf(".") + 2);
                        resetText = true;
                    }
                }
            }
            // Only a field that is exactly "." becomes "0.".
            if (tempNun.trim().substring(0).equals(".")) {
                tempNun = "0" + tempNun;
                resetText = true;
            }
            // Removes one zero per edit: "009" becomes "09", and "0.4" stays.
            if (tempNun.startsWith("0") && tempNun.trim().length() > 1 && !tempNun.substring(1, 2).equals(".")) {
                tempNun = tempNun.substring(1, tempNun.length());
                resetText = true;
            }
            if (resetText) {
                this.activity.numberInput.setText(tempNun);
                // Moves the caret to the end after a rewrite.
                this.activity.numberInput.setSelection(this.activity.numberInput.length());
            }
            this.updating = false;
        }
    }
}
