/*
 * Declares empty view and presenter types for the VIP auth screen, extending only the base
 * interfaces.
 */
package com.fenvatro.sdk.ui.services.vip;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface VipAuthContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }

}
