/*
 * Adapts a request-layer IRequestCallback to an IApiCallback. Each outcome is forwarded to the
 * wrapped callback with only the result message, so the request code and, on success, the result
 * code are dropped.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class ApiRequestCallback4 implements IRequestCallback {

    public final IApiCallback callback;

    public ApiRequestCallback4(IApiCallback callback) {
        this.callback = callback;
    } //ApiRequestCallback4

    @Override
    public final void onSuccess(RequestCode requestCode, String resultCode , String resultMessage) {
        callback.onSuccess(resultMessage);
    } //onSuccess

    @Override
    public final void onFailed(RequestCode requestCode, String resultMessage) {
        callback.onFailed(resultMessage);
    } //onFailed

} //ApiRequestCallback4
