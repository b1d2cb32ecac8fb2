/*
 * Keeps the amount field in a plain decimal form after each edit. At most one digit may follow the
 * point and that digit may not be zero, a lone point becomes "0.", and a leading zero in front of
 * another digit is dropped. The corrected text is written back only when something changed, and
 * the cursor is then moved to the end.
 */
package com.welvotec.quanminyao.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NewYearMoneyAmountWatcher implements TextWatcher {
    final NewYearMoneyActivity activity;
    /**
     * Set while the text is rewritten, because setText fires afterTextChanged again and that
     * nested call must return at once.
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
            String text = s.toString();
            this.updating = true;
            boolean resetText = false;
            if (text.contains(".")) {
                if (((text.length() - 1) - text.indexOf(".")) >= 1) {
                    // For example, "1.05" and "1.0" become "1." here, while "1.25" becomes "1.2"
                    // in the branch below.
                    if (text.substring(text.indexOf(".") + 1, text.indexOf(".") + 2).equals("0")) {
                        text = text.substring(0, text.indexOf(".") + 1);
                        resetText = true;
                    } else if (((text.length() - 1) - text.indexOf(".")) > 1) {
                        text = text.substring(0, text.indexOf(".") + 2);
                        resetText = true;
                    }
                }
            }
            // substring(0) is the whole trimmed text, so only a field holding just "." is turned
            // into "0.".
            if (text.trim().substring(0).equals(".")) {
                text = "0" + text;
                resetText = true;
            }
            // For example, "05" becomes "5", while "0.5" is kept because its second character is
            // the point.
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
