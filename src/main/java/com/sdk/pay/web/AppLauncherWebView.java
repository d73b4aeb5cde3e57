/*
 * Web view variant whose initData hook installs the app-launcher chrome client. Unlike H5WebView,
 * it sets no web client of its own here.
 */
package com.sdk.pay.web;

import android.content.Context;
import android.util.AttributeSet;

import com.garnelin.web.BaseWebView;
import com.sdk.pay.web.chrome.AppLauncherWebChrome;

public class AppLauncherWebView extends BaseWebView {
    
    public AppLauncherWebView(Context context) {
        super(context);
    }
    
    public AppLauncherWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public AppLauncherWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public final void initData() {
        setWebChrome(new AppLauncherWebChrome(mContext));
    }
}
