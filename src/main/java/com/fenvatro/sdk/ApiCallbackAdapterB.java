/*
 * Bridges an IRequestCallback reply to the IApiCallback given at construction, keeping only the
 * data on success and only the message on failure; the RequestCode is discarded in both cases.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class ApiCallbackAdapterB implements IRequestCallback {
    /**
     * Both callbacks dereference this directly, so a null here fails on the first reply.
     */
    public final IApiCallback callback;

    public ApiCallbackAdapterB(IApiCallback callback) {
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
