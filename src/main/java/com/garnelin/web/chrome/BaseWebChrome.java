/*
 * WebChromeClient base that only keeps the context for subclasses.
 */
package com.garnelin.web.chrome;

import android.content.Context;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient 基类
 */
public class BaseWebChrome extends WebChromeClient {

    protected final Context mContext;

    public BaseWebChrome(Context context) {
        mContext = context;
    }
}
