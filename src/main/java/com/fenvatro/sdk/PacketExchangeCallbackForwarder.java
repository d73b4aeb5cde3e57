/*
 * Relays request results to an IPacketExchangeCallback. Failures whose message starts with
 * "NotReachTarget" go to onShowMessage instead of onFailed. A null callback makes both handlers do
 * nothing.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IPacketExchangeCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

public final class PacketExchangeCallbackForwarder implements IRequestCallback {
    public final IPacketExchangeCallback callback;

    public PacketExchangeCallbackForwarder(IPacketExchangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailed(RequestCode requestCode, String errorMsg) {
        if (null != callback) {
            // The test uses the prefix without a colon, but the replace removes "NotReachTarget:"
            // everywhere. "NotReachTarget:Need 3 more" shows "Need 3 more", and a bare
            // "NotReachTarget" is shown unchanged.
            if (errorMsg.startsWith("NotReachTarget")) {
                String targetMsg = errorMsg.replace("NotReachTarget:", "");
                callback.onShowMessage(targetMsg);
            } else {
                callback.onFailed(errorMsg);
            }
        }
    }

    @Override
    public final void onSuccess(RequestCode requestCode, String msg, String resultData) {
        if (null != callback) {
            callback.onSuccess(resultData);
        }
    }
}
