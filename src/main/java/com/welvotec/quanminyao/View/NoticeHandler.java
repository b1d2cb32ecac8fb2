/*
 * Handler bound to a notice view; it keeps the view reference but passes each message to the base
 * Handler.
 */
package com.welvotec.quanminyao.View;

import android.os.Handler;
import android.os.Message;

class NoticeHandler extends Handler {
    final TextViewNotice notice;

    NoticeHandler(TextViewNotice inNotice) {
        notice = inNotice;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
