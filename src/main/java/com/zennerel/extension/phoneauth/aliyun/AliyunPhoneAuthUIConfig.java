/*
 * Configures the one-tap phone-number login page that the gateway auth SDK's PhoneNumberAuthHelper
 * shows as a centred dialog. configAuthPage first clears custom views registered by earlier calls
 * and measures the screen in dp for the current orientation. It then registers an inflated XML
 * layout whose two sign-in tiles report a chosen mode through a callback. Last, it builds one of
 * two AuthUIConfig variants, with or without a logo, and hands it to the helper. setAuthSDKConfig
 * must be called before configAuthPage, because the layout delegate and both builder methods read
 * mAuthSDKConfig without a null check.
 */
package com.zennerel.extension.phoneauth.aliyun;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.phoneauth.base.common.AuthSDKConfig;
import com.zennerel.extension.phoneauth.base.interfaces.ActionCallback;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/**
 * Holds the activity, the auth helper, the page settings and the latest switch callback.
 * mScreenWidthDp and mScreenHeightDp stay 0 until the first configAuthPage call, and each later
 * call rewrites them.
 */
public class AliyunPhoneAuthUIConfig {

    // 当前App屏幕宽度，单位：dp
    public int mScreenWidthDp = 0;

    // 当前App屏幕高度，单位：dp
    public int mScreenHeightDp = 0;

    // 当前Activity
    private final Activity mActivity;

    // SDK初始化类
    private final PhoneNumberAuthHelper mAuthHelper;

    // 授权页配置
    private AuthSDKConfig mAuthSDKConfig;

    /**
     * Only the reference is stored. The layout delegate reads the field when onViewCreated runs,
     * so it sees whatever config was set last by then.
     */
    public void setAuthSDKConfig(AuthSDKConfig authSDKConfig) {
        mAuthSDKConfig = authSDKConfig;
    }

    /**
     * The activity is used for resource lookup, for its requested orientation and for display
     * metrics.
     */
    public AliyunPhoneAuthUIConfig(Activity mActivity, PhoneNumberAuthHelper mAuthHelper) {
        this.mActivity = mActivity;
        this.mAuthHelper = mAuthHelper;
    }

    /**
     * Returns an ActivityInfo SCREEN_ORIENTATION_* value. That value drives both the screen-size
     * swap and the dialog's setScreenOrientation, so the auth page follows the host activity's
     * orientation.
     */
    private int getAuthPageOrientation() {
        return mActivity.getRequestedOrientation();
    }

    /**
     * Kept in a field rather than captured, so the click listeners read whatever callback the most
     * recent configAuthPage call stored.
     */
    private ActionCallback<Integer> switchSignInCallback;

    /**
     * 配置授权页面 {@link AuthUIConfig}
     */
    public void configAuthPage(ActionCallback<Integer> callback) {
        switchSignInCallback = callback;

        // Both kinds of custom view registration are cleared, so each call starts without any
        // custom view registered by an earlier call before adding its own layout.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        // 获取授权页当前方向
        int authPageOrientation = getAuthPageOrientation();
        // Must run before the dp values below are used, since it refreshes mScreenWidthDp and
        // mScreenHeightDp for this orientation.
        updateScreenSize(authPageOrientation);

        // navigation高度
        int navigationBarHeight = 50;

        // 授权页的宽
        int authPageWidth = (int) (mScreenWidthDp * 0.80f);
        // 授权页的高
        int authPageHeight = ((int) (mScreenHeightDp * 0.65f)) - navigationBarHeight;
        // SPACE_SIZE is the base vertical unit in dp. With a logo it gives a switch-row margin of
        // 240, a number offset of 45, a button offset of 90 and a privacy offset of 150. Without a
        // logo these become 180, 0, 39 and 96.
        final int SPACE_SIZE = 30;

        // 切换登录方式
        mAuthHelper.expandAuthPageCheckedScope(true);
        // The custom layout's views are wired in onViewCreated, which receives the inflated root
        // view.
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
            .setLayout(ResourceHelper.getLayoutId(mActivity, "merge_aliyun_auth_other_view"), new AbstractPnsViewDelegate() {
                @Override
                public void onViewCreated(View view) {
                    // View IDs are resolved by name at runtime through ResourceHelper, so the
                    // layout must define container_other, rv_phone_sign_in, rv_account_sign_in,
                    // iv_phone_sign_in and iv_account_sign_in.
                    View otherContainerView = view.findViewById(ResourceHelper.getViewId(mActivity,"container_other"));

                    View phoneSignInView = view.findViewById(ResourceHelper.getViewId(mActivity,"rv_phone_sign_in"));
                    View accountSignInView = view.findViewById(ResourceHelper.getViewId(mActivity,"rv_account_sign_in"));

                    ImageView phoneSignInImageView = view.findViewById(ResourceHelper.getViewId(mActivity,"iv_phone_sign_in"));
                    // The drawable is looked up by the resource name held in the page config, and
                    // the account tile below does the same.
                    phoneSignInImageView.setImageResource(ResourceHelper.getDrawableId(mActivity, mAuthSDKConfig.getPhoneLoginPicPath()));

                    ImageView accountSignInImageView = view.findViewById(ResourceHelper.getViewId(mActivity,"iv_account_sign_in"));
                    accountSignInImageView.setImageResource(ResourceHelper.getDrawableId(mActivity, mAuthSDKConfig.getAccountLoginPicPath()));

                    // The cast requires container_other's parent to be a FrameLayout. The margin
                    // is then changed on the existing params object in place.
                    FrameLayout.LayoutParams signInSwitchLayoutParams = (FrameLayout.LayoutParams) otherContainerView.getLayoutParams();
                    // The switch row must sit below the dialog's own content, which is taller with
                    // a logo. That gives 30 × 8 = 240dp with a logo and 30 × 6 = 180dp without.
                    signInSwitchLayoutParams.topMargin = DimensionsUtils.dp2px(mAuthSDKConfig.isLogoVisible() ? SPACE_SIZE * 8 : SPACE_SIZE * 6);

                    // A tap on the phone tile reports mode 0 to the callback.
                    phoneSignInView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null callback passed to configAuthPage turns taps into no-ops
                            // instead of throwing.
                            if (switchSignInCallback == null) {
                                return;
                            }
                            switchSignInCallback.onComplete(0);
                        }
                    });
                    // A tap on the account tile reports mode 1. The null check below works the
                    // same way as for the phone tile.
                    accountSignInView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (switchSignInCallback == null) {
                                return;
                            }
                            switchSignInCallback.onComplete(1);
                        }
                    });
                }
            }).build());

        // The dialog width is fixed at 320dp and only the height depends on the logo. Each variant
        // sets the privacy alert to half the dialog height, which is 170dp with a logo and 145dp
        // without.
        final int dialogWidth = 320;
        final int dialogHeight;
        // 调整授权页UI
        final AuthUIConfig config;
        // The two builders differ only in logo visibility, number offset, button offset and width,
        // and privacy offset, so layout changes shared by both must be made in both.
        if(mAuthSDKConfig.isLogoVisible()) {
            dialogHeight = 340;
            config = getUIConfigWithLogo(dialogWidth, dialogHeight,authPageOrientation,SPACE_SIZE);
        } else {
            dialogHeight = 290;
            config = getUIConfigWithNoLogo(dialogWidth, dialogHeight, authPageOrientation,SPACE_SIZE);
        }

        // The UI config is applied after the XML layout has been registered, completing the page
        // setup for the next time the helper shows it.
        mAuthHelper.setAuthUIConfig(config);
    }

    /**
     * Without a logo, the number field sits at offset 0, the button 39dp below it at 256dp wide
     * (320 × 0.8) and the privacy line at 96dp. The privacy box starts unchecked. When the privacy
     * alert is enabled, the button's toast is hidden because the alert takes its place. Both enter
     * and exit animations use the same in_activity/out_activity pair.
     */
    private AuthUIConfig getUIConfigWithNoLogo(int dialogWidth, int dialogHeight, int authPageOrientation, int spaceSize) {
        return new AuthUIConfig.Builder()
            .setStatusBarHidden(true)
            .setPageBackgroundPath(mAuthSDKConfig.getDialogBackgroundPath())
            .setNavColor(0)
            .setNavText("本机号码登录")
            .setNavTextSizeDp(17)
            .setNavTextColor(mAuthSDKConfig.getNormalTextColor())
            .setWebNavColor(mAuthSDKConfig.getThemeColor())
            .setNavReturnHidden(true)
            .setLogoWidth(mAuthSDKConfig.getLogoWidth())
            .setLogoHeight(mAuthSDKConfig.getLogoHeight())
            .setLogoScaleType(ImageView.ScaleType.FIT_CENTER)
            .setLogoOffsetY(0)
            .setLogoHidden(true)
            .setLogoImgPath(mAuthSDKConfig.getLogoPicPath())
            .setNumFieldOffsetY(0)
            .setNumberLayoutGravity(Gravity.CENTER)
            .setNumberSizeDp(22)
            .setNumberColor(mAuthSDKConfig.getNormalTextColor())
            .setSloganHidden(true)
            .setSloganOffsetY((int) (spaceSize * 1f))
            .setSloganTextColor(mAuthSDKConfig.getThemeColor())
            .setSloganTextSizeDp(14)
            .setLogBtnOffsetY((int) (spaceSize * 1.3f))
            .setLogBtnWidth((int) (dialogWidth * 0.8f))
            .setLogBtnMarginLeftAndRight(15)
            .setLogBtnHeight(40)
            .setLogBtnText("手机号一键登录")
            .setLogBtnTextSizeDp(16)
            .setLogBtnToastHidden(mAuthSDKConfig.isShowPrivacyAlert())
            .setLogBtnBackgroundPath(mAuthSDKConfig.getLoginButtonBackgroundPath())
            .setLogBtnTextColor(Color.WHITE)
            .setSwitchAccHidden(true)
            .setPrivacyOffsetY((int) (spaceSize * 3.2f))
            .setAppPrivacyOne("《用户协议》", mAuthSDKConfig.getUserTreatyUrl())
            .setAppPrivacyTwo("《隐私协议》", mAuthSDKConfig.getUserPrivacyUrl())
            .setAppPrivacyColor(mAuthSDKConfig.getNormalTextColor(), mAuthSDKConfig.getThemeColor())
            .setPrivacyState(false)
            .setCheckedImgPath(mAuthSDKConfig.getTreatyCheckboxImagePath())
            .setCheckboxHidden(false)
            .setDialogBottom(false)
            .setPrivacyAlertIsNeedShow(mAuthSDKConfig.isShowPrivacyAlert())
            .setPrivacyAlertIsNeedAutoLogin(mAuthSDKConfig.isAgreedPrivacyAlertWithAutoLogin())
            .setTapPrivacyAlertMaskCloseAlert(false)
            .setPrivacyAlertWidth(dialogWidth)
            .setPrivacyAlertHeight(dialogHeight / 2)
            .setPrivacyAlertAlignment(Gravity.CENTER)
            .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10})
            .setPrivacyAlertTitleContent("温馨提示")
            .setPrivacyAlertCloseImgWidth(10)
            .setPrivacyAlertCloseImgHeight(10)
            .setPrivacyAlertContentTextSize(12)
            .setPrivacyAlertContentColor(mAuthSDKConfig.getThemeColor())
            .setPrivacyAlertContentBaseColor(mAuthSDKConfig.getNormalTextColor())
            .setPrivacyAlertContentHorizontalMargin(20)
            .setPrivacyAlertBtnBackgroundImgPath(mAuthSDKConfig.getLoginButtonBackgroundPath())
            .setPrivacyAlertBtnWidth(120)
            .setPrivacyAlertBtnHeigth(40)
            .setPrivacyAlertBtnTextColor(Color.WHITE)
            .setPrivacyAlertBtnTextSize(14)
            .setAuthPageActIn("in_activity", "out_activity")
            .setAuthPageActOut("in_activity", "out_activity")
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setDialogWidth(dialogWidth)
            .setDialogHeight(dialogHeight)
            .setScreenOrientation(authPageOrientation)
            .create();
    }

    /**
     * With a logo shown at the configured size, the number field moves to 45dp, the button to 90dp
     * at 272dp wide (320 × 0.85) and the privacy line to 150dp. The switch row's 240dp margin set
     * earlier leaves room for this taller stack.
     */
    private AuthUIConfig getUIConfigWithLogo(int dialogWidth, int dialogHeight, int authPageOrientation, int spaceSize) {
        return new AuthUIConfig.Builder()
            .setStatusBarHidden(true)
            .setPageBackgroundPath(mAuthSDKConfig.getDialogBackgroundPath())
            .setNavColor(0)
            .setNavText("本机号码登录")
            .setNavTextSizeDp(17)
            .setNavTextColor(mAuthSDKConfig.getNormalTextColor())
            .setWebNavColor(mAuthSDKConfig.getThemeColor())
            .setNavReturnHidden(true)
            .setLogoWidth(mAuthSDKConfig.getLogoWidth())
            .setLogoHeight(mAuthSDKConfig.getLogoHeight())
            .setLogoScaleType(ImageView.ScaleType.FIT_CENTER)
            .setLogoOffsetY(0)
            .setLogoHidden(false)
            .setLogoImgPath(mAuthSDKConfig.getLogoPicPath())
            .setNumFieldOffsetY((int) (spaceSize * 1.5f))
            .setNumberLayoutGravity(Gravity.CENTER)
            .setNumberSizeDp(22)
            .setNumberColor(mAuthSDKConfig.getNormalTextColor())
            .setSloganHidden(true)
            .setSloganOffsetY((int) (spaceSize * 1f))
            .setSloganTextColor(mAuthSDKConfig.getThemeColor())
            .setSloganTextSizeDp(14)
            .setLogBtnOffsetY((int) (spaceSize * 3f))
            .setLogBtnWidth((int) (dialogWidth * 0.85f))
            .setLogBtnMarginLeftAndRight(15)
            .setLogBtnHeight(40)
            .setLogBtnText("手机号一键登录")
            .setLogBtnTextSizeDp(16)
            .setLogBtnToastHidden(mAuthSDKConfig.isShowPrivacyAlert())
            .setLogBtnBackgroundPath(mAuthSDKConfig.getLoginButtonBackgroundPath())
            .setLogBtnTextColor(Color.WHITE)
            .setSwitchAccHidden(true)
            .setPrivacyOffsetY((int) (spaceSize * 5f))
            .setAppPrivacyOne("《用户协议》", mAuthSDKConfig.getUserTreatyUrl())
            .setAppPrivacyTwo("《隐私协议》", mAuthSDKConfig.getUserPrivacyUrl())
            .setAppPrivacyColor(mAuthSDKConfig.getNormalTextColor(), mAuthSDKConfig.getThemeColor())
            .setPrivacyState(false)
            .setCheckedImgPath(mAuthSDKConfig.getTreatyCheckboxImagePath())
            .setCheckboxHidden(false)
            .setDialogBottom(false)
            .setPrivacyAlertIsNeedShow(mAuthSDKConfig.isShowPrivacyAlert())
            .setPrivacyAlertIsNeedAutoLogin(mAuthSDKConfig.isAgreedPrivacyAlertWithAutoLogin())
            .setTapPrivacyAlertMaskCloseAlert(false)
            .setPrivacyAlertWidth(dialogWidth)
            .setPrivacyAlertHeight(dialogHeight / 2)
            .setPrivacyAlertAlignment(Gravity.CENTER)
            .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10})
            .setPrivacyAlertTitleContent("温馨提示")
            .setPrivacyAlertCloseImgWidth(10)
            .setPrivacyAlertCloseImgHeight(10)
            .setPrivacyAlertContentTextSize(12)
            .setPrivacyAlertContentColor(mAuthSDKConfig.getThemeColor())
            .setPrivacyAlertContentBaseColor(mAuthSDKConfig.getNormalTextColor())
            .setPrivacyAlertContentHorizontalMargin(20)
            .setPrivacyAlertBtnBackgroundImgPath(mAuthSDKConfig.getLoginButtonBackgroundPath())
            .setPrivacyAlertBtnWidth(120)
            .setPrivacyAlertBtnHeigth(40)
            .setPrivacyAlertBtnTextColor(Color.WHITE)
            .setPrivacyAlertBtnTextSize(14)
            .setAuthPageActIn("in_activity", "out_activity")
            .setAuthPageActOut("in_activity", "out_activity")
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setDialogWidth(dialogWidth)
            .setDialogHeight(dialogHeight)
            .setScreenOrientation(authPageOrientation)
            .create();
    }

    /**
     * Builds a TextView 50dp tall and wrap-content wide, centred horizontally for a RelativeLayout
     * parent. It carries the given text at 12sp with a top margin of margin dp.
     */
    private View initSwitchView(String text, int margin) {
        TextView switchAccountTV = new TextView(mActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionsUtils.dp2px(50));
        layoutParams.setMargins(0, DimensionsUtils.dp2px(margin), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchAccountTV.setText(text);
        switchAccountTV.setTextColor(ResourceHelper.getColor(mActivity, ""));
        switchAccountTV.setTextSize(12);
        switchAccountTV.setLayoutParams(layoutParams);
        return switchAccountTV;
    }

    /**
     * Measures the screen in dp and decides whether width and height should be swapped for the
     * auth page's orientation.
     */
    private void updateScreenSize(int authPageScreenOrientation) {

        int screenWidthDp;
        int screenHeightDp ;

        // Pixel sizes from DimensionsUtils are converted to dp here, and the two values are then
        // assigned according to the rotation chosen below.
        screenHeightDp = DimensionsUtils.px2dp(DimensionsUtils.getPhoneHeightPixels(mActivity));
        screenWidthDp = DimensionsUtils.px2dp(DimensionsUtils.getPhoneWidthPixels(mActivity));

        // The display's current rotation is the fallback for orientations that are not fixed to
        // portrait or landscape.
        int numOrientation = mActivity.getWindowManager().getDefaultDisplay()
            .getRotation();

        if (authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND){
            authPageScreenOrientation = mActivity.getRequestedOrientation();
        }
        // A fixed landscape orientation forces ROTATION_90, which means swap. A fixed portrait
        // orientation forces ROTATION_180, which means no swap. Any other value keeps the
        // display's rotation.
        switch (authPageScreenOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                numOrientation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                numOrientation = Surface.ROTATION_180;
                break;
        }

        // For example, if the measured width and height are 360 and 780 dp and the case resolves
        // to ROTATION_90 or ROTATION_270, the fields become width 780 and height 360. ROTATION_0
        // and ROTATION_180 keep 360 and 780.
        switch (numOrientation) { // 判断以哪种方式旋转屏幕
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                this.mScreenWidthDp = screenWidthDp;
                this.mScreenHeightDp = screenHeightDp;
                break;

            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                this.mScreenWidthDp = screenHeightDp;
                this.mScreenHeightDp = screenWidthDp;
                break;
        }
    }



}
