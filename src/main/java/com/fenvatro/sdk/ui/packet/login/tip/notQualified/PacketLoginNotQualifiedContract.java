package com.fenvatro.sdk.ui.packet.login.tip.notQualified;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * 不够资格弹窗(契约接口)
 */
public interface PacketLoginNotQualifiedContract {

    // View
    interface View extends IPBaseView{}

    // Presenter
    interface Presenter extends IPBasePresenter {}

}
