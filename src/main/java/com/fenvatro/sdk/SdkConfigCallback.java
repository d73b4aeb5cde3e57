/*
 * Handles the SDK configuration response. On success it parses the JSON into an SdkConfigInfo held
 * on the shared FawSdkManager and stamps the constructor values onto it. It then configures
 * AliyunPhoneAuth when a key is present, fills a blank name and company from manifest meta-data,
 * and calls onInit. On failure it reports COM_INIT_FAIL with the server message through onResult
 * instead.
 */
package com.fenvatro.sdk;

import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.FawCode;
import com.fenvatro.sdk.models.SdkConfigInfo;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;
import com.sdk.phoneauth.AliyunPhoneAuth;
import com.zennerel.extension.phoneauth.base.common.AuthSDKConfig;
import com.zennerel.extension.treaty.manager.TreatyManager;
import com.zennerel.extension.treaty.models.TreatyType;

/**
 * Sdk配置回调
 */
public final class SdkConfigCallback implements IApiCallback {

    /**
     * 初始化管理器
     */
    public final FawSdkManager initializer;

    /**
     * Written into the parsed config as its app id, replacing whatever the response held.
     */
    public final String channelId;

    /**
     * Written into the parsed config as its app key.
     */
    public final String appVersion;


    public SdkConfigCallback(FawSdkManager fawSdkManager, String channelId, String appVersion) {
        this.initializer = fawSdkManager;
        this.channelId = channelId;
        this.appVersion = appVersion;
    } //SdkConfigCallback

    @Override
    public void onSuccess(String resultMessage) {
        UiManager.getInstance().dismissLoading();
        // The parsed result replaces any earlier config on the manager before every step below
        // reads it.
        final SdkConfigInfo sdkConfigInfo = new Gson().fromJson(resultMessage, SdkConfigInfo.class);
        initializer.sdkConfig = sdkConfigInfo;
        initializer.sdkConfig.setAppId(channelId);
        initializer.sdkConfig.setAppKey(appVersion);
        Logger.debug("initAliYunPhoneAuthConfig");
        // A failure while reading treaty URLs, meta-data or resources is only logged, and
        // initialisation still goes on to onInit.
        try {
            String userTreatyUrl = TreatyManager.getTreatyUrl(initializer.activity, TreatyType.USER_TREATY);
            String userPrivacyUrl = TreatyManager.getTreatyUrl(initializer.activity, TreatyType.USER_PRIVACY);
            String appSecret = MetaDataUtils.loadMetaDataValue(initializer.activity, "aliyunPhoneKey", "");
            // When there is no aliyunPhoneKey meta-data entry (default empty), the phone-auth SDK
            // is not initialised.
            if (TextUtils.isEmpty(appSecret)) {
                Logger.warn("没有配置阿里云key,不启动阿里云手机号一键授权登录");
            } else {
                // Logo visibility comes from the server config, so this must run after the parse.
                // The remaining paths name app resources, and the colours are resolved from the
                // activity.
                AuthSDKConfig config = new AuthSDKConfig.Builder().withChannel(2).withAppSecret(appSecret)
                        .withUserTreatyUrl(userTreatyUrl).withUserPrivacyUrl(userPrivacyUrl)
                        .withLogoVisible(initializer.sdkConfig.isShowSdkLogo())
                        .withLogoPicPath("faw_logo").withDialogBackgroundPath("faw_phone_auth_bg").withLogoWidth(80)
                        .withLogoHeight(30).withLoginButtonBackgroundPath("faw_bg_rc_gradient_theme_30")
                        .withAccountLoginPicPath("faw_pic_login_icon_account")
                        .withPhoneLoginPicPath("faw_pic_login_icon_phone")
                        .withTreatyCheckboxImagePath("faw_selector_treaty")
                        .withNormalTextColor(ResourceHelper.getColor(initializer.activity, "faw_normal_text"))
                        .withThemeColor(ResourceHelper.getColor(initializer.activity, "issue_theme_brown"))
                        .withShowPrivacyAlert(false)
                        .withAgreedPrivacyAlertWithAutoLogin(false).build();
                AliyunPhoneAuth.getInstance().init(initializer.activity.getApplicationContext(), config);
            } //if
        } catch (Exception e) {
            Logger.error(e);
        } //try catch
        CustomerServiceManager.getInstance().init(initializer.activity);
        // Resets the cached flag to false on each successful config load.
        SharedPreferencesUtils.saveCacheData(initializer.activity, "Base5aw", "isShowTimedPacketFloatAnim", false);
        // A null or empty name from the server falls back to the SdkName meta-data, or to the
        // built-in default when that entry is missing. Company below works the same way.
        if (initializer.sdkConfig.getSdkName() == null || TextUtils.isEmpty(initializer.sdkConfig.getSdkName())) {
            initializer.sdkConfig.setSdkName(MetaDataUtils.loadMetaDataValue(initializer.activity, "SdkName", "示例平台"));
        } //if
        if (initializer.sdkConfig.getCompany() == null || TextUtils.isEmpty(initializer.sdkConfig.getCompany())) {
            initializer.sdkConfig.setCompany(MetaDataUtils.loadMetaDataValue(initializer.activity, "Company", "示例工作室"));
        } //if
        Logger.debug("SdkConfigInfo : " + initializer.sdkConfig);
        // Called last so that onInit sees the completed config.
        initializer.onInit();
    } //onSuccess

    @Override
    public void onFailed(String resultMessage) {
        UiManager.getInstance().dismissLoading();
        initializer.onResult(FawCode.COM_INIT_FAIL, resultMessage);
    } //onFailed

} //SdkConfigCallback
