package com.fenvatro.sdk.ui.packet.login.tip.notQualified;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * 不够资格弹窗(契约接口)
 */
public interface PacketLoginNotQualifiedContract {

    // View
    interface View extends IBaseView{}

    // Presenter
    interface Presenter extends IBasePresenter {}

}
