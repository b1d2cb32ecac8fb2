/*
 * Normalises the amount typed on the request screen after each change. It keeps at most one
 * non-zero digit after the point, turns a lone "." into "0.", and strips a leading zero unless a
 * point follows it. The field is rewritten only if a rule fired, and the cursor is placed at the
 * end.
 */
package com.welvotec.quanminyao.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NewYearRequestAmountWatcher implements TextWatcher {
    final NewYearRequestActivity activity;
    /**
     * Guards against re-entry, since the setText below triggers afterTextChanged again while this
     * call is still running.
     */
    private boolean updating = false;

    NewYearRequestAmountWatcher(NewYearRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!this.updating) {
            String s = editable.toString();
            this.updating = true;
            boolean change = false;
            if (s.contains(".")) {
                if (((s.length() - 1) - s.indexOf(".")) >= 1) {
                    // For example, "3.07" and "3.0" become "3.", while "3.45" becomes "3.4" in the
                    // next branch.
                    if (s.substring(s.indexOf(".") + 1, s.indexOf(".") + 2).equals("0")) {
                        s = s.substring(0, s.indexOf(".") + 1);
                        change = true;
                    } else if (((s.length() - 1) - s.indexOf(".")) > 1) {
                        s = s.substring(0, s.indexOf(".") + 2);
                        change = true;
                    }
                }
            }
            if (s.trim().substring(0).equals(".")) {
                s = "0" + s;
                change = true;
            }
            // For example, "08" becomes "8", but "0.8" stays as it is.
            if (s.startsWith("0") && s.trim().length() > 1 && !s.substring(1, 2).equals(".")) {
                s = s.substring(1, s.length());
                change = true;
            }
            if (change) {
                this.activity.numberInput.setText(s);
                this.activity.numberInput.setSelection(this.activity.numberInput.length());
            }
            this.updating = false;
        }
    }
}
