/*
 * Presenter for the message dialog with no logic of its own; its inherited onDetached dismisses
 * the dialog after either button press.
 */
package com.zennerel.sdk.ui.dialog.message;

import android.app.Activity;

import com.zennerel.sdk.ui.base.MergePresenter;

public class MessagePresenter extends MergePresenter<MessageContract.View> implements MessageContract.Presenter{
    public MessagePresenter(Activity activity, MessageContract.View view) {
        super(activity, view);
    }
}
