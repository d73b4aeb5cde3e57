/*
 * Pairs an empty View and Presenter contract for the real-name confirm dialog, adding nothing to
 * the base interfaces.
 */
package com.fenvatro.sdk.ui.realname.confirm;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * 红包提现 实名认证信息确认
 *
 */
public interface RealNameConfirmContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
