/*
 * Returning true after loadUrl marks the link as handled here, so a tapped link stays in this
 * WebView rather than going to a browser.
 */
package com.welvotec.quanminyao.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 公告页面内的链接在同一个 WebView 中打开
 */
class NoticeWebClient extends WebViewClient {

    final NoticeWebViewActivity activity;

    NoticeWebClient(NoticeWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
