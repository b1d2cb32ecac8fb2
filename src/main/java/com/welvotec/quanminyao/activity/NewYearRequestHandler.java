package com.welvotec.quanminyao.activity;

import android.os.Handler;
import android.os.Message;

import com.welvotec.quanminyao.View.RequestWaterView;
import com.welvotec.quanminyao.engine.DialogUtils;

/**
 * Only `what == RequestWaterView.MSG_FINISH` has an effect: a dialog that cannot be cancelled
 * and that its confirm button only closes.
 */
class NewYearRequestHandler extends Handler {
    final NewYearRequestActivity activity;

    NewYearRequestHandler(NewYearRequestActivity newYearRequestActivity) {
        this.activity = newYearRequestActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case RequestWaterView.MSG_FINISH:
                DialogUtils.showDialogNoCancel(this.activity, "\u60a8\u5df2\u8bb8\u613f\uff0c\u8bb0\u5f97\u6765\u8fd8\u613f\u54e6~", new NewYearRequestDismissListener(this));
                return;
            default:
                return;
        }
    }
}
