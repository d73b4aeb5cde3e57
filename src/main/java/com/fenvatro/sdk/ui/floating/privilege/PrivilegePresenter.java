/*
 * Feeds the privilege view. initData hands the VIP level from FawSdkManager to initVipLevel, then
 * reports the VIP button click on the shared thread pool. sendVipClickReport puts a new map from
 * MapFactory into the HttpRequestManager singleton's params field and adds the username. It then
 * sends the map as sdk.vip.clickVipBtn along with an AccountVipQualifyLogger.
 */
package com.fenvatro.sdk.ui.floating.privilege;

import android.app.Activity;

import com.fenvatro.sdk.AccountVipQualifyLogger;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.HttpRequestManager;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.manager.ThreadPoolManager;

public class PrivilegePresenter extends PBasePresneter<PrivilegeContract.View> implements PrivilegeContract.Presenter {

  public PrivilegePresenter(Activity mActivity, PrivilegeContract.View mView) {
    super(mActivity, mView);
  }

  @Override
  public void initData() {
    mView.initVipLevel(FawSdkManager.getInstance().getVipInfo().getVipLevel());
    // The report runs on the pool, so initData returns as soon as the level is passed on, without
    // waiting for the request.
    ThreadPoolManager.getInstance().execute(PrivilegePresenter::sendVipClickReport);
  }

  /**
   * 上报点击会员按钮行为
   * */
  public static void sendVipClickReport() {
    HttpRequestManager instance = HttpRequestManager.getInstance();
    String userName = FawSdkManager.getInstance().userAccount.getUserName();
    instance.params = MapFactory.createMap(instance);
    instance.params.put("username", userName);
    instance.sendRequest("sdk.vip.clickVipBtn", instance.params, new AccountVipQualifyLogger());
  }

}
