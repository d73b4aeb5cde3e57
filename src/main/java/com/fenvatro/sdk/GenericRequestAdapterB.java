/*
 * Works like GenericRequestAdapter: a failure passes only resultMsg and a success passes only
 * resultJson to the wrapped IApiCallback, discarding the RequestCode and the success message.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class GenericRequestAdapterB implements IRequestCallback {
    public final IApiCallback callback;

    public GenericRequestAdapterB(IApiCallback callback) {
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
