/*
 * Stamps one fixed Content-Type, given at construction, onto every outgoing request; header()
 * replaces any value already set, and requests without a body get it too.
 */
package com.garnelin.request;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 设置请求的 Content-Type
 */
public class ContentTypeInterceptor implements Interceptor {
    private final String contentType;

    public ContentTypeInterceptor(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Content-Type", contentType).build());
    }
}
