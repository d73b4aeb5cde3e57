package com.fenvatro.sdk.ui.floating.normal.main;

import com.fenvatro.sdk.models.account.VipInfo;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

public interface NormalFloatingContract {

    interface View extends IBaseView {

        /**
         * May be called from any thread; the dialog posts the update to the UI thread itself.
         */
        void initVipLevel(VipInfo vipInfo);
    }

    interface Presenter extends IBasePresenter {

        void initData();
    }
}
