/*
 * Handler holding a reference to a two-notice view; its handleMessage does nothing with any
 * message.
 */
package com.welvotec.quanminyao.View;

import android.os.Handler;
import android.os.Message;

class TwoNoticeHandler extends Handler {
    final TextViewTwoNotice view;

    TwoNoticeHandler(TextViewTwoNotice inView) {
        view = inView;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
