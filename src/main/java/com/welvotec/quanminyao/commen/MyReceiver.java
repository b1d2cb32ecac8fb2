/*
 * Broadcast receiver for JPush intents that logs every intent with its extras and then acts on the
 * intent action. Custom messages and received notifications set a persistent NoticeBoolean flag
 * and show the home screen's notice dot when that view exists. Opening a notification starts
 * HomeActivity. Registration id, rich push and connection-change intents are only logged.
 */
package com.welvotec.quanminyao.commen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.activity.HomeActivity;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(LOG_TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // The registration id is only logged here and is not stored by this receiver.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(LOG_TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            showNotice(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            showNotice(context, bundle);
            Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(LOG_TAG, "[MyReceiver] 用户点击打开了通知");
            Intent i = new Intent(context, HomeActivity.class);
            // NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP closes
            // any activities above an existing HomeActivity in that task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(LOG_TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(LOG_TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(LOG_TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String extrasToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each extra is read with its stored type: the notification id as an int, the connection
        // flag as a boolean and all others as a String. A non-String value under any other key
        // therefore prints as null.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //显示新消息提示
    private void showNotice(Context context, Bundle bundle) {
        // The flag persists in shared preferences, while the dot is only updated here if
        // HomeActivity has already set its static noticeDot view.
        SharedPrefs.putBoolean("NoticeBoolean", true);
        if (HomeActivity.noticeDot != null) {
            HomeActivity.noticeDot.setVisibility(View.VISIBLE);
        }
    }
}
