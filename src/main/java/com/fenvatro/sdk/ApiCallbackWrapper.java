/*
 * Adapts a request-layer IRequestCallback to an IApiCallback. On success it forwards only the
 * netData string, on failure only the error message, and the request code is never passed on.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class ApiCallbackWrapper implements IRequestCallback {
    public final IApiCallback callback;
    public ApiCallbackWrapper(ActivitiesConfigCallback callback) {
        this.callback = callback;
    }


    @Override
    public final void onSuccess(RequestCode requestCode, String result, String netData) {
       callback.onSuccess(netData);
    }

    @Override
    public final void onFailed(RequestCode requestCode, String errMsg) {
        callback.onFailed(errMsg);
    }

}
