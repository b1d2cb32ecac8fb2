/*
 * Keeps link navigation inside the agreement screen's WebView: links the page follows are loaded
 * into the same view instead of being handed to another app.
 */
package com.welvotec.quanminyao.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ServiceAgreementWebViewClient extends WebViewClient {

    final FuWuXieYiViewActivity activity;

    ServiceAgreementWebViewClient(FuWuXieYiViewActivity fuWuXieYiViewActivity) {
        activity = fuWuXieYiViewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // 通知webview 加载url这个地址
        view.loadUrl(url);

        // 表示这件事我全部处理完毕， 把这件事情给终止
        return true;
    }

}
