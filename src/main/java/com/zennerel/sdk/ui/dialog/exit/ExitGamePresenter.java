/*
 * Presenter for the exit dialog with no logic of its own; it inherits onDetached, which dismisses
 * the dialog it holds.
 */
package com.zennerel.sdk.ui.dialog.exit;

import android.app.Activity;

import com.zennerel.sdk.ui.base.MergePresenter;

public class ExitGamePresenter extends MergePresenter<ExitGameContract.View> implements ExitGameContract.Presenter{
    public ExitGamePresenter(Activity activity, ExitGameContract.View view) {
        super(activity, view);
    }
}
