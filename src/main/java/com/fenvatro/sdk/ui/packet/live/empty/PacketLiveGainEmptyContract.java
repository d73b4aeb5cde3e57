package com.fenvatro.sdk.ui.packet.live.empty;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Contract for the dialog shown when a claim returns gainState 1. It adds no methods.
 */
public interface PacketLiveGainEmptyContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }
}
