/*
 * Contract for the main floating menu: the presenter's initData starts the data load, and the
 * view's initVipLevel renders a VipInfo.
 */
package com.fenvatro.sdk.ui.floating.normal.main;

import com.fenvatro.sdk.models.account.VipInfo;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface NormalFloatingContract {

    interface View extends IPBaseView {

        void initVipLevel(VipInfo vipInfo);
    }

    interface Presenter extends IPBasePresenter {

        void initData();
    }
}
