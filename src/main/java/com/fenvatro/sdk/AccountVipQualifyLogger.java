/*
 * Receives the reply to a request and only writes it to the debug log under the
 * accountVipFirstQualifyReport tag: success logs code, message and data, failure logs code and
 * message, and nothing is returned or retried.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.utils.Logger;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class AccountVipQualifyLogger implements IRequestCallback {
    public AccountVipQualifyLogger() {
    }

    @Override // com.garnelin.request.interfaces.IRequestCallback
    public final void onSuccess(RequestCode httpCode, String msg, String data) {
        Logger.debug("accountVipFirstQualifyReport --> HttpCode : " + httpCode + " , Msg : " + msg + " , Data : " + data);
    }

    @Override // com.garnelin.request.interfaces.IRequestCallback
    public final void onFailed(RequestCode httpCode, String msg) {
        Logger.debug("accountVipFirstQualifyReport --> HttpCode : " + httpCode + " , Msg : " + msg);
    }
}
