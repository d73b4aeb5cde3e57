/*
 * Logs a warning naming the app package, URL, code and message for each unsuccessful response; the
 * response itself is passed back unchanged.
 */
package com.garnelin.request;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 记录非 2xx 的 HTTP 状态
 */
public class JsonStatusInterceptor implements Interceptor {
    private final Context context;

    public JsonStatusInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // isSuccessful is false for any code outside 200 to 299, so a 304 and a 404 both reach
        // this log.
        if (!response.isSuccessful()) {
            NetworkLogger.logWarn("Json Status --> " + context.getPackageName() + " , " + response.request().url()
                    + " , Code : " + response.code() + " , Message : " + response.message());
        }
        return response;
    }
}
