/*
 * Real-name request adapter: the IApiCallback gets only the failure message or only the success
 * data string, and the RequestCode and success message are dropped on both paths.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

/**
 * 接口回调适配器
 */
public final class RealNameRequestCallback implements IRequestCallback {
    public final IApiCallback callback;

    public RealNameRequestCallback(IApiCallback callback) {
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
