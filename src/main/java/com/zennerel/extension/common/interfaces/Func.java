/*
 * Generic callback with separate types for the success result and the failure result.
 */
package com.zennerel.extension.common.interfaces;

/**
 * 成功/失败回调
 */
public interface Func<S, F> {
    void onSuccess(S success);

    void onFailure(F failure);
}
