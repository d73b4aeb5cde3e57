/*
 * Pairs the startup view with its presenter. The presenter decides which step comes next and calls
 * the View methods, and the view sends taps and event-bus messages back through the Presenter
 * methods.
 */
package com.zennerel.extension.author.ui.preAuthor;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PreAuthorContract {
    interface View extends IPBaseView {
        /**
         * 展示渠道 Splash Png
         */
        void showChannelSplashPng();

        /**
         * 展示渠道 Splash Activity
         */
        void showChannelSplashActivity();

        /**
         * 展示预授权弹框
         */
        void showPreAuthorization();

        /**
         * 关闭所有Dialog
         */
        void closeAllDialog();

        /**
         * 显示游戏
         */
        void showGame();
    }

    /**
     * init starts the sequence, and each of the other methods either shows a step or passes
     * straight on to the next one.
     */
    interface Presenter extends IPBasePresenter {
        /**
         * 初始化
         */
        void init();

        /**
         * 授予权限
         */
        void grantedPreAuthor();

        /**
         * 结束渠道Splash
         */
        void finishChannelPng();

        /**
         * 结束渠道欢迎页
         */
        void finishChannelActivity();

        /**
         * 请求权限
         */
        void requestPermission();
    }
}
