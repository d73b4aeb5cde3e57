/*
 * Contract for the member-privilege screen: the presenter's initData drives the view, which
 * receives a level to draw and can be told to open the exclusive rebates screen.
 */
package com.fenvatro.sdk.ui.floating.privilege;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * 会员特权页面逻辑接口
 *
 */
public interface PrivilegeContract {

  interface View extends IPBaseView {

    /**
     * 初始化用户会员等级
     * @param vipLevel
     * */
    void initVipLevel(int vipLevel);

    /**
     * 显示专属返利界面
     * */
    void showExclusiveRebates();

  }

  interface Presenter extends IPBasePresenter {

    /**
     * 初始化主页面数据
     *
     * */
    void initData();

  }

}
