/*
 * Declares the phone-binding view, which swaps among child screens by position. Its presenter
 * parses the start options, switches those screens, records the no-prompt choice, sends an SMS
 * code and binds the phone.
 */
package com.fenvatro.sdk.ui.phone.binding.normal;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface BindingPhoneContract {

    public interface View extends IPBaseView{

        void showChildView(int position,String phone);
    }

    public interface Presenter extends IPBasePresenter{

        void initData(String extension);

        void showBindingPhoneTip();

        void showBindingPhone();

        void showBindingCode(String phone);

        void noPromptTip();

        void getSmsCode(String phone);

        void bindingPhone(String phone,String code);

    }
}
