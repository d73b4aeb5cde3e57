/*
 * Relays request-library results to an IApiCallback unchanged in content, keeping only resultMsg
 * on failure and resultJson on success; RequestCode and the success message are ignored.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class GenericRequestAdapterC implements IRequestCallback {
    public final IApiCallback callback;

    public GenericRequestAdapterC(IApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(RequestCode code, String resultMsg) {
        callback.onFailed(resultMsg);
    }

    @Override
    public void onSuccess(RequestCode code, String message, String resultJson) {
        callback.onSuccess(resultJson);
    }
}
