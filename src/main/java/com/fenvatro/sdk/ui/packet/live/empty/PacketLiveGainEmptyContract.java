/*
 * Declares empty view and presenter interfaces for the empty-gain dialog of a live red packet,
 * adding nothing to the base interfaces.
 */
package com.fenvatro.sdk.ui.packet.live.empty;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PacketLiveGainEmptyContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
