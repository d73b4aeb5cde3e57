/*
 * Adds package-name and version-name headers taken from a context; with a null context the request
 * is sent unchanged.
 */
package com.garnelin.request;

import android.content.Context;

import com.garnelin.request.request.BaseRequest;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加由上下文得到的请求头 : 包名与版本号
 */
public class ContextHeaderInterceptor implements Interceptor {
    private final Context context;

    /**
     * 使用 BaseRequest.init 设置的上下文
     */
    public ContextHeaderInterceptor() {
        // BaseRequest.context is read once, here, so BaseRequest.init must run before this
        // constructor or the interceptor adds no headers.
        this(BaseRequest.context);
    }

    public ContextHeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (null != context) {
            builder.header("packageName", context.getPackageName());
            try {
                // String.valueOf turns a null versionName into the text null; on any failure only
                // this header is skipped and the error is logged.
                builder.header("versionName", String.valueOf(context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName));
            } catch (Exception e) {
                NetworkLogger.logException(e);
            }
        }
        return chain.proceed(builder.build());
    }
}
