/*
 * Carries out the hide. It stores a prompt flag in shared preferences, shows a toast, detaches,
 * switches the floating view off and registers ShakeManager with the activity.
 */
package com.fenvatro.sdk.ui.floating.hide;

import android.app.Activity;

import com.fenvatro.sdk.CountdownManager;
import com.fenvatro.sdk.ShakeManager;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class FloatingHideTipPresenter extends PBasePresneter<FloatingHideTipContract.View> implements FloatingHideTipContract.Presenter {

    public FloatingHideTipPresenter(Activity activity, FloatingHideTipContract.View view) {
        super(activity, view);
    }

    @Override
    public void hideFloatingView(boolean noPrompt) {
        // The stored value is the inverse of the checkbox: a ticked box gives noPrompt true, which
        // saves false under ShellHideFloatWithoutTip.
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "ShellHideFloatWithoutTip", !noPrompt);
        mView.toastMessage("悬浮球已关闭，待下次重启游戏将会重新弹出");
        onDetached();
        CountdownManager.getInstance().toggleFloatView(false);
        ShakeManager.getInstance().register(mActivity);
    }
}
