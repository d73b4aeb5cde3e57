/*
 * Adds to the base view contract a way to show a short text message.
 */
package com.zennerel.extension.author.interfaces;

import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface IPreAuthorView extends IPBaseView {

    void toastMessage(String msg);
}
