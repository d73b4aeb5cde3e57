/*
 * Turns IRequestCallback results into IApiCallback calls, forwarding errorMsg on failure and
 * resultData on success, and ignoring the code and msg.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class TokenLoginRequestCallback implements IRequestCallback {
    /**
     * Must be non-null, since each handler calls it without checking.
     */
    public final IApiCallback callback;

    public TokenLoginRequestCallback(IApiCallback callback) {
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
