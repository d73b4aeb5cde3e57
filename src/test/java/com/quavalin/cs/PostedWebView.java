package com.quavalin.cs;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/** Robolectric's WebView shadow, which also keeps what postUrl posts (the SDK's pages are posted, not loaded). */
@Implements(WebView.class)
public class PostedWebView extends ShadowWebView {

    String postData;

    @Implementation
    protected void postUrl(String url, byte[] data) {
        loadUrl(url);
        postData = new String(data, StandardCharsets.UTF_8);
    }
}
