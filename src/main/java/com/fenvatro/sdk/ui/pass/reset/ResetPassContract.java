package com.fenvatro.sdk.ui.pass.reset;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

public interface ResetPassContract {
    interface Presenter extends IBasePresenter {
        void resetPassWord(String username, String token, String mobile, String newPassword, String confirmPwd);
        void resetPassWord(String username, String newPassword, String confirmPwd);
    }

    interface View extends IBaseView {

    }
}
