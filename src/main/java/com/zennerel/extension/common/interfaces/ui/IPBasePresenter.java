/*
 * Declares the single detach callback every presenter implements.
 */
package com.zennerel.extension.common.interfaces.ui;

public interface IPBasePresenter {
    void onDetached();
}
