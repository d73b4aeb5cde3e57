/*
 * Web view type held by the H5 payment dialog. Its initData hook wires in both the H5 web client
 * and the H5 chrome client, each built from the view's context.
 */
package com.sdk.pay.web;

import android.content.Context;
import android.util.AttributeSet;

import com.garnelin.web.BaseWebView;
import com.sdk.pay.web.chrome.H5WebChrome;
import com.sdk.pay.web.client.H5WebClient;

public class H5WebView extends BaseWebView {
    
    public H5WebView(Context context) {
        super(context);
    }
    
    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public H5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public final void initData() {
        setWebClient(new H5WebClient(mContext));
        setWebChrome(new H5WebChrome(mContext));
    }
}
