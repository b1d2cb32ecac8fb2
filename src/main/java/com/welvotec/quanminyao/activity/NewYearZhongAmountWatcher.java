/*
 * Tidies the amount field on the Zhong screen after each edit. It allows one non-zero decimal
 * digit at most, changes a lone point to "0.", and removes a leading zero before a digit. The
 * field is reset only when a rule applied, and the cursor then jumps to the end.
 */
package com.welvotec.quanminyao.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NewYearZhongAmountWatcher implements TextWatcher {
    final NewYearZhongActivity activity;
    /**
     * True during the rewrite, so that the afterTextChanged call fired by setText returns without
     * doing anything.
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
            String text = s.toString();
            this.updating = true;
            boolean resetText = false;
            if (text.contains(".")) {
                if (((text.length() - 1) - text.indexOf(".")) >= 1) {
                    // For example, "2.09" and "2.0" are cut to "2.", while "2.36" is cut to "2.3"
                    // in the following branch.
                    if (text.substring(text.indexOf(".") + 1, text.indexOf(".") + 2).equals("0")) {
                        text = text.substring(0, text.indexOf(".") + 1);
                        resetText = true;
                    } else if (((text.length() - 1) - text.indexOf(".")) > 1) {
                        text = text.substring(0, text.indexOf(".") + 2);
                        resetText = true;
                    }
                }
            }
            // substring(0) is the whole trimmed string, so this fires only when the text is
            // exactly ".".
            if (text.trim().substring(0).equals(".")) {
                text = "0" + text;
                resetText = true;
            }
            // For example, "07" becomes "7", and "0.7" is kept because a point follows the zero.
            if (text.startsWith("0") && text.trim().length() > 1 && !text.substring(1, 2).equals(".")) {
                text = text.substring(1, text.length());
                resetText = true;
            }
            if (resetText) {
                this.activity.numberInput.setText(text);
                this.activity.numberInput.setSelection(this.activity.numberInput.length());
            }
            this.updating = false;
        }
    }
}
