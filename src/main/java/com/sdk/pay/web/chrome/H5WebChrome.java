/*
 * Chrome client for the H5 page, adding nothing to the base.
 */
package com.sdk.pay.web.chrome;

import android.content.Context;

import com.garnelin.web.chrome.BaseWebChrome;

public class H5WebChrome extends BaseWebChrome {

    public H5WebChrome(Context context) {
        super(context);
    }
}
