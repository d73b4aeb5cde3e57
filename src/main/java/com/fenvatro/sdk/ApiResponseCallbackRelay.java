/*
 * Turns request-library results into IApiCallback calls: errors go to onFailed as plain text, and
 * on success only the last argument, data, reaches onSuccess; the request code and jsonText are
 * unused.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class ApiResponseCallbackRelay implements IRequestCallback {

    public final IApiCallback apiCallback;

    public ApiResponseCallbackRelay(IApiCallback callback) {
        this.apiCallback = callback;
    }

    @Override
    public final void onFailed(RequestCode requestCode, String error) {
        apiCallback.onFailed(error);
    }

    @Override
    public final void onSuccess(RequestCode requestCode, String jsonText, String data) {
        apiCallback.onSuccess(data);
    }
}
