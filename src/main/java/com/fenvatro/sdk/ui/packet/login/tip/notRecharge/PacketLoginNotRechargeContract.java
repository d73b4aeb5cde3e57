package com.fenvatro.sdk.ui.packet.login.tip.notRecharge;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * 未充值弹窗(契约接口)
 */
public interface PacketLoginNotRechargeContract {

    // View
    interface View extends IBaseView{}

    // Presenter
    interface Presenter extends IBasePresenter {}

}
