package com.fenvatro.sdk.ui.wechat.binding;

import android.text.SpannableString;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * MVP contract for the WeChat binding dialog. The presenter builds the rule text and fetches a
 * binding code, and the view shows both.
 */
public interface WeChatBindingContract {

    interface Presenter extends IBasePresenter {

        void loadRuleText(String rule, String userName);

        void loadWeChatBindingCode();
    }


    interface View extends IBaseView {

        void initRuleText(SpannableString ruleText);

        void setWeChatBindingCode(String code);
    }
}
