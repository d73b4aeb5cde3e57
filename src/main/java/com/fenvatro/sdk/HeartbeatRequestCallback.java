/*
 * Adapts the request library's callback to a HeartbeatCallback, stored as an IApiCallback. A
 * failure forwards only its message and a success only its data string, so the RequestCode and
 * success message are dropped.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

/**
 * 心跳接口回调适配器
 */
public final class HeartbeatRequestCallback implements IRequestCallback {
    public final IApiCallback callback;

    public HeartbeatRequestCallback(HeartbeatCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailed(RequestCode requestCode, String message) {
        callback.onFailed(message);
    }

    @Override
    public final void onSuccess(RequestCode requestCode, String message, String data) {
        callback.onSuccess(data);
    }
}
