// Stand-in for ShareSDK's one-key share sheet (no served package): lets the app set the texts
// for the platform picked on the sheet.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
