/*
 * Adapts a request-layer IRequestCallback to an IApiCallback. On failure it forwards only the
 * message; on success it forwards only the result body. The request code and URL are dropped.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class ApiRequestCallback implements IRequestCallback {
    public final IApiCallback apiCallback;

    public ApiRequestCallback(IApiCallback apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public final void onFailed(RequestCode code, String message) {
        apiCallback.onFailed(message);
    }

    @Override
    public final void onSuccess(RequestCode requestCode, String url, String apiResult) {
        apiCallback.onSuccess(apiResult);
    }
}
