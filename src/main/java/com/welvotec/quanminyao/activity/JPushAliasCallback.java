/*
 * Receives the outcome of the JPush alias call made after login; gotResult takes no action on the
 * code, alias or tag set that it reports.
 */
package com.welvotec.quanminyao.activity;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

class JPushAliasCallback implements TagAliasCallback {
    final LoginResponseCallback callback;

    JPushAliasCallback(LoginResponseCallback loginResponseCallback) {
        this.callback = loginResponseCallback;
    }

    @Override
    public void gotResult(int responseCode, String text, Set<String> objectSet) {
    }
}
