/*
 * Gives responses without a caching policy a seven-day max-age; redirects and responses that
 * already carry Cache-Control are returned unchanged.
 */
package com.garnelin.request;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络拦截器 : 重定向的响应原样返回 , 其他没有缓存策略的响应可缓存 7 天
 */
public class ApkRedirectInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.isRedirect() || null != response.header("Cache-Control")) {
            return response;
        }
        return response.newBuilder().removeHeader("Pragma").header("Cache-Control", "max-age=604800").build();
    }
}
