/*
 * Pairs an empty view interface with an empty presenter interface for the dialog below; neither
 * adds members to its base type.
 */
package com.fenvatro.sdk.ui.account.logout;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * 注销协议
 */
public interface AccountLogoutContract {

    interface View extends IPBaseView {
    }

    interface Presenter extends IPBasePresenter {
    }

}
