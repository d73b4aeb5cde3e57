/*
 * Pairs the online service view and presenter types, adding nothing beyond the base view and
 * presenter interfaces.
 */
package com.fenvatro.sdk.ui.services.online;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface ServiceOnlineContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }

}
