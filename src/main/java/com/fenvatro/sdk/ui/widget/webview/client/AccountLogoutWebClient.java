package com.fenvatro.sdk.ui.widget.webview.client;

import android.content.Context;

import com.garnelin.web.client.BaseWebClient;

/**
 * Page client of AccountLogoutWebView; it keeps the base client's handling.
 */
public class AccountLogoutWebClient extends BaseWebClient {

    public AccountLogoutWebClient(Context context) {
        super(context);
    }
}
