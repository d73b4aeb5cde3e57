/*
 * Eight result codes, one success and several failure kinds, carried by the network callbacks.
 */
package com.zennerel.extension.net.models;

/**
 * 网络请求结果码
 */
public enum HttpCode {
    REQUEST_SUCCESS,
    REQUEST_FAILED,
    REQUEST_CALLBACK_FAILED,
    REQUEST_CALLBACK_ERROR,
    REQUEST_PARAMS_ERROR,
    REQUEST_TOKEN_VERIFICATION,
    DATA_ERROR,
    NET_WORK_CONNECT_FAILED
}
