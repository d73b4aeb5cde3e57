package com.fenvatro.sdk.ui.phone.binding;

import com.fenvatro.sdk.models.ui.phone.binding.PhoneBindingConfig;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PhoneBindingContract {

    /**
     * showChildView positions: 0 tip page, 1 phone input page, 2 code input page. Only position 2
     * uses phone; the others pass null.
     */
    interface View extends IPBaseView {

        /**
         * 显示对应子布局
         *
         * @param position 对应位置
         * @param phone    手机号
         */
        void showChildView(int position, String phone);

    }

    /**
     * The presenter switches pages only through showChildView and runs the bind and SMS requests.
     */
    interface Presenter extends IPBasePresenter {

        /**
         * 初始化数据
         *
         * @param config 初始化数据
         */
        void initData(PhoneBindingConfig config);

        /**
         * 绑定手机号
         *
         * @param phone 手机号
         * @param code  验证码
         */
        void bindingPhone(String phone, String code);

        /**
         * 获取短信验证码
         *
         * @param phone 手机号
         */
        void getSmsCode(String phone);

        /**
         * 输入验证码
         *
         * @param phone 手机号
         */
        void showBindingCode(String phone);

        /**
         * 输入手机号
         */
        void showBindingPhone();

        /**
         * 请绑定手机号
         */
        void showBindingPhoneTip();

        /**
         * 不再提示
         */
        void noPromptTip();

    }

}
