/*
 * Declares the view and presenter pair for resetting a password after phone verification. The view
 * needs only the base view calls, and the presenter takes the reset request.
 */
package com.fenvatro.sdk.ui.pass.reset.normal;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * 重置密码页-手机重置密码
 */
public interface ResetPassContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

        void resetPassWordByMobile(String username, String token,String phone, String password, String repeatPass);

    }

}
