package com.fenvatro.sdk.ui.widget.webview.client;

import android.content.Context;

import com.garnelin.web.client.BaseWebClient;

/**
 * Page client of FloatingWebView; it keeps the base client's handling.
 */
public class FloatingWebClient extends BaseWebClient {

    public FloatingWebClient(Context context) {
        super(context);
    }
}
