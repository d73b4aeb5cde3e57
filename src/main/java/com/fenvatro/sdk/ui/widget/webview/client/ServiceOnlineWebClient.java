package com.fenvatro.sdk.ui.widget.webview.client;

import android.content.Context;

import com.garnelin.web.client.BaseWebClient;

/**
 * Page client of ServiceOnlineWebView; it keeps the base client's handling.
 */
public class ServiceOnlineWebClient extends BaseWebClient {

    public ServiceOnlineWebClient(Context context) {
        super(context);
    }
}
