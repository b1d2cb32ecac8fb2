// Stand-in for ShareSDK's one-key share sheet (no served package): keeps what the app sets, and
// show() records the sheet as the last one shown instead of opening the real share UI.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {
	/** The sheet most recently shown. */
	public static OnekeyShare lastShown;

	public String titleUrl;
	public String siteUrl;
	public String url;
	public String imagePath;
	public String imageUrl;
	public ShareContentCustomizeCallback callback;
	public Context context;

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		this.context = context;
		lastShown = this;
	}

	/** Picks a platform on the sheet: the texts the app's callback sets for it. */
	public Platform.ShareParams share(String platformName) {
		Platform.ShareParams params = new Platform.ShareParams();
		if (callback != null) {
			callback.onShare(new Platform(platformName), params);
		}
		return params;
	}
}
