/*
 * Runs the blocking Alipay pay call for one order string and hands the raw result string to the
 * activity's handler as message 1, so that parsing and all UI work happen in PayResultHandler
 * rather than on this thread.
 */
package com.welvotec.quanminyao.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    
    final CrowdfundingPayActivity activity;
    private final String orderInfo;
    
    AlipayPayRunnable(CrowdfundingPayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        // What 1 selects the payment-result branch of PayResultHandler, which casts obj to String,
        // so obj must stay the raw result string.
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
