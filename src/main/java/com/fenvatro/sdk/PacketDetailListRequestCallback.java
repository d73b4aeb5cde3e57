/*
 * Bridges an IRequestCallback to an IApiCallback by relaying only errorMsg on failure and only
 * resultData on success, and discards the RequestCode and msg values.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class PacketDetailListRequestCallback implements IRequestCallback {
    /**
     * Needs a non-null value, because each handler dereferences it directly.
     */
    public final IApiCallback callback;

    public PacketDetailListRequestCallback(IApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailed(RequestCode requestCode, String errorMsg) {
        callback.onFailed(errorMsg);
    }

    @Override
    public final void onSuccess(RequestCode requestCode, String msg, String resultData) {
        callback.onSuccess(resultData);
    }
}
