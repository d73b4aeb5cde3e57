// Stand-in for the Aliyun number auth page UI config: the builder accepts every setting the
// project makes and keeps none (no auth page is ever shown).
package com.mobile.auth.gatewayauth;

import android.widget.ImageView;

public class AuthUIConfig {

    public static class Builder {

        /**
         * The config built here holds nothing, while the real builder's result describes the auth
         * page.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig();
        }

        public Builder setAppPrivacyColor(int v1, int v2) { return this; }
        public Builder setAppPrivacyOne(String v1, String v2) { return this; }
        public Builder setAppPrivacyTwo(String v1, String v2) { return this; }
        public Builder setAuthPageActIn(String v1, String v2) { return this; }
        public Builder setAuthPageActOut(String v1, String v2) { return this; }
        public Builder setCheckboxHidden(boolean v) { return this; }
        public Builder setCheckedImgPath(String v) { return this; }
        public Builder setDialogBottom(boolean v) { return this; }
        public Builder setDialogHeight(int v) { return this; }
        public Builder setDialogWidth(int v) { return this; }
        public Builder setLogBtnBackgroundPath(String v) { return this; }
        public Builder setLogBtnHeight(int v) { return this; }
        public Builder setLogBtnMarginLeftAndRight(int v) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setLogBtnText(String v) { return this; }
        public Builder setLogBtnTextColor(int v) { return this; }
        public Builder setLogBtnTextSizeDp(int v) { return this; }
        public Builder setLogBtnToastHidden(boolean v) { return this; }
        public Builder setLogBtnWidth(int v) { return this; }
        public Builder setLogoHeight(int v) { return this; }
        public Builder setLogoHidden(boolean v) { return this; }
        public Builder setLogoImgPath(String v) { return this; }
        public Builder setLogoOffsetY(int v) { return this; }
        public Builder setLogoScaleType(ImageView.ScaleType v) { return this; }
        public Builder setLogoWidth(int v) { return this; }
        public Builder setNavColor(int v) { return this; }
        public Builder setNavReturnHidden(boolean v) { return this; }
        public Builder setNavText(String v) { return this; }
        public Builder setNavTextColor(int v) { return this; }
        public Builder setNavTextSizeDp(int v) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setNumberColor(int v) { return this; }
        public Builder setNumberLayoutGravity(int v) { return this; }
        public Builder setNumberSizeDp(int v) { return this; }
        public Builder setPageBackgroundPath(String v) { return this; }
        public Builder setPrivacyAlertAlignment(int v) { return this; }
        public Builder setPrivacyAlertBtnBackgroundImgPath(String v) { return this; }
        public Builder setPrivacyAlertBtnHeigth(int v) { return this; }
        public Builder setPrivacyAlertBtnTextColor(int v) { return this; }
        public Builder setPrivacyAlertBtnTextSize(int v) { return this; }
        public Builder setPrivacyAlertBtnWidth(int v) { return this; }
        public Builder setPrivacyAlertCloseImgHeight(int v) { return this; }
        public Builder setPrivacyAlertCloseImgWidth(int v) { return this; }
        public Builder setPrivacyAlertContentBaseColor(int v) { return this; }
        public Builder setPrivacyAlertContentColor(int v) { return this; }
        public Builder setPrivacyAlertContentHorizontalMargin(int v) { return this; }
        public Builder setPrivacyAlertContentTextSize(int v) { return this; }
        public Builder setPrivacyAlertCornerRadiusArray(int[] v) { return this; }
        public Builder setPrivacyAlertHeight(int v) { return this; }
        public Builder setPrivacyAlertIsNeedAutoLogin(boolean v) { return this; }
        public Builder setPrivacyAlertIsNeedShow(boolean v) { return this; }
        public Builder setPrivacyAlertTitleContent(String v) { return this; }
        public Builder setPrivacyAlertWidth(int v) { return this; }
        public Builder setPrivacyOffsetY(int v) { return this; }
        public Builder setPrivacyState(boolean v) { return this; }
        public Builder setScreenOrientation(int v) { return this; }
        public Builder setSloganHidden(boolean v) { return this; }
        public Builder setSloganOffsetY(int v) { return this; }
        public Builder setSloganTextColor(int v) { return this; }
        public Builder setSloganTextSizeDp(int v) { return this; }
        public Builder setStatusBarHidden(boolean v) { return this; }
        public Builder setSwitchAccHidden(boolean v) { return this; }
        public Builder setTapPrivacyAlertMaskCloseAlert(boolean v) { return this; }
        public Builder setVendorPrivacyPrefix(String v) { return this; }
        public Builder setVendorPrivacySuffix(String v) { return this; }
        public Builder setWebNavColor(int v) { return this; }
    }
}
