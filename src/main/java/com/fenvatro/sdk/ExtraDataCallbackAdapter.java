/*
 * Passes a request reply on to the LoginPopupCallback given at construction, which is held as an
 * IApiCallback: success hands over only the data and failure only the message, dropping the
 * RequestCode.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class ExtraDataCallbackAdapter implements IRequestCallback {
    public final IApiCallback callback;

    public ExtraDataCallbackAdapter(LoginPopupCallback loginPopupCallback) {
        this.callback = loginPopupCallback;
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
