/*
 * Decides the startup order: a consent check, an optional channel splash image, an optional
 * channel splash activity, an optional runtime permission request, and then the game. Each step
 * either asks the view to show something or calls the next step directly. With nothing configured,
 * the single call chain runs init, finishChannelPng, finishChannelActivity and then showGame.
 * Consent and activation state come from CacheConfig, and the on/off switches come from
 * PreAuthorConfigs and CommonConfigs. Every callback of the permission request ends in showGame,
 * whether access is granted or refused.
 */
package com.zennerel.extension.author.ui.preAuthor;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import com.zennerel.extension.author.manager.PreAuthorConfigs;
import com.zennerel.extension.author.utils.Logger;
import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.common.manager.CommonConfigs;
import com.zennerel.extension.common.manager.MsaManager;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.permission.interfaces.IPermissionRequestCallback;
import com.zennerel.extension.permission.manager.PermissionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreAuthorPresenter extends PBasePresneter<PreAuthorContract.View> implements PreAuthorContract.Presenter {

    public PreAuthorPresenter(Activity mActivity, PreAuthorContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void init() {
        Logger.debug("init task Root : " + mActivity.isTaskRoot());

        // 判断配置 是否配置了使用隐私协议授权
        boolean isConfigPreAuthor = PreAuthorConfigs.isConfigPreAuthorization(mActivity);
        Logger.debug("==> Config Pre Author : " + isConfigPreAuthor);
        // When consent is enabled, the dialog is shown both when it was never shown and when it
        // was shown but not accepted. Only a stored grant skips it.
        if (isConfigPreAuthor) {
            // 判断是否展示了隐私协议
            boolean hasShowPreAuthor = CacheConfig.isHasShowPreAuthor(mActivity);
            Logger.debug("==> Has Show Pre Author : " + hasShowPreAuthor);
            if (!hasShowPreAuthor) {
                mView.showPreAuthorization();
                // Returning here skips the grant check, which would also lead to the dialog.
                return;
            }

            // 判断用户是否同意了隐私协议
            boolean isGrantedPreAuthor = CacheConfig.isGrantedPreAuthor(mActivity);
            Logger.debug("==> Is Granted Pre Author : " + isGrantedPreAuthor);
            if (!isGrantedPreAuthor) {
                mView.showPreAuthorization();
            } else {
                // A stored grant replays grantedPreAuthor, so the MsaManager setup runs on every
                // launch after consent, not only the first one.
                grantedPreAuthor();
            }
        } else {
            Logger.warn("没有开启隐私协议授权");

            // 判断是否配置了渠道png
            boolean isConfigChannelPng = PreAuthorConfigs.isConfigChannelSplashPng(mActivity);
            Logger.debug("==> Config Channel Splash Png : " + isConfigChannelPng);
            if (isConfigChannelPng) {
                mView.showChannelSplashPng();
            } else {
                finishChannelPng();
            }
        }
    }

    @Override
    public void grantedPreAuthor() {
        Logger.debug("==> User Consent Authorization");

        // 缓存结果
        CacheConfig.grantedPreAuthor(mActivity);

        // The setup runs in this order: attach base context, then create, then the OAID init. It
        // is reached only through grantedPreAuthor, so it always follows consent.
        MsaManager.getInstance().onApplicationAttachBaseContext(mActivity.getApplicationContext());
        MsaManager.getInstance().onApplicationCreate(mActivity.getApplication(), mActivity.getApplicationContext());
        MsaManager.getInstance().initOaId(mActivity.getApplicationContext());

        // 判断是否配置了渠道png
        boolean isConfigChannelPng = PreAuthorConfigs.isConfigChannelSplashPng(mActivity);
        Logger.debug("==> Config Channel Splash Png : " + isConfigChannelPng);
        // The image path ends by calling finishChannelPng after its timer, so both branches reach
        // the same next step.
        if (isConfigChannelPng) {
            mView.showChannelSplashPng();
        } else {
            finishChannelPng();
        }
    }

    @Override
    public void finishChannelPng() {
        Logger.debug("==> Show Channel PNG Finish");
        // 判断是否配置了渠道Activity
        boolean isConfigChannelActivity = PreAuthorConfigs.isConfigChannelSplashActivity(mActivity);
        Logger.debug("==> Config Channel Activity : " + isConfigChannelActivity);
        // Control comes back only when the finishChannelSplash event arrives, which
        // PreAuthorActivity maps to finishChannelActivity.
        if (isConfigChannelActivity) {
            mView.showChannelSplashActivity();
        } else {
            finishChannelActivity();
        }
    }


    @Override
    public void finishChannelActivity() {
        Logger.debug("==> Show Channel Activity Finish");
        // 启动游戏
        boolean isNeedRequestPremission = CommonConfigs.isNeedRequestPermission(mActivity);
        Logger.debug("==> isNeedRequestPremission : " + isNeedRequestPremission);
        // Runtime permission requests apply only from API 23 (M) onward. On older versions the
        // game starts directly, even when the config asks for permissions.
        if (isNeedRequestPremission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 申请权限
            requestPermission();
        } else {
            // 显示游戏
            mView.showGame();
        }
    }

    @Override
    public void requestPermission() {
        // Dialogs are closed before any permission prompt appears.
        mView.closeAllDialog();
        boolean isActived = CacheConfig.isAppActived(mActivity);
        Logger.debug("==> isActived : " + isActived);
        if (isActived) {
            /* 如果程序已经激活，就不需要申请权限 */
            mView.showGame();
        } else {
            // 请求权限
            ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.READ_PHONE_STATE));
            // Request code 1001 identifies this request. All three callbacks launch the game, so a
            // refusal only adds a toast and never blocks startup.
            PermissionManager.getInstance().requestPermission(mActivity, 1001, permissions, new IPermissionRequestCallback() {
                @Override
                public void onPermissions() {
                    mView.showGame();
                }

                @Override
                public void onPermissionsAccess(int requestCode) {
                    mView.showGame();
                }

                @Override
                public void onPermissionsRefused(int requestCode, List<String> textList) {
                    Toast.makeText(mActivity, "用户已拒绝授予访问本地设备和存储相关权限配置", Toast.LENGTH_SHORT).show();
                    mView.showGame();
                }
            });
        }
    }
}
