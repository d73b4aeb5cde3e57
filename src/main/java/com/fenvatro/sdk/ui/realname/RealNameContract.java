/*
 * Pairs the real-name dialog with its presenter: the view swaps between numbered child frames, and
 * the presenter loads the config, submits the name and ID, confirms the prompt or opens the input
 * frame.
 */
package com.fenvatro.sdk.ui.realname;

import com.fenvatro.sdk.models.ui.realname.RealNameConfig;
import com.fenvatro.sdk.ui.realname.frame.RealNameRootFrame;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface RealNameContract {

    interface View extends IPBaseView {

        void showChildView(int type);
    }

    interface Presenter extends IPBasePresenter {

        void initData(RealNameConfig config);

        void confirmRealNameInfo();

        void realName(RealNameRootFrame frame, String realName, String idCard);

        void showRealName();

    }
}
