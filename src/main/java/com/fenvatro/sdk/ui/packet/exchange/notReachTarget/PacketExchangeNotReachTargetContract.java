package com.fenvatro.sdk.ui.packet.exchange.notReachTarget;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Contract for the not-reach-target dialog. Neither side adds methods to the base interfaces.
 */
public interface PacketExchangeNotReachTargetContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }
}
