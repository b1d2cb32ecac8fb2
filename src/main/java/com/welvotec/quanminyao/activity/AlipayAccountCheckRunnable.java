/*
 * Asks the Alipay PayTask whether an account exists and posts the boolean answer to the activity's
 * handler as message 2, which PayResultHandler's case 2 shows as a toast.
 */
package com.welvotec.quanminyao.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayAccountCheckRunnable implements Runnable {
    
    final CrowdfundingPayActivity activity;
    
    AlipayAccountCheckRunnable(CrowdfundingPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PayTask task = new PayTask(activity);
        boolean isExist = task.checkAccountIfExist();

        Message msg = new Message();
        msg.what = 2;
        msg.obj = isExist;
        activity.handler.sendMessage(msg);
    }
}
