/*
 * Adapts a request-layer IRequestCallback to an IApiCallback wrapping a
 * FirstActivationReportCallback. Both outcomes forward only the result message and drop the
 * request code and result code.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class LegacyRequestCallback implements IRequestCallback {

    public final IApiCallback callback;

    /**
     * The field is typed as IApiCallback, so this constructor only accepts that narrower callback
     * type.
     */
    public LegacyRequestCallback(FirstActivationReportCallback callback) {
        this.callback = callback;
    } //LegacyRequestCallback

    @Override
    public final void onSuccess(RequestCode requestCode, String resultCode , String resultMessage) {
        callback.onSuccess(resultMessage);
    } //onSuccess

    @Override
    public final void onFailed(RequestCode requestCode, String resultMessage) {
        callback.onFailed(resultMessage);
    } //onFailed

} //LegacyRequestCallback
