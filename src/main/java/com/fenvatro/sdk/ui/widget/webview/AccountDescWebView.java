/*
 * Web view for account description pages. It configures overlay scrollbars, a fixed user-agent
 * string, and the base web and chrome clients, and it registers no JavaScript bridge.
 */
package com.fenvatro.sdk.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.garnelin.web.BaseWebView;
import com.garnelin.web.chrome.BaseWebChrome;
import com.garnelin.web.client.BaseWebClient;

public class AccountDescWebView extends BaseWebView {

    public AccountDescWebView(Context context) {
        super(context);
    }

    public AccountDescWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AccountDescWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void initData() {
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setUserAgentString("5aw");
        // Both clients are built from the base class's mContext, which must already be set when
        // initData runs.
        setWebClient(new BaseWebClient(mContext));
        setWebChrome(new BaseWebChrome(mContext));
    }

}
