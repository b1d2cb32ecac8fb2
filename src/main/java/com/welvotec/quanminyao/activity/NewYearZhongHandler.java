package com.welvotec.quanminyao.activity;

import android.os.Handler;
import android.os.Message;

import com.welvotec.quanminyao.Tools.ToastHelper;

/**
 * Shows a fixed toast for messages with what == 2 and ignores any other value. The no-argument
 * Handler constructor ties it to the looper of the thread that creates it.
 */
class NewYearZhongHandler extends Handler {
    final NewYearZhongActivity activity;

    NewYearZhongHandler(NewYearZhongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                ToastHelper.showToast(this.activity.getApplicationContext(), "\u7838\u4e2d\u5566,\u795d\u4f60\u597d\u8fd0");
                return;
            default:
                return;
        }
    }
}
