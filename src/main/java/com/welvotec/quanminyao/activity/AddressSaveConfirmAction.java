/*
 * Runs when the user confirms the address-save dialog: submits the address for the activity's
 * itemId, then dismisses the shared dialog.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils;

class AddressSaveConfirmAction implements DialogUtils.DialogCallback {
    final CrowdfundingShoppingDiZhiActivity activity;


    AddressSaveConfirmAction(CrowdfundingShoppingDiZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.submitAddress(activity.itemId);
        DialogUtils.dismissDialog();
    }
}
