package com.zennerel.sdk.models;

/**
 * 分享参数
 */
public class MergeShareParams {
}
