package com.fenvatro.sdk.ui.wechat.check;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * MVP contract for the WeChat check dialog; neither side adds members beyond the base interfaces.
 */
public interface WeChatCheckContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }

}
