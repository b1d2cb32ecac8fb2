/*
 * Fills per-platform share text for a GunQiu prize, inserting the trimmed prize text after 溜中了.
 * Sina Weibo gets a fixed title plus a text ending in the download link, WeChat Moments gets the
 * whole message in its title, and every other platform gets a short title and a separate
 * invitation text.
 */
package com.welvotec.quanminyao.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

class GunQiuShareCustomizer implements ShareContentCustomizeCallback {
    private final String shareText;
    final GunQiuShareThread shareThread;

    GunQiuShareCustomizer(GunQiuShareThread gungungunqiu_sharethread, String s) {
	shareThread = gungungunqiu_sharethread;
	shareText = s;
    }

    public void onShare(Platform platform, Platform.ShareParams shareparams) {
	    if ("SinaWeibo".equals(platform.getName())) {
		shareparams.setTitle("《全民揺》揺现金的APP");
		shareparams.setText((new StringBuilder()).append("我在《全民摇》")
			.append("溜中了").append(shareText.trim()).append("，一起来玩耍!\n")
			.append("猛戳这里下载!\n").append("http://www.shake-app.example/").toString());
	    } else {
		// Only the title is set for Moments, so the full message must fit there.
		if ("WechatMoments".equals(platform.getName())) {
		    shareparams.setTitle((new StringBuilder()).append("我在《全民摇》")
			    .append("溜中了").append(shareText.trim()).append("，一起来玩耍!")
			    .append("猛戳这里下载!").toString());
		} else {
		    shareparams.setTitle((new StringBuilder()).append("我在《全民摇》")
			    .append("溜中了").append(shareText.trim()).toString());
		    shareparams.setText((new StringBuilder()).append("一起来玩耍!\n")
			    .append("猛戳这里下载!").toString());
		}
	    }
    }
}
