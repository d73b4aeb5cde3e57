/*
 * Adapts an IRequestCallback to an IApiCallback, passing on only the error message on failure and
 * only the result data on success, so the request code and msg argument are dropped.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class AlipayBindingRequestCallback implements IRequestCallback {
    /**
     * Must be non-null, since both handlers call it without a check.
     */
    public final IApiCallback callback;

    public AlipayBindingRequestCallback(IApiCallback callback) {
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
