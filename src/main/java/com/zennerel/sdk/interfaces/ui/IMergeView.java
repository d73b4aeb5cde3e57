/*
 * Extends the base view with one call that hands it a message string.
 */
package com.zennerel.sdk.interfaces.ui;

import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface IMergeView extends IPBaseView {
    void toastMessage(String message);
}
