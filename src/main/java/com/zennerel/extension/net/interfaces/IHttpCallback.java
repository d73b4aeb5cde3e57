/*
 * Request outcome: success gets code, message and data; failure gets code and message.
 */
package com.zennerel.extension.net.interfaces;

import com.zennerel.extension.net.models.HttpCode;

/**
 * 网络请求回调
 */
public interface IHttpCallback {
    void onSuccess(HttpCode code, String msg, String data);

    void onFailed(HttpCode code, String msg);
}
