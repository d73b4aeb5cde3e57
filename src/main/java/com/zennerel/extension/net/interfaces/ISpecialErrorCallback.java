/*
 * Single callback receiving a result code with its message and data.
 */
package com.zennerel.extension.net.interfaces;

import com.zennerel.extension.net.models.HttpCode;

/**
 * 特殊错误码回调
 */
public interface ISpecialErrorCallback {
    void onCallBack(HttpCode code, String msg, String data);
}
