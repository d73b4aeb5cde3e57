/*
 * Decides for each navigation whether the WebView or another app handles the link, keyed on the
 * URL scheme compared without regard to case.
 */
package com.zennerel.extension.common.ui.widget.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennerel.extension.common.utils.Logger;

/**
 * 页面内 http(s) 链接由 WebView 加载 , 其他协议 ( tel: , weixin: 等 ) 交给系统打开
 */
public class BaseWebViewClient extends WebViewClient {

    /**
     * Activity used to start the external handler for links that are not http or https.
     */
    protected final Activity mActivity;

    public BaseWebViewClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        Logger.debug("shouldOverrideUrlLoading --> " + uri);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            // With no app for the scheme, startActivity throws ActivityNotFoundException, which is
            // logged below while the link is still consumed.
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Logger.error(e);
        }
        // true tells the WebView not to load this URL itself.
        return true;
    }

}
