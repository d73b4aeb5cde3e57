/*
 * Bridges pay-order request results to an IApiCallback: onSuccess passes netData and ignores the
 * result string, and onFailed passes its failure string, with the request code reaching neither.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class PayOrderRequestCallback implements IRequestCallback {
    public final IApiCallback callback;
    @Override
    public final void onFailed(RequestCode requestCode, String result) {
        this.callback.onFailed(result);
    }

    public PayOrderRequestCallback(PayOrderCallback callback) {
        this.callback = callback;
    }


    @Override
    public final void onSuccess(RequestCode requestCode, String result, String netData) {
        this.callback.onSuccess(netData);
    }
}
