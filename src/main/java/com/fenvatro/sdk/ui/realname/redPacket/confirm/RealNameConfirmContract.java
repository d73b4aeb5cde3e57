/*
 * Empty presenter and view interfaces that type the red-packet confirm dialog and its presenter
 * against each other.
 */
package com.fenvatro.sdk.ui.realname.redPacket.confirm;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface RealNameConfirmContract {

    interface Presenter extends IPBasePresenter {

    }

    interface View extends IPBaseView {

    }
}
