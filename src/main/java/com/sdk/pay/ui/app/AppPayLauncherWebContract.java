/*
 * Pairs an empty view interface and an empty presenter interface for the app-launch payment page,
 * adding nothing to the base contracts.
 */
package com.sdk.pay.ui.app;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AppPayLauncherWebContract {
    interface View extends IPBaseView {
    }

    interface Presenter extends IPBasePresenter {
    }
}
