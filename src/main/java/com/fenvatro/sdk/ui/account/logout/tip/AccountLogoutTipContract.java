/*
 * Pairs an empty view interface with an empty presenter interface for the tip dialog below;
 * neither adds members to its base type.
 */
package com.fenvatro.sdk.ui.account.logout.tip;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * 注销提示
 */
public interface AccountLogoutTipContract {

    interface View extends IPBaseView {}

    interface Presenter extends IPBasePresenter {}

}
