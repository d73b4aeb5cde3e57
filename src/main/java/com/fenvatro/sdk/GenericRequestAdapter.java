/*
 * Adapts the request library's IRequestCallback to the SDK's IApiCallback. It drops the
 * RequestCode, and on success the message too, so only the result text or JSON body reaches the
 * wrapped callback.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

/**
 * 通用请求回调适配器 - 极简代理模式
 * 直接透传所有回调到目标回调，无任何业务逻辑
 */
public final class GenericRequestAdapter implements IRequestCallback {
    public final IApiCallback callback;

    public GenericRequestAdapter(IApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(RequestCode code, String resultMsg) {
        callback.onFailed(resultMsg);
    }

    @Override
    public void onSuccess(RequestCode code, String message, String resultJson) {
        callback.onSuccess(resultJson);
    }
}
