package com.fenvatro.sdk.ui.realname.confirm;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * 红包提现 实名认证信息确认
 *
 */
public interface RealNameConfirmContract {
    /**
     * Both sides of the withdrawal real-name confirmation add nothing beyond the base contracts.
     */
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }
}
