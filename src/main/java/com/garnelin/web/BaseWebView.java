/*
 * WebView base whose every constructor turns on JavaScript and DOM storage, sets UTF-8 as the
 * default text encoding and a wide-viewport overview layout, then hands off to the subclass's
 * initData. Clients and chrome are attached through typed setters.
 */
package com.garnelin.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garnelin.web.chrome.BaseWebChrome;
import com.garnelin.web.client.BaseWebClient;

/**
 * WebView 基类 : 构造时完成通用设置 , 再调用子类的 initData
 */
public abstract class BaseWebView extends WebView {

    protected Context mContext;

    public BaseWebView(Context context) {
        super(context);
        init(context);
    }

    public BaseWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public BaseWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // initData runs inside the superclass constructor, so subclass field initializers have not
        // run yet and such fields are still null or zero here.
        initData();
    }

    public abstract void initData();

    /**
     * 在默认 User-Agent 后追加标识
     */
    public void setUserAgentString(String userAgent) {
        WebSettings settings = getSettings();
        // Appends to the current string, so each call adds another suffix; for example, a current
        // value D and input App give "D App".
        settings.setUserAgentString(settings.getUserAgentString() + " " + userAgent);
    }

    public void setWebClient(BaseWebClient client) {
        setWebViewClient(client);
    }

    public void setWebChrome(BaseWebChrome chrome) {
        setWebChromeClient(chrome);
    }
}
