/*
 * Click handler that closes the payment screen by finishing its activity, without setting any
 * result code.
 */
package com.welvotec.quanminyao.activity;

import android.view.View;

class PayCloseClickListener implements View.OnClickListener {
    
    final CrowdfundingPayActivity activity;
    
    PayCloseClickListener(CrowdfundingPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
