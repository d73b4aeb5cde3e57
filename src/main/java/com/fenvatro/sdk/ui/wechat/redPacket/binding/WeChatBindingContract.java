/*
 * Contract for the binding dialog: the presenter fetches a binding code, and the view receives it
 * through setWeChatBindingCode.
 */
package com.fenvatro.sdk.ui.wechat.redPacket.binding;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface WeChatBindingContract {
    interface View extends IPBaseView {
        void setWeChatBindingCode(String code);
    }

    interface Presenter extends IPBasePresenter {
        void getWeChatBindingCode();
    }
}
