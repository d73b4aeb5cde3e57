/*
 * Declares an empty view and presenter pair for the red packet detail dialog.
 */
package com.fenvatro.sdk.ui.packet.detail;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PacketDetailContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
