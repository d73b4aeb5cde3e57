/*
 * Adapts a request-library callback to an IApiCallback: a failure passes on only its error text
 * and a success only its JSON data, so the request code and message are dropped.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class AnchorSendRequestCallback implements IRequestCallback {

    public final IApiCallback callback;

    public AnchorSendRequestCallback(IApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailed(RequestCode code, String error) {
        callback.onFailed(error);
    }

    @Override
    public final void onSuccess(RequestCode code, String msg, String jsonData) {
        callback.onSuccess(jsonData);
    }
}
