/*
 * Declares the view and presenter for the red-packet floating reset-password page. The presenter
 * takes a username and the two typed passwords.
 */
package com.fenvatro.sdk.ui.pass.reset.redPacket;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * 红包版 浮层重置密码页
 */
public interface RedPacketResetPassContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

        void resetPassWord(String username, String password, String repeatPass);

    }

}
