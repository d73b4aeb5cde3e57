/*
 * Forwards request results to an IApiCallback, passing on only the data string on success and only
 * the message on failure; the RequestCode argument is ignored in both paths.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class LivePacketGainRequestCallback implements IRequestCallback {

    public final IApiCallback callback;

    public LivePacketGainRequestCallback(IApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(RequestCode code, String value, String data) {
        callback.onSuccess(data);
    }

    @Override
    public void onFailed(RequestCode code, String value) {
        callback.onFailed(value);
    }
}
