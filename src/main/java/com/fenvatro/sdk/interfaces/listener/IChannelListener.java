/*
 * Declares the callbacks a channel layer reports through: lifecycle events, a login result
 * carrying a ResultAccount, a paid order id, and a generic code-and-message result.
 */
package com.fenvatro.sdk.interfaces.listener;

import com.fenvatro.sdk.models.account.ResultAccount;

/**
 * 渠道SDK回调
 */
public interface IChannelListener {

    void onInit();

    void onLoginResult(ResultAccount resultAccount);

    void onLogout();

    void onRealNameResult();

    void onExitResult();

    void onEnterGameResult();

    void onPayResult(String orderId);

    void onResult(int code, String message);
}
