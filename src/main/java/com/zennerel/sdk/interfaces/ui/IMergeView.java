package com.zennerel.sdk.interfaces.ui;

import com.zennerel.extension.common.interfaces.IBaseView;

public interface IMergeView extends IBaseView {
    /**
     * Displays the given message to the user as a toast.
     */
    void toastMessage(String message);
}
