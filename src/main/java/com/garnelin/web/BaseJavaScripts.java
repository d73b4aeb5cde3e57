/*
 * Base for objects exposed to page scripts: it holds the context, moves work onto the main thread
 * and forwards events to the shared MessageManager.
 */
package com.garnelin.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;

/**
 * 网页 JavaScript 接口基类 ; 接口方法在 WebView 的后台线程调用 , 界面操作须经 runOnUiThread
 */
public class BaseJavaScripts {

    protected final Context mContext;

    public BaseJavaScripts(Context context) {
        mContext = context;
    }

    /**
     * Each call makes a new main-looper Handler and queues the runnable, even when the caller is
     * already on the main thread, so the runnable never runs inline.
     */
    public void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void postMessage(BaseMessageEvent messageEvent) {
        MessageManager.getInstance().postMessage(messageEvent);
    }
}
