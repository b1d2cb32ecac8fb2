/*
 * Receives the messages posted by the two Alipay runnables: what 1 carries the raw payment result
 * string, what 2 the account-check Boolean. A payment with status 9000 is submitted to the server
 * through PayManager, and its reply goes to PayRechargeResponseListener; status 8000 and every
 * other status only produce a toast.
 */
package com.welvotec.quanminyao.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.welvotec.quanminyao.Tools.PayManager;
import com.welvotec.quanminyao.Tools.PayResult;
import com.welvotec.quanminyao.Tools.ToastHelper;

class PayResultHandler extends Handler {

    final CrowdfundingPayActivity activity;

    PayResultHandler(CrowdfundingPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    @SuppressWarnings("unused")
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: {
            // PayResult splits the raw SDK string into fields; the String cast matches what
            // AlipayPayRunnable puts in obj.
            PayResult payResult = new PayResult((String) msg.obj);
            String memo = payResult.getMemo();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // The raw result string is what gets submitted, and this handler is passed along
                // so that the recharge listener can reach the activity.
                PayManager.saveResultAndSubmit(activity, PayManager.PAY_TYPE, payResult.getResult(), new PayRechargeResponseListener(this));
            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                // “8000”代表支付结果还在等待确认
                if (TextUtils.equals(resultStatus, "8000")) {
                    ToastHelper.showToast(activity, "支付结果确认中");
                } else {
                    // 其他值就可以判断为支付失败
                    ToastHelper.showToast(activity, "支付失败");
                }
            }
            break;
        }
        case 2: {
            // obj is the Boolean from AlipayAccountCheckRunnable, so the toast ends in true or
            // false.
            ToastHelper.showToast(activity, "检查结果为：" + msg.obj);
            break;
        }
        // Any other message code is ignored.
        default:
            break;
        }
    };
}
