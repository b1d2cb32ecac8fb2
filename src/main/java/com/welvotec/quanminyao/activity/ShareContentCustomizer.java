/*
 * Adjusts share content per platform before sharing. SinaWeibo gets a title and a longer text,
 * WechatMoments gets only a longer title, and every other platform gets the title and a shorter
 * text.
 */
package com.welvotec.quanminyao.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

class ShareContentCustomizer implements ShareContentCustomizeCallback {
	final HomeActivity activity;
	
	ShareContentCustomizer(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		// Each name is compared with the constant first, so a null platform name reaches the last
		// branch instead of throwing.
		if ("SinaWeibo".equals(platform.getName())) {
			paramsToShare.setTitle("《全民揺》揺现金的APP");
			paramsToShare.setText("摇现金!摇现金!\n猛戳这里下载!\nhttp://www.shakecash.example/");
		} else if ("WechatMoments".equals(platform.getName())) {
			paramsToShare.setTitle("《全民揺》揺现金的APP!摇现金!摇现金!猛戳这里下载!");
		} else {
			paramsToShare.setTitle("《全民揺》揺现金的APP");
			paramsToShare.setText("摇现金!摇现金!\n猛戳这里下载!");
		}
	}
}
