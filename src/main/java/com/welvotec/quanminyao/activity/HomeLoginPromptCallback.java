/*
 * Confirm handler for the login prompt that HomeDataLoadListener shows. It opens LoginActivity for
 * a result with type "login", sets isActive so shaking is accepted again, hides the prize
 * container and clears the image in getYesView.
 */
package com.welvotec.quanminyao.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.welvotec.quanminyao.engine.DialogUtils;

class HomeLoginPromptCallback implements DialogUtils.DialogCallback {
	final HomeDataLoadListener parent;
	
	HomeLoginPromptCallback(HomeDataLoadListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onConfirm() {
		Intent intent = new Intent(parent.activity, LoginActivity.class);
		intent.putExtra("type", "login");
		parent.activity.startActivityForResult(intent, 1);
		parent.activity.isActive = true;
		parent.activity.currentContainer.setVisibility(View.GONE);
		// An empty BitmapDrawable replaces the previous picture, so it no longer stays in the
		// view.
		parent.activity.getYesView.noImage.setImageDrawable(new BitmapDrawable());
	}
}
