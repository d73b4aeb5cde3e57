/*
 * Button callbacks for MessageDialog: one for cancel, one for submit.
 */
package com.zennerel.sdk.interfaces.dialog;

public interface IMessageDialogCallback {

    void onCancelClick();

    void onSubmitClick();
}
