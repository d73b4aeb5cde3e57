/*
 * Turns a request-library reply into an IApiCallback call: the data string goes to onSuccess and
 * the message to onFailed, while the RequestCode is ignored either way.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class ApiCallbackAdapterB0 implements IRequestCallback {
    /**
     * Set once by the constructor and used without a null check in both methods.
     */
    public final IApiCallback callback;

    public ApiCallbackAdapterB0(IApiCallback callback) {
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
