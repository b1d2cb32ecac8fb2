/*
 * Confirm handler for the claim-success dialog. It opens HomeActivity, finishes the address
 * activity it reaches through the parent listener, and dismisses the dialog.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;

import com.welvotec.quanminyao.engine.DialogUtils;

class ClaimGoodsConfirmAction implements DialogUtils.DialogCallback {


    final ClaimGoodsResponseListener parent;

    ClaimGoodsConfirmAction(ClaimGoodsResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(parent.activity, HomeActivity.class);
        // CLEAR_TOP removes activities stacked above an existing HomeActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parent.activity.startActivity(intent);
        parent.activity.finish();
        DialogUtils.dismissDialog();
    }
}
