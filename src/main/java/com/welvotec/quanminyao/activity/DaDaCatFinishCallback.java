/*
 * Dialog callback that closes the DaDaCat game screen by finishing the owning activity when the
 * user confirms.
 */
package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils.DialogCallback;

class DaDaCatFinishCallback implements DialogCallback {
    final GameDaDaCatActivity activity;

    DaDaCatFinishCallback(GameDaDaCatActivity gmRuyiStickActivity) {
        this.activity = gmRuyiStickActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }
}
