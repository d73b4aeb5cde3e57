/*
 * Bridges rewarded-video ads to an ads manager found by reflection and submits ad events through
 * ApiManager, each tagged with a MergeAdvertiseEvent. The constructor reads the manager's static
 * instance once, and init and showRewardedVideoAd both stop early when it is absent.
 * showRewardedVideoAd wraps the caller's listener in a callback that forwards errors, closes and
 * rewards to it. The same callback submits records for load results, opens, clicks and rewards.
 */
package com.zennerel.sdk.plugin;

import android.app.Activity;

import com.zennerel.ads.platform.base.IMergeAdsManager;
import com.zennerel.ads.platform.callbacks.MergeRewardedVideoCallback;
import com.zennerel.ads.platform.models.MergeAdBean;
import com.zennerel.ads.platform.models.MergeAdConfig;
import com.zennerel.ads.platform.models.MergeAdsPlatformInitConfig;
import com.zennerel.extension.common.utils.ReflectionUtils;
import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;
import com.zennerel.sdk.interfaces.plugin.IAdvertise;
import com.zennerel.sdk.manager.ApiManager;
import com.zennerel.sdk.models.MergeAdvertiseEvent;
import com.zennerel.sdk.utils.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 聚合广告插件形式调用
 */
public class PluginAdvertise implements IAdvertise {
    /**
     * Looked up by name at runtime; when the class is absent, construction catches the
     * ClassNotFoundException and the manager stays null.
     */
    private final static String CLASS_NAME_MERGE_ADS_MANAGER = "com.zennerel.ads.platform.MergeAdsManager";
    private static volatile PluginAdvertise instance;
    /**
     * Null when lookup failed or the static field was null at construction; its value is copied
     * once, so a later change to that field is not seen here.
     */
    private IMergeAdsManager mergeAdsManager;

    public PluginAdvertise() {
        try {
            Class<?> clazz = Class.forName(CLASS_NAME_MERGE_ADS_MANAGER);
            this.mergeAdsManager = ReflectionUtils.getClassStaticFiledWithType(clazz, IMergeAdsManager.class, "instance");
            Logger.log("mergeAdsManager : " + mergeAdsManager);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            // Only these three reflection failures are caught, and they go to printStackTrace
            // rather than Logger.
            e.printStackTrace();
        }
    }

    /**
     * Same double-checked lazy singleton as in PluginActivityLifeCycle, with the volatile field
     * guarding publication.
     */
    public static PluginAdvertise getInstance() {
        if (instance == null) {
            synchronized (PluginAdvertise.class) {
                if (instance == null) {
                    instance = new PluginAdvertise();
                }
            }
        }
        return instance;
    }


    @Override
    public void init(Activity activity, MergeAdsPlatformInitConfig config) {
        try {
            // With no manager, init returns after logging and gives the caller no error.
            if (this.mergeAdsManager == null) {
                Logger.log("聚合广告插件不存在");
                return;
            }
            this.mergeAdsManager.init(activity, config);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void showRewardedVideoAd(Activity activity, MergeAdConfig adConfig, String extension, ICpConcernedADListener adListener) {
        try {
            if (this.mergeAdsManager == null) {
                Logger.log("聚合广告插件不存在");
                // Unlike init, a missing manager is reported to the listener with code 404110
                // before returning.
                adListener.onError(404110, "广告插件初始化失败");
                return;
            }

            this.mergeAdsManager.showRewardedVideoAd(activity, adConfig, new MergeRewardedVideoCallback() {

                @Override
                public void onAdFailedToLoad(String adListId, List<MergeAdBean> mergeAdBeanList, int errorCode, String errorMsg) {
                    Logger.log("广告请求全部加载失败 onAdFailedToLoad --> Id : " + adListId + " ,  Code : " + errorCode + " , Message : " + errorMsg + " , List : " + mergeAdBeanList);
                    // The listener hears of the failure before the report is built, so an error
                    // while reporting cannot stop it.
                    adListener.onError(errorCode, errorMsg);

                    //请求失败时上报
                    try {
                        StringBuilder request_id = new StringBuilder();
                        JSONArray msgArray = new JSONArray();
                        // Builds a comma-joined id list and a JSON array of id/msg pairs; for
                        // request ids r1 and r2 the list becomes r1,r2, and the array holds one
                        // object per ad.
                        for (MergeAdBean adBean : mergeAdBeanList) {
                            request_id.append(adBean.getReqId()).append(",");
                            JSONObject dataJson = new JSONObject();
                            dataJson.put("id", adBean.getReqId());
                            dataJson.put("msg", adBean.getMsg());
                            msgArray.put(dataJson);
                        }
                        // Drops the trailing comma, so r1,r2, becomes r1,r2. With an empty list
                        // the substring end is -1, which throws; the catch logs it and nothing is
                        // submitted.
                        request_id = new StringBuilder(request_id.substring(0, request_id.length() - 1));

                        // Failed loads are submitted with the AdLoad event, the same event the
                        // success path uses.
                        ApiManager.getInstance().submitAdvertising(activity, request_id.toString(), msgArray.toString(), MergeAdvertiseEvent.AdLoad);
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }

                @Override
                public void onAdLoaded(String adListId, List<MergeAdBean> mergeAdBeanList) {
                    // A successful load is only submitted; the caller's listener is not told.
                    Logger.log("广告请求数据加载成功 onAdLoaded --> Id : " + adListId + " , List : " + mergeAdBeanList);

                    //异常处理，不影响其它流程
                    try {
                        StringBuilder request_id = new StringBuilder();
                        JSONArray msgArray = new JSONArray();
                        for (MergeAdBean adBean : mergeAdBeanList) {
                            request_id.append(adBean.getReqId()).append(",");
                            JSONObject dataJson = new JSONObject();
                            dataJson.put("id", adBean.getReqId());
                            dataJson.put("msg", adBean.getMsg());
                            msgArray.put(dataJson);
                        }
                        request_id = new StringBuilder(request_id.substring(0, request_id.length() - 1));

                        //广告请求成功上报
                        ApiManager.getInstance().submitAdvertising(activity, request_id.toString(), msgArray.toString(), MergeAdvertiseEvent.AdLoad);
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }

                @Override
                public void onAdOpened(MergeAdBean mergeAdBean) {
                    // The open and click reports sit outside any try, so an exception from
                    // submitAdvertising propagates into the ads manager's callback.
                    Logger.log("onAdOpened --> MergeAdBean : " + mergeAdBean);
                    // 广告上报
                    ApiManager.getInstance().submitAdvertising(activity, mergeAdBean.getReqId(), mergeAdBean.getMsg(), MergeAdvertiseEvent.AdShow);
                }

                @Override
                public void onAdClicked(MergeAdBean mergeAdBean) {
                    Logger.log("onAdClicked --> MergeAdBean : " + mergeAdBean);
                    // 上报
                    ApiManager.getInstance().submitAdvertising(activity, mergeAdBean.getReqId(), mergeAdBean.getMsg(), MergeAdvertiseEvent.AdClicked);
                }

                @Override
                public void onAdClosed(MergeAdBean mergeAdBean) {
                    Logger.log("onAdClosed --> MergeAdBean : " + mergeAdBean);
                    // Closing only reaches the listener; no event is submitted.
                    adListener.onClose();
                }

                @Override
                public void onAdRewarded(MergeAdBean mergeAdBean) {
                    Logger.log("onAdRewarded --> MergeAdBean : " + mergeAdBean);
                    // The extension string passed to showRewardedVideoAd comes back with the
                    // request id, and the listener is told before the AdRewarded report.
                    adListener.onRewarded(mergeAdBean.getReqId(), extension);
                    // 广告奖励上报
                    ApiManager.getInstance().submitAdvertising(activity, mergeAdBean.getReqId(), mergeAdBean.getMsg(), MergeAdvertiseEvent.AdRewarded);
                }

                @Override
                public void onError(MergeAdBean mergeAdBean, int errorCode, String errorMsg) {
                    Logger.log("onError --> MergeAdBean : " + mergeAdBean + " , Code : " + errorCode + " , Message : " + errorMsg);
                    // Per-ad errors are forwarded with the manager's own code and message and are
                    // not submitted.
                    adListener.onError(errorCode, errorMsg);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown synchronously while starting the ad land here; they are
            // logged and the listener is not called.
            Logger.error(e);
        }
    }
}
