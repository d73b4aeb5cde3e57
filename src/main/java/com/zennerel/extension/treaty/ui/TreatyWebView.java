/*
 * Adapts the shared web view base for the treaty dialog: show logs the given string and passes it
 * to showWebView, and the dialog calls it with the URL from TreatyConfigs.
 */
package com.zennerel.extension.treaty.ui;

import android.app.Activity;
import android.webkit.WebView;

import com.zennerel.extension.common.ui.widget.webview.BaseWebView;
import com.zennerel.extension.treaty.utils.Logger;

public class TreatyWebView extends BaseWebView {

    public TreatyWebView(Activity mActivity, WebView mWebView) {
        super(mActivity, mWebView);
    }

    @Override
    public void show(String data) {
        Logger.log("show --> data : " + data);
        this.showWebView(data);
    }
}
