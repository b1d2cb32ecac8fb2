package com.welvotec.quanminyao.activity;

import com.welvotec.quanminyao.engine.DialogUtils.DialogCallback;

class DropGemFinishCallback implements DialogCallback {
    final GameDropGemActivity activity;

    DropGemFinishCallback(GameDropGemActivity gameDropGemActivity) {
        this.activity = gameDropGemActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }
}
