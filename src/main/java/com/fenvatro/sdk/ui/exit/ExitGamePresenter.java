/*
 * Presenter for the exit dialog; it adds nothing to PBasePresneter, and the dialog uses it only
 * for onDetached.
 */
package com.fenvatro.sdk.ui.exit;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class ExitGamePresenter extends PBasePresneter<ExitGameContract.View> implements ExitGameContract.Presenter {

    public ExitGamePresenter(Activity activity, ExitGameContract.View view) {
        super(activity, view);
    }
}
