/*
 * Page client for H5 payment pages that adds nothing to the base.
 */
package com.sdk.pay.web.client;

import android.content.Context;

import com.garnelin.web.client.BaseWebClient;

public class H5WebClient extends BaseWebClient {

    public H5WebClient(Context context) {
        super(context);
    }
}
