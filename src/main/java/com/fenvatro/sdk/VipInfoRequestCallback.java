/*
 * Forwards request-library callbacks to a VipInfoCallback, passing only resultMsg on failure and
 * resultJson on success. The constructor accepts only VipInfoCallback, although the field is typed
 * as IApiCallback.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class VipInfoRequestCallback implements IRequestCallback {
    public final IApiCallback callback;

    public VipInfoRequestCallback(VipInfoCallback vipInfoCallback) {
        this.callback = vipInfoCallback;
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
