/*
 * Empty view and presenter contracts that tie the red packet online service dialog to its
 * presenter.
 */
package com.fenvatro.sdk.ui.services.online.redPacket;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface RedPacketServiceOnlineContract {
    interface View extends IPBaseView {}

    interface Presenter extends IPBasePresenter {}
}
