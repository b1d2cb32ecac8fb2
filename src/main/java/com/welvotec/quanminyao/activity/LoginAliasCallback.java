/*
 * Receives the outcome of the JPush alias that LoginSuccessListener sets after login. gotResult
 * ignores the code, alias and tags.
 */
package com.welvotec.quanminyao.activity;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

class LoginAliasCallback implements TagAliasCallback {
	final LoginSuccessListener parent;
	
	LoginAliasCallback(LoginSuccessListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
	}
}
