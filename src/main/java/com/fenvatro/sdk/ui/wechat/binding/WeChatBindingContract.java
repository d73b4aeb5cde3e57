/*
 * Contract between the WeChat binding dialog and its presenter: the presenter builds the rule text
 * and fetches a binding code, pushing each result back through the view's two setters.
 */
package com.fenvatro.sdk.ui.wechat.binding;

import android.text.SpannableString;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface WeChatBindingContract {

    interface Presenter extends IPBasePresenter {

        void loadRuleText(String rule, String userName);

        void loadWeChatBindingCode();
    }


    interface View extends IPBaseView {

        void initRuleText(SpannableString ruleText);

        void setWeChatBindingCode(String code);
    }
}
