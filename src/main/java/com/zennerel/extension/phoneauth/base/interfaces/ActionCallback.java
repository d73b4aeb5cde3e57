/*
 * Generic single-method callback that passes one result of type T to onComplete.
 */
package com.zennerel.extension.phoneauth.base.interfaces;

public interface ActionCallback<T> {

    /**
     * ActionCallback 的完成项
     */
    void onComplete(T t);
}
