/*
 * Sets share wording per target platform using the static CrowdfundingCatActivity.shareContent.
 * The first named platform gets a fixed title plus text that ends with a link, and the moments
 * platform gets all the wording in its title alone. Every other platform gets the fixed title plus
 * the same text without the link.
 */
package com.welvotec.quanminyao.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 分享回调
 *
 */
class CrowdfundingShareCallback implements ShareContentCustomizeCallback {

	final CrowdfundingCatActivity activity;

	CrowdfundingShareCallback(CrowdfundingCatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams shareParams) {
		if ("SinaWeibo".equals(platform.getName())) {
			shareParams.setTitle("《全民揺》齐开得胜");
			shareParams
					.setText("我在《全民摇》获得了" + CrowdfundingCatActivity.shareContent + "，一起来玩耍！猛戳这里！\nhttp://www.shakeapp.example/");
		} else if ("WechatMoments".equals(platform.getName())) {
			shareParams.setTitle("我在《全民摇》获得了" + CrowdfundingCatActivity.shareContent + "，一起来玩耍！猛戳这里！");
		} else {
			shareParams.setTitle("《全民揺》齐开得胜");
			shareParams.setText("我在《全民摇》获得了" + CrowdfundingCatActivity.shareContent + "，一起来玩耍！猛戳这里！");
		}
	}
};
