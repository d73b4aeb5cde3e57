/*
 * Empty view and presenter contracts that tie the normal-mode online service dialog to its
 * presenter.
 */
package com.fenvatro.sdk.ui.services.online.normal;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface ServiceOnlineContract {
    interface View extends IPBaseView {}

    interface Presenter extends IPBasePresenter {}
}
