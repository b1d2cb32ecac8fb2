/*
 * Handles replies for DataRequester.request, the strictest path. It closes the progress dialog
 * first. A reply with success false and code "-1" or "0" shows the msg as a toast, clears the data
 * cache, closes activities and opens the login screen. Code "-200" opens the maintenance screen
 * with msg. All other replies, including unparsable ones, reach the owner's callback unchanged.
 */
package com.welvotec.quanminyao.engine;

import android.content.Intent;

import com.android.volley.Response;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.activity.LoginActivity;
import com.welvotec.quanminyao.activity.WeiHuActivity;
import com.welvotec.quanminyao.commen.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类: com.welvotec.quanminyao.engine.StrictAuthListener.java
 * 说明：服务端有返回处理，如果返回失败提示msg处理
 */
class StrictAuthListener implements Response.Listener<String> {
	final DataRequester owner;

	StrictAuthListener(DataRequester request) {
		owner = request;
	}

	@Override
	public void onResponse(String json) {
        DialogUtils.dismissProgress();
        //返回失败时：code为-1或0提示msg并退出登录跳转登录界面，-200表示维护，跳转维护界面
        try {
            JSONObject map = new JSONObject(json);
            if (!map.getBoolean("success")) {
                // getString turns numeric codes into text, so 0 sent as a number still matches
                // "0".
                if (map.getString("code").equals("-1") || map.getString("code").equals("0")) {
                    // A missing "msg" throws here before any navigation, and the catch forwards
                    // the reply instead.
                    ToastHelper.showToast(AppContext.getInstance(), map.getString("msg"));
                    Intent goIntent = new Intent(owner.context, LoginActivity.class);
                    goIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.getInstance().getDataCache().clear();
                    //关闭等页面
                    AppContext.getInstance().finishAllActivities();
                    owner.context.startActivity(goIntent);
                    return;
                } else if (map.getString("code").equals("-200")) {// -200
                    Intent goIntent = new Intent(owner.context, WeiHuActivity.class);
                    goIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    goIntent.putExtra("msg", map.getString("msg"));
                    AppContext.getInstance().getDataCache().clear();
                    //关闭等页面
                    AppContext.getInstance().finishAllActivities();
                    owner.context.startActivity(goIntent);
                    return;
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Intercepted codes returned earlier, so only unhandled replies get here.
        owner.listener.onResponse(json);
	}
}
