/*
 * Declares empty view and presenter interfaces for the not-reach-target dialog, adding nothing
 * beyond the base interfaces.
 */
package com.fenvatro.sdk.ui.packet.exchange.notReachTarget;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PacketExchangeNotReachTargetContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
