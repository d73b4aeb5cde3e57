package com.fenvatro.sdk.ui.packet.login.tip.notRecharge;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * 未充值弹窗(契约接口)
 */
public interface PacketLoginNotRechargeContract {

    // View
    interface View extends IPBaseView{}

    // Presenter
    interface Presenter extends IPBasePresenter {}

}
