/*
 * Carries out the Hide choice from the prompt dialog. It saves the prompt preference, shows a
 * toast, detaches, starts sensor handling through ChannelManager and then hides the floating view.
 */
package com.fenvatro.sdk.ui.floating.hide.tip;

import android.app.Activity;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.FloatViewManager;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

/**
 * <summary>
 * > className : FloatingHideTipPresenter
 * > package : com.fenvatro.sdk.ui.floating.hide.tip
 * > describe : 隐藏悬浮窗提示
 * </summary>
 */
public class FloatingHideTipPresenter extends PBasePresneter<FloatingHideTipContract.View> implements FloatingHideTipContract.Presenter {
    /**
     * <summary>
     * > FloatingHideTipPresenter : 隐藏悬浮窗提示
     * </summary>
     */
    public FloatingHideTipPresenter(Activity mActivity, FloatingHideTipContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void hideFloatingView(boolean noPrompt) {
        // Stores the negation of the checkbox: checked (noPrompt true) saves false under
        // ShellHideFloatWithoutTip, and unchecked saves true.
        SharedPreferencesUtils.saveCacheData(
                mActivity,
                "Base5aw",
                "ShellHideFloatWithoutTip",
                !noPrompt
        );

        // The toast tells the player that the float ball is closed and will pop up again after the
        // game is restarted.
        mView.toastMessage("悬浮球已关闭，待下次重启游戏将会重新弹出");

        onDetached();

        // 初始化传感器事件
        ChannelManager.getInstance().initSensor();

        // 隐藏悬浮窗
        FloatViewManager.getInstance().hideFloat();
    }
}
