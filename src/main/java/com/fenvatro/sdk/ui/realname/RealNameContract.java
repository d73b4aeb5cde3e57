package com.fenvatro.sdk.ui.realname;

import com.fenvatro.sdk.models.ui.realname.RealNameConfig;
import com.fenvatro.sdk.ui.realname.frame.RealNameRootFrame;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

public interface RealNameContract {

    interface View extends IBaseView {

        /**
         * type 0 shows the tip frame, 1 the real-name input and 2 the already-verified frame.
         */
        void showChildView(int type);
    }

    interface Presenter extends IBasePresenter {

        void initData(RealNameConfig config);

        void confirmRealNameInfo();

        void realName(RealNameRootFrame frame, String realName, String idCard);

        void showRealName();

    }
}
