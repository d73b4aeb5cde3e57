/*
 * Forwards request results to a wrapped IApiCallback, passing only the data on success and only
 * the message on failure, so callers never see the RequestCode the request library supplies.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class ApiCallbackAdapterC0 implements IRequestCallback {
    /**
     * Held for the adapter's lifetime; a null value would throw on the first reply.
     */
    public final IApiCallback callback;

    public ApiCallbackAdapterC0(IApiCallback callback) {
        this.callback = callback;
    }

    @Override // com.garnelin.request.interfaces.IRequestCallback
    public final void onSuccess(RequestCode httpCode, String msg, String data) {
        this.callback.onSuccess(data);
    }

    @Override // com.garnelin.request.interfaces.IRequestCallback
    public final void onFailed(RequestCode httpCode, String msg) {
        this.callback.onFailed(msg);
    }
}
