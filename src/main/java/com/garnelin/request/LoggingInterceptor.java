/*
 * Wraps an HttpLoggingInterceptor from LoggingInterceptorInstaller and runs it on this chain, so
 * it logs at whatever position this interceptor holds.
 */
package com.garnelin.request;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 请求日志拦截器 , 输出完整请求与响应 ( 隐藏 Authorization )
 */
public class LoggingInterceptor implements Interceptor {
    private final HttpLoggingInterceptor interceptor;

    public LoggingInterceptor(Context context) {
        interceptor = new LoggingInterceptorInstaller(context, new OkHttpClient.Builder()).createLoggingInterceptor();
        // BODY logs request and response lines, headers and bodies; the Authorization value is
        // masked in that output.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        interceptor.redactHeader("Authorization");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }
}
