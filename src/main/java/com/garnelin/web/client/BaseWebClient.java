/*
 * WebViewClient base that keeps the context and lets subclasses post events to the app-wide
 * MessageManager singleton.
 */
package com.garnelin.web.client;

import android.content.Context;
import android.webkit.WebViewClient;

import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;

/**
 * WebViewClient 基类
 */
public class BaseWebClient extends WebViewClient {

    protected final Context mContext;

    public BaseWebClient(Context context) {
        mContext = context;
    }

    public void postMessage(BaseMessageEvent messageEvent) {
        MessageManager.getInstance().postMessage(messageEvent);
    }
}
