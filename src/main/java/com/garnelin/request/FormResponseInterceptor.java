/*
 * Reads each response body in full, logs it under a label, and rebuilds an equivalent body so the
 * caller can still read it; subclasses may pass their own label.
 */
package com.garnelin.request;

import com.garnelin.request.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 读取并记录服务器返回的内容 , 再重新包装为响应体 ; fitLowerVersion 为 true 时使用 OkHttp 3.x 的 ResponseBody.create
 */
public class FormResponseInterceptor implements Interceptor {
    private final boolean fitLowerVersion;
    private final String label;

    public FormResponseInterceptor(boolean fitLowerVersion) {
        this(fitLowerVersion, "Form");
    }

    protected FormResponseInterceptor(boolean fitLowerVersion, String label) {
        this.fitLowerVersion = fitLowerVersion;
        this.label = label;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (null == body) {
            return response;
        }
        MediaType mediaType = body.contentType();
        // string() consumes and closes the original body, which is why a fresh body with the same
        // media type must replace it.
        String content = body.string();
        Logger.debug(label + " Response : " + content);
        // The static create(MediaType, String) is the OkHttp 3.x form; Companion.create(String,
        // MediaType) is the 4.x Kotlin form.
        ResponseBody newBody = fitLowerVersion ? ResponseBody.create(mediaType, content)
                : ResponseBody.Companion.create(content, mediaType);
        return response.newBuilder().body(newBody).build();
    }
}
