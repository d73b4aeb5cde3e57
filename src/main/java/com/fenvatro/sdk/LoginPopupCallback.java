/*
 * Handles the reply to submitting game role info, and both outcomes run on the activity's UI
 * thread. Success notifies the manager, resets the per-uid timed-packet animation flag, updates
 * the customer-service role info and starts loading the activities config. It then reads the popup
 * flags from the reply, caches the coupon and VIP popup settings in the Base5aw preferences and
 * shows at most one dialog.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.FawCode;
import com.fenvatro.sdk.models.extraData.ChannelExtraDataType;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public final class LoginPopupCallback implements IApiCallback {
    public final FawSdkManager sdkManager;
    public final FawUserExtraData userExtraData;
    /**
     * These role details are captured when the info is submitted and passed unchanged to
     * CustomerServiceManager.updateRoleInfo on success.
     */
    public final String serverId;
    public final String roleId;
    public final String roleName;
    public final String roleLevel;
    /**
     * Selects the popup rules: CreateRole allows the opening image, the coupon dialog or the VIP
     * popup, and any other type allows only the VIP popup.
     */
    public final ChannelExtraDataType extraDataType;

    public LoginPopupCallback(FawSdkManager sdkManager, FawUserExtraData userExtraData, String serverId, String roleId, String roleName, String roleLevel, ChannelExtraDataType extraDataType) {
        this.sdkManager = sdkManager;
        this.userExtraData = userExtraData;
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.extraDataType = extraDataType;
    }

    @Override
    public void onFailed(final String resultMsg) {
        sdkManager.activity.runOnUiThread(() -> sdkManager.onResult(FawCode.COM_SUBMIT_GAME_INFO_FAIL, resultMsg));
    }

    @Override
    public void onSuccess(final String content) {
        sdkManager.activity.runOnUiThread(() -> {
            sdkManager.onSubmitGameRoleInfoResult(userExtraData);
            // userAccount is dereferenced without a check, so this path expects a logged-in
            // account.
            String key = "isShowTimedPacketFloatAnim-" + sdkManager.userAccount.getUid();
            SharedPreferencesUtils.saveCacheData(sdkManager.activity, "Base5aw", key, false);
            CustomerServiceManager.getInstance().updateRoleInfo(sdkManager.userAccount.getUid(), serverId, roleId, roleName, roleLevel);
            sdkManager.loadActivitiesConfig();

            // These defaults mean show nothing. If content is not valid JSON, the catch leaves
            // them in place, so the coupon and VIP flags are stored as false with empty image
            // URLs.
            int windowStatus = 0;
            String popImg = "";
            String couponImgUrl = "";
            int lotteryStatus = 0;
            int isNeedShowVipPopDialog = 0;
            String vipPopImgUrl = "";
            try {
                JSONObject jsonObject = new JSONObject(content);
                windowStatus = jsonObject.optInt("windowStatus", 0);
                popImg = jsonObject.optString("popImg", "");
                lotteryStatus = jsonObject.optInt("lotteryStatus", 0);
                couponImgUrl = jsonObject.optString("lotteryImg", "");

                isNeedShowVipPopDialog = jsonObject.optInt("vipPopState", 0);
                vipPopImgUrl = jsonObject.optString("vipPopImg", "");
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            // All four values are stored whichever dialog is chosen below, including when none is.
            SharedPreferencesUtils.saveCacheData(sdkManager.activity,
                    "Base5aw",
                    "isNeedShowCouponApplyDialog",
                    lotteryStatus == 1);
            SharedPreferencesUtils.saveCacheData(sdkManager.activity,
                    "Base5aw",
                    "CouponContentImageUrl",
                    couponImgUrl);

            SharedPreferencesUtils.saveCacheData(sdkManager.activity,
                    "Base5aw",
                    "isNeedShowVipPopDialog",
                    isNeedShowVipPopDialog == 1);
            SharedPreferencesUtils.saveCacheData(sdkManager.activity,
                    "Base5aw",
                    "VipPopContentImageUrl",
                    vipPopImgUrl);

            // For a new role the opening image comes first unless it was already shown for this
            // user name, then the coupon dialog, then the VIP popup. Example: windowStatus 1,
            // already shown, lotteryStatus 0 and vipPopState 1 shows the VIP popup.
            if (extraDataType == ChannelExtraDataType.CreateRole) {
                if (windowStatus == 1) {
                    String alreadyShowOpeningKey = "isAlreadyShowOpening-" + sdkManager.userAccount.getUserName();
                    // This flag is keyed by user name rather than uid, and it is only read here,
                    // never written.
                    boolean isAlreadyShow = SharedPreferencesUtils.loadCacheData(sdkManager.activity, "Base5aw", alreadyShowOpeningKey, false);
                    Logger.debug("isAlreadyShow : " + isAlreadyShow);
                    if (isAlreadyShow) {
                        Logger.debug("已经展示过开局红包");
                        if (lotteryStatus == 1) {
                            UiManager.getInstance().showCouponApply();
                        } else if (isNeedShowVipPopDialog == 1) {
                            UiManager.getInstance().showVipPopImage();
                        }
                    } else {
                        UiManager.getInstance().showOpeningImage(popImg);
                    }
                } else if (lotteryStatus == 1) {
                    UiManager.getInstance().showCouponApply();
                } else if (isNeedShowVipPopDialog == 1) {
                    UiManager.getInstance().showVipPopImage();
                }
            } else {
                if (isNeedShowVipPopDialog == 1) {
                    UiManager.getInstance().showVipPopImage();
                }
            }
        });
    }
}
