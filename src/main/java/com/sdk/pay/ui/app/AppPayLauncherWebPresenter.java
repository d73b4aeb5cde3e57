/*
 * Presenter for the app-launch payment page; it only passes the activity and view to the base
 * presenter and adds no behaviour.
 */
package com.sdk.pay.ui.app;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class AppPayLauncherWebPresenter extends PBasePresneter<AppPayLauncherWebContract.View> implements AppPayLauncherWebContract.Presenter {

    public AppPayLauncherWebPresenter(Activity activity, AppPayLauncherWebContract.View view) {
        super(activity, view);
    }
}
