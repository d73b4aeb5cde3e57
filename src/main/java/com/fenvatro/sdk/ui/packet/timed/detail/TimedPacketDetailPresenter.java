/*
 * Loads the granted-reward log for the current timed red packet and drives a five-second
 * auto-close countdown for the detail dialog. loadData reads the packet config and user account
 * from the FawSdkManager singleton and sends one request through the shared HttpRequestManager. It
 * then clears the stored config and starts the timer. The request callback passes the parsed
 * records to the view's showDetailList, and each timer tick calls updateCloseTime. onDetached can
 * be reached from the timer's finish or from the dialog's close button, and it cancels the timer.
 */
package com.fenvatro.sdk.ui.packet.timed.detail;

import android.app.Activity;

import com.fenvatro.sdk.RewardGainLogRequestCallback;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.packet.timed.TimedPacketConfigModel;
import com.fenvatro.sdk.models.packet.timed.TimedPacketDetailModel;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 整点红包(福袋)领取明细Presenter
 */
public class TimedPacketDetailPresenter extends PBasePresneter<TimedPacketDetailContract.View> implements TimedPacketDetailContract.Presenter{

    /**
     * This stays null until loadData runs, which is why onDetached checks for null.
     */
    public CountTimeUtils countTimer;

    public TimedPacketDetailPresenter(Activity activity, TimedPacketDetailContract.View view) {
        super(activity, view);
    }

    @Override
    public void loadData() {
        ArrayList detailList = new ArrayList<TimedPacketDetailModel>();

        TimedPacketConfigModel timedPacketConfig = FawSdkManager.getInstance().timedPacketConfig;
        UserAccount userAccount = FawSdkManager.getInstance().userAccount;
        HttpRequestManager sdkCore = HttpRequestManager.getInstance();
        // timedPacketConfig must be non-null here. This method sets it to null further down, so it
        // only works once per stored config.
        String grantId = timedPacketConfig.getId();
        String userName = userAccount.getUserName();

        // 读取整点红包(福袋)用户领取明细列表
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonData = new JSONObject(response);
                    // The response must hold a "grantList" array. Any parse error is logged,
                    // and an empty list is shown.
                    String grantLogList = jsonData.getString("grantList");
                    List<TimedPacketDetailModel> detailModelList = new Gson().fromJson(grantLogList, new TypeToken<List<TimedPacketDetailModel>>() {}.getType());
                    if(detailModelList != null && !detailModelList.isEmpty()) {
                        detailList.addAll(detailModelList);
                    }
                } catch (Exception e) {
                    Logger.debug("解析整点红包(福袋)用户领取明细列表失败 , " + e);
                }

                // This also runs after a parse failure, with an empty list, which the view
                // ignores.
                mView.showDetailList(detailList);
            }
            @Override
            public void onFailed(String msg) {
                // A failed request only logs. The view keeps its empty list and the countdown
                // still runs.
                Logger.debug("读取整点红包(福袋)用户领取明细列表失败 , "+msg);
            }
        };
        // params is a field on the shared manager, so it is replaced with a fresh map and filled
        // in before sendRequest. The request asks for page 1 with num 20.
        sdkCore.params = MapFactory.createMap(sdkCore);
        sdkCore.params.put("grantId", grantId);
        sdkCore.params.put("username", userName);
        sdkCore.params.put("page", "1");
        sdkCore.params.put("num", "20");
        sdkCore.sendRequest("sdk.welfare.getRewardGainLog", sdkCore.params, new RewardGainLogRequestCallback(callback));

        // 清除整点红包(福袋)配置
        FawSdkManager sdkManager = FawSdkManager.getInstance();
        if(sdkManager.timedPacketConfig != null) {
            Logger.debug("清除整点红包(福袋)配置");
            sdkManager.timedPacketConfig = null;
            // Stores Boolean.FALSE under isShowTimedPacketFloatAnim in the Base5aw cache when the
            // config is dropped.
            SharedPreferencesUtils.saveCacheData(sdkManager.activity, "Base5aw", "isShowTimedPacketFloatAnim", Boolean.FALSE);
        }

        // 开始5秒倒计时关闭弹窗
        countTimer = new CountTimeUtils(
                5000L,
                new ICountDownListener() {
                    @Override
                    public void onTick(long second) {
                        mView.updateCloseTime(second);
                    }
                    @Override
                    public void onFinish() {
                        onDetached();
                    }
                });
        countTimer.start();
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // 停止计时关闭弹窗
        if (countTimer != null && countTimer.isStart()) {
            countTimer.cancel();
        }
    }
}
