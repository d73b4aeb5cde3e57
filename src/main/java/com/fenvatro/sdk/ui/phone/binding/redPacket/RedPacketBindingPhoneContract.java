/*
 * Pairs the red-packet phone-binding dialog with its presenter: the presenter decides which step
 * to show and the view swaps child frames.
 */
package com.fenvatro.sdk.ui.phone.binding.redPacket;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface RedPacketBindingPhoneContract {

    interface View extends IPBaseView {

        /**
         * type selects the child frame: 1 for number entry, 2 for code entry with phone.
         */
        void showChildView(int type, String phone);
    }

    interface Presenter extends IPBasePresenter {

        void initData(String extension);

        void showBindingPhone();

        void showBindingCode(String phone);

        void noPromptTip();

        void getSmsCode(String phone);

        void bindingPhone(String phone, String code);
    }
}
