/*
 * The two outcomes a request callback reports: Success or Failed.
 */
package com.garnelin.request.models;

/**
 * 请求结果
 */
public enum RequestCode {
    Success, Failed
}
