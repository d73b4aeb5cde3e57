/*
 * Converts IRequestCallback events into IApiCallback calls, keeping only errorMsg for failures and
 * resultData for successes and dropping the rest.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class SmsLoginRequestCallback implements IRequestCallback {
    /**
     * Must not be null, since both handlers call it directly.
     */
    public final IApiCallback callback;

    public SmsLoginRequestCallback(IApiCallback callback) {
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
