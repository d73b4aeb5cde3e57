/*
 * Immutable settings for a phone-number sign-in SDK: the channel, app credentials, treaty and
 * privacy URLs, logo and dialog image paths, colors and the privacy-alert flags. Every value is
 * stored once in a final field by the constructor and read back only through getters. The nested
 * Builder gathers values through chained with-methods, and build() passes them to the constructor
 * in a fixed order. Any value the builder never receives keeps the Java default: 0 for ints, false
 * for booleans and null for strings. The static constants give the sign-in result types and the
 * channel codes.
 */
package com.zennerel.extension.phoneauth.base.common;

/**
 * Has no setters, so a built config can be shared without its values changing; a new setting needs
 * a field, a constructor parameter, a getter and a Builder field plus method, all kept in the same
 * order.
 */
public class AuthSDKConfig {

    /**
     * 登录类型，分别为一键登录、账号登录、取消登录
     */
    public static final int TYPE_SIGN_IN_PHONE_NUMBER = 0; // 一键登录
    public static final int TYPE_SIGN_IN_ACCOUNT = 1; // 账号登陆
    /**
     * Cancel is -1, so it can never collide with the non-negative sign-in types above.
     */
    public static final int TYPE_SIGN_IN_CANCEL = -1; // 取消登陆

    /**
     * 登录渠道，分别为：
     * TENCENT:腾讯
     * ALIYUN:阿里云
     */
    public static final int TENCENT = 1;
    /**
     * Channel codes start at 1, so a channel of 0 (the Builder default when withChannel is never
     * called) matches neither TENCENT nor ALIYUN.
     */
    public static final int ALIYUN = 2;

    /**
     * 渠道
     */
    private final int channel;

    /**
     * AppID
     */
    private final String appId;

    /**
     * AppSecret
     */
    private final String appSecret;

    /**
     * 用户协议
     */
    private final String userTreatyUrl;

    /**
     * 隐私协议
     */
    private final String userPrivacyUrl;

    /**
     * logo是否显示
     */
    private final boolean logoVisible;

    /**
     * logo路径
     */
    private final String logoPicPath;

    /**
     * logo宽度
     */
    private final int logoWidth;

    /**
     * logo高度
     */
    private final int logoHeight;

    /**
     * 弹框背景路径
     */
    private final String dialogBackgroundPath;

    /**
     * 登录按钮背景路径
     */
    private final String loginButtonBackgroundPath;

    /**
     * 账号登录路径
     */
    private final String accountLoginPicPath;

    /**
     * 手机登录路径
     */
    private final String phoneLoginPicPath;

    /**
     * 协议勾选框图标
     */
    private final String treatyCheckboxImagePath;

    /**
     * 普通文本颜色
     */
    private final int normalTextColor;

    /**
     * 主题颜色
     */
    private final int themeColor;

    /**
     * 是否显示隐私提示
     */
    private final boolean showPrivacyAlert;

    /**
     * 是否自动登录
     */
    private final boolean agreedPrivacyAlertWithAutoLogin;

    /**
     * Takes its arguments only by position; many neighbours share a type (for example
     * userTreatyUrl and userPrivacyUrl, or logoWidth and logoHeight), so swapping two of them
     * still compiles and silently stores the wrong values. No argument is checked, and null or 0
     * is stored as given.
     */
    public AuthSDKConfig(int channel, String appId, String appSecret,
                         String userTreatyUrl, String userPrivacyUrl,
                         boolean logoVisible, String logoPicPath, int logoWidth, int logoHeight,
                         String dialogBackgroundPath, String loginButtonBackgroundPath,
                         String accountLoginPicPath, String phoneLoginPicPath, String treatyCheckboxImagePath,
                         int normalTextColor, int themeColor, boolean showPrivacyAlert, boolean agreedPrivacyAlertWithAutoLogin) {
        this.channel = channel;
        this.appId = appId;
        this.appSecret = appSecret;
        this.userTreatyUrl = userTreatyUrl;
        this.userPrivacyUrl = userPrivacyUrl;
        this.logoVisible = logoVisible;
        this.logoPicPath = logoPicPath;
        this.logoWidth = logoWidth;
        this.logoHeight = logoHeight;
        this.dialogBackgroundPath = dialogBackgroundPath;
        this.loginButtonBackgroundPath = loginButtonBackgroundPath;
        this.accountLoginPicPath = accountLoginPicPath;
        this.phoneLoginPicPath = phoneLoginPicPath;
        this.treatyCheckboxImagePath = treatyCheckboxImagePath;
        this.normalTextColor = normalTextColor;
        this.themeColor = themeColor;
        this.showPrivacyAlert = showPrivacyAlert;
        this.agreedPrivacyAlertWithAutoLogin = agreedPrivacyAlertWithAutoLogin;
    }

    /**
     * Not checked against TENCENT or ALIYUN, so any int the caller passed comes back unchanged.
     */
    public int getChannel() {
        return channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getUserTreatyUrl() {
        return userTreatyUrl;
    }

    public String getUserPrivacyUrl() {
        return userPrivacyUrl;
    }

    public boolean isLogoVisible() {
        return logoVisible;
    }

    public String getLogoPicPath() {
        return logoPicPath;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public String getDialogBackgroundPath() {
        return dialogBackgroundPath;
    }

    public String getLoginButtonBackgroundPath() {
        return loginButtonBackgroundPath;
    }

    public String getAccountLoginPicPath() {
        return accountLoginPicPath;
    }

    public String getPhoneLoginPicPath() {
        return phoneLoginPicPath;
    }

    public String getTreatyCheckboxImagePath() {
        return treatyCheckboxImagePath;
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public boolean isShowPrivacyAlert() {
        return showPrivacyAlert;
    }

    public boolean isAgreedPrivacyAlertWithAutoLogin() {
        return agreedPrivacyAlertWithAutoLogin;
    }

    /**
     * 构建器
     */
    public static class Builder {
        /**
         * Each field starts at its Java default and keeps it until the matching with-method is
         * called; build() copies these values without checking them.
         */
        private int nestedChannel;
        private String nestedAppId;
        private String nestedAppSecret;
        private String nestedUserTreatyUrl;
        private String nestedUserPrivacyUrl;
        private boolean nestedLogoVisible;
        private String nestedLogoPicPath;
        private int nestedLogoWidth;
        private int nestedLogoHeight;
        private String nestedDialogBackgroundPath;
        private String nestedLoginButtonBackgroundPath;
        private String nestedAccountLoginPicPath;
        private String nestedPhoneLoginPicPath;
        private String nestedTreatyCheckboxImagePath;
        private int nestedNormalTextColor;
        private int nestedThemeColor;
        private boolean nestedShowPrivacyAlert;
        private boolean nestedAgreedPrivacyAlertWithAutoLogin;

        /**
         * Each with-method overwrites the earlier value, so calling one twice keeps the last
         * value; returning this lets calls chain, e.g. new
         * Builder().withChannel(ALIYUN).withAppId(id).build().
         */
        public Builder withChannel(final int nestedChannel) {
            this.nestedChannel = nestedChannel;
            return this;
        }

        public Builder withAppId(final String nestedAppId) {
            this.nestedAppId = nestedAppId;
            return this;
        }

        public Builder withAppSecret(final String nestedAppSecret) {
            this.nestedAppSecret = nestedAppSecret;
            return this;
        }

        public Builder withUserTreatyUrl(final String nestedUserTreatyUrl) {
            this.nestedUserTreatyUrl = nestedUserTreatyUrl;
            return this;
        }

        public Builder withUserPrivacyUrl(final String nestedUserPrivacyUrl) {
            this.nestedUserPrivacyUrl = nestedUserPrivacyUrl;
            return this;
        }

        public Builder withLogoVisible(final boolean nestedLogoVisible) {
            this.nestedLogoVisible = nestedLogoVisible;
            return this;
        }

        public Builder withLogoPicPath(final String nestedLogoPicPath) {
            this.nestedLogoPicPath = nestedLogoPicPath;
            return this;
        }

        public Builder withLogoWidth(final int nestedLogoWidth) {
            this.nestedLogoWidth = nestedLogoWidth;
            return this;
        }

        public Builder withLogoHeight(final int nestedLogoHeight) {
            this.nestedLogoHeight = nestedLogoHeight;
            return this;
        }

        public Builder withDialogBackgroundPath(final String nestedDialogBackgroundPath) {
            this.nestedDialogBackgroundPath = nestedDialogBackgroundPath;
            return this;
        }

        public Builder withLoginButtonBackgroundPath(final String nestedLoginButtonBackgroundPath) {
            this.nestedLoginButtonBackgroundPath = nestedLoginButtonBackgroundPath;
            return this;
        }

        public Builder withAccountLoginPicPath(final String nestedAccountLoginPicPath) {
            this.nestedAccountLoginPicPath = nestedAccountLoginPicPath;
            return this;
        }

        public Builder withPhoneLoginPicPath(final String nestedPhoneLoginPicPath) {
            this.nestedPhoneLoginPicPath = nestedPhoneLoginPicPath;
            return this;
        }

        public Builder withTreatyCheckboxImagePath(final String nestedTreatyCheckboxImagePath) {
            this.nestedTreatyCheckboxImagePath = nestedTreatyCheckboxImagePath;
            return this;
        }

        public Builder withNormalTextColor(final int nestedNormalTextColor) {
            this.nestedNormalTextColor = nestedNormalTextColor;
            return this;
        }

        public Builder withThemeColor(final int nestedThemeColor) {
            this.nestedThemeColor = nestedThemeColor;
            return this;
        }

        public Builder withShowPrivacyAlert(final boolean nestedShowPrivacyAlert) {
            this.nestedShowPrivacyAlert = nestedShowPrivacyAlert;
            return this;
        }

        public Builder withAgreedPrivacyAlertWithAutoLogin(final boolean nestedAgreedPrivacyAlertWithAutoLogin) {
            this.nestedAgreedPrivacyAlertWithAutoLogin = nestedAgreedPrivacyAlertWithAutoLogin;
            return this;
        }

        /**
         * Can be called again after more with-calls; each call makes a new config from the
         * builder's current values, and configs built earlier keep their own copies in final
         * fields.
         */
        public AuthSDKConfig build() {
            return new AuthSDKConfig(
                    nestedChannel, nestedAppId, nestedAppSecret,
                    nestedUserTreatyUrl, nestedUserPrivacyUrl,
                    nestedLogoVisible, nestedLogoPicPath, nestedLogoWidth, nestedLogoHeight,
                    nestedDialogBackgroundPath, nestedLoginButtonBackgroundPath,
                    nestedAccountLoginPicPath, nestedPhoneLoginPicPath, nestedTreatyCheckboxImagePath,
                    nestedNormalTextColor, nestedThemeColor,
                    nestedShowPrivacyAlert, nestedAgreedPrivacyAlertWithAutoLogin);
        }
    }


}
