/*
 * Receives a request outcome: success also carries response data as a string.
 */
package com.garnelin.request.interfaces;

import com.garnelin.request.models.RequestCode;

/**
 * 请求回调 ( 主线程回调 )
 */
public interface IRequestCallback {
    void onSuccess(RequestCode code, String message, String data);

    void onFailed(RequestCode code, String message);
}
