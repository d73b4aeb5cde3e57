/*
 * Forwards request outcomes to an IApiCallback: a failure hands over just errorMsg and a success
 * just resultData, and the request code and msg are ignored.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class OneKeyLoginRequestCallback implements IRequestCallback {
    /**
     * Required to be non-null, because neither handler checks it before the call.
     */
    public final IApiCallback callback;

    public OneKeyLoginRequestCallback(IApiCallback callback) {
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
