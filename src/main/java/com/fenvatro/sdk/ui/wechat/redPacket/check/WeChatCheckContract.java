/*
 * Pairs empty view and presenter interfaces for the WeChat check dialog, adding nothing to their
 * bases.
 */
package com.fenvatro.sdk.ui.wechat.redPacket.check;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface WeChatCheckContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
