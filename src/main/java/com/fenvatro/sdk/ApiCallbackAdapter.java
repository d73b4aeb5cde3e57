/*
 * Adapts the request library's IRequestCallback to an IApiCallback: onSuccess forwards only the
 * data string and onFailed only the message, so the RequestCode never reaches the wrapped
 * callback.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class ApiCallbackAdapter implements IRequestCallback {
    /**
     * Must be non-null, because both methods call it without a check.
     */
    public final IApiCallback callback;

    public ApiCallbackAdapter(IApiCallback callback) {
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
