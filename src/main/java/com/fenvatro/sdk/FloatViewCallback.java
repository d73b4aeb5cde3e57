package com.fenvatro.sdk;

import android.view.View;

import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.floatview.BaseFloatView;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

/**
 * 悬浮窗回调
 */
public final class FloatViewCallback implements BaseFloatView.IFloatViewCallback {
    public final CountdownManager manager;

    public FloatViewCallback(CountdownManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick() {
        Logger.debug("悬浮窗[Float]点击");

        // The float and drop area are hidden before a panel opens. The account flag picks the red
        // packet panel or the normal one.
        manager.toggleFloatView(false);
        manager.toggleAreaView(false);

        if (FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
            UiManager.getInstance().showRedPacketFloating();
        } else {
            UiManager.getInstance().showNormalFloating();
        }
    }

    @Override
    public final void onEdgeStick(BaseFloatView.Edge edge) {
        Logger.debug("悬浮窗[Float]贴边 " + edge);
        manager.heartbeatCheck(edge);
    }

    @Override
    public final void onMove() {
        // Dragging stops the animation and reveals the drop area that hides the float.
        manager.stopFloatAnimation();
        manager.toggleAreaView(true);
    }

    @Override
    public final void onRemove() {
        Logger.debug("悬浮窗[Float]移除");
        manager.stopFloatAnimation();
    }

    @Override
    public final void onShow() {
        Logger.debug("悬浮窗[Float]展示");
        // Showing always schedules the left-edge animation, then restores the badge from the
        // cached unread count.
        manager.heartbeatCheck(BaseFloatView.Edge.LEFT);

        int unread = CustomerServiceManager.getInstance().unreadCount;
        manager.updateUnreadMessage(unread, unread > 0);
    }

    @Override
    public final void onStopMoving() {
        Logger.debug("悬浮窗[Float]停止移动");
        // The drop area is hidden before the hit test below.
        manager.toggleAreaView(false);

        // 检查 FloatView 是否被拖入 AreaView
        View floatView = manager.floatView;
        if (floatView != null && manager.areaView != null) {
            int[] floatViewLocation = new int[2];
            floatView.getLocationOnScreen(floatViewLocation);
            int floatViewLeft = floatViewLocation[0];
            int floatViewTop = floatViewLocation[1];
            int floatViewRight = floatViewLeft + floatView.getWidth();
            int floatViewBottom = floatViewTop + floatView.getHeight();

            int[] areaViewLocation = new int[2];
            manager.areaView.getLocationOnScreen(areaViewLocation);
            int areaViewLeft = areaViewLocation[0];
            int areaViewTop = areaViewLocation[1];
            int areaViewRight = areaViewLeft + manager.areaView.getWidth();
            int areaViewBottom = areaViewTop + manager.areaView.getHeight();
            // The float counts as dropped only if its whole screen rectangle is inside the area,
            // touching edges allowed. For example, a float spanning 0..100 inside an area spanning
            // 0..200 passes.
            if (floatViewLeft >= areaViewLeft && floatViewTop >= areaViewTop && floatViewRight <= areaViewRight && floatViewBottom <= areaViewBottom) {
                // FloatView 在 AreaView 的边界内
                Logger.debug("FloatView在AreaView的边界内");
                manager.toggleFloatView(false);

                // 检查缓存中是否显示提示
                boolean showTip = SharedPreferencesUtils.loadCacheData(manager.activity, "Base5aw", "ShellHideFloatWithoutTip", true);
                Logger.debug("showTip : " + showTip);

                if (showTip) {
                    UiManager.getInstance().showFloatingHideTip();
                } else {
                    // 注册震动
                    ShakeManager.getInstance().register(manager.activity);
                }
                // Returning here skips autoEdge, so a hidden float is not snapped back.
                return;
            }
        }

        // Reached when either view is null or the drop missed the area.
        manager.floatView.autoEdge();
    }
}
