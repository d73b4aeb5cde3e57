package com.fenvatro.sdk.interfaces.callback;

/**
 * 接口请求回调: 成功传 data, 失败传 msg
 */
public interface IApiCallback {

    void onSuccess(String data);

    void onFailed(String msg);
}
