/*
 * Declares view callbacks for a loading indicator, toast messages and dismissal.
 */
package com.zennerel.extension.common.interfaces.ui;

public interface IPBaseView {
    void showLoading(String message);

    void hideLoading();

    void toastMessage(String msg);

    void dismiss();
}
