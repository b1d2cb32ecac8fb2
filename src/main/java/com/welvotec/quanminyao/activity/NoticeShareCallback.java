/*
 * Adjusts the share content for each target platform just before it is sent.
 */
package com.welvotec.quanminyao.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 分享公告：标题为公告标题，新浪微博的正文带公告链接
 */
class NoticeShareCallback implements ShareContentCustomizeCallback {
	final NoticeWebViewActivity activity;

	NoticeShareCallback(NoticeWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		paramsToShare.setTitle(activity.title);
		if ("SinaWeibo".equals(platform.getName())) {
			paramsToShare.setText(activity.title + "\n" + activity.shareUrl);
		} else if (!"WechatMoments".equals(platform.getName())) {
			paramsToShare.setText(activity.title);
		}
	}
}
