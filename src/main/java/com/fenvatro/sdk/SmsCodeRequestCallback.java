/*
 * Wraps an IApiCallback as an IRequestCallback, so a failure reaches it as the error message alone
 * and a success as the result data alone.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class SmsCodeRequestCallback implements IRequestCallback {
    /**
     * Has to be non-null, because onFailed and onSuccess call it unchecked.
     */
    public final IApiCallback callback;

    public SmsCodeRequestCallback(IApiCallback callback) {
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
