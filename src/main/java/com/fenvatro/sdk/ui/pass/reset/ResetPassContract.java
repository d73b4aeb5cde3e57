/*
 * Declares the password reset view and presenter pair; the presenter offers one reset taking a
 * token and mobile, and one taking only a username.
 */
package com.fenvatro.sdk.ui.pass.reset;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface ResetPassContract {
    interface Presenter extends IPBasePresenter {
        void resetPassWord(String username, String token, String mobile, String newPassword, String confirmPwd);
        void resetPassWord(String username, String newPassword, String confirmPwd);
    }

    interface View extends IPBaseView {

    }
}
