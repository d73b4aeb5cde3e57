/*
 * Decorates another IRequestCallback: each outcome is logged at debug level under the given tag,
 * then the delegate receives the same arguments unchanged. Unlike the adapters, it keeps the
 * RequestCode and message. The log line comes first, so it appears even if the delegate throws.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.utils.Logger;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;

/**
 * 一个装饰器类，它将一个已有的IRequestCallback对象作为委托，
 * 并在执行这个委托对象的方法之前打印一些日志。
 */
public final class LoggingRequestCallback implements IRequestCallback {

    public final String tag; // 用于日志输出的标签
    public final IRequestCallback delegate; // 被装饰的IRequestCallback对象

    public LoggingRequestCallback(String tag, IRequestCallback delegate) {
        this.tag = tag;
        this.delegate = delegate;
    }

    // 当请求失败时，打印失败的请求状态码和消息，并调用delegate的onFailed方法
    @Override
    public final void onFailed(RequestCode requestCode, String message) {
        Logger.debug(tag + " Request Failed Code : " + requestCode + " , Message : " + message);
        delegate.onFailed(requestCode, message);
    }

    // 当请求成功时，打印成功的请求状态码、消息和数据，并调用delegate的onSuccess方法
    @Override
    public final void onSuccess(RequestCode requestCode, String message, String data) {
        // The full response data goes into the debug log along with the code and message.
        Logger.debug(tag + " Request Success Code : " + requestCode + " , Message : " + message + " , Data : " + data);
        delegate.onSuccess(requestCode, message, data);
    }
}
