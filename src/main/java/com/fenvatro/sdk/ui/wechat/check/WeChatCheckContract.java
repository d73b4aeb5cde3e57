/*
 * Declares the empty View and Presenter interfaces through which WeChatCheckDialog and
 * WeChatCheckPresenter are typed against the base UI contracts.
 */
package com.fenvatro.sdk.ui.wechat.check;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface WeChatCheckContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }

}
