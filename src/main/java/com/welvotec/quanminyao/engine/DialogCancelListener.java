/*
 * Closes the shared dialog when its cancel button is tapped.
 */
package com.welvotec.quanminyao.engine;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        DialogUtils.dialog.dismiss();
    }
}
