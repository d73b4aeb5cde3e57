/*
 * Same adapter as ApiRequestCallback. Failure passes only the message to the wrapped IApiCallback,
 * and success passes only apiResult. The RequestCode and URL never reach the caller.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class ApiRequestCallbackCopy implements IRequestCallback {
    public final IApiCallback apiCallback;

    public ApiRequestCallbackCopy(IApiCallback apiCallback) {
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
