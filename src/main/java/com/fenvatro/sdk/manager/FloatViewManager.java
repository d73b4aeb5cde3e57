/*
 * Shows a draggable floating icon over the current activity through its WindowManager and turns
 * touches on it into actions. init captures screen size, touch slop, layout params, two 25dp nudge
 * animations and a 4-second countdown, and must run before showFloat, which adds a red-packet or
 * normal icon chosen from the current login account. Dragging shows a hide area at top centre;
 * releasing inside it calls touchHideArea, otherwise the icon snaps half off the nearer side edge
 * and the countdown restarts, ending in a nudge toward that edge. A tap swaps the icon for the
 * matching panel; recycle clears state so init is needed again.
 */
package com.fenvatro.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.floating.hide.FloatingHideAreaView;
import com.fenvatro.sdk.ui.floating.normal.view.FloatingView;
import com.fenvatro.sdk.ui.floating.redPacket.view.RedPacketFloatingView;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.p.PBaseFloatingView;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class FloatViewManager {

    /**
     * volatile so the double-checked locking in getInstance never hands out a reference before the
     * constructor has finished.
     */
    private static volatile FloatViewManager instance = null;
    private Activity mActivity;
    private WindowManager mWindowManager; //悬浮窗操作类
    private WindowManager.LayoutParams mFloatLayoutParams; //悬浮框布局参数
    private WindowManager.LayoutParams mFloatHideLayoutParams; //悬浮隐藏框布局参数
    private PBaseFloatingView mFloatView; //悬浮球
    private FloatingHideAreaView mFloatHideAreaView; //悬浮窗隐藏区域

    /**
     * mTouchSlopSquare is the squared slop so a drag is detected by comparing squared distances
     * without a square root; mIconSize is 50dp in pixels, the same size as the icon window.
     */
    private int screenWidth, screenHeight, mTouchSlopSquare, mIconSize;
    /**
     * isShowFloatView prevents adding the icon twice; isMoving is true during a drag and makes the
     * countdown's finish skip its nudge; isRunAnimLeft records which edge the icon last snapped
     * to.
     */
    private boolean isShowFloatView=false, isMoving=false, isRunAnimLeft=true;
    private CountTimeUtils mCountTimeUtils; //定时器
    private Animation leftAnimation, rightAnimation;

    private FloatViewManager() {

    }

    /**
     * 单例
     */
    public static FloatViewManager getInstance() {
        if (null == instance) {
            synchronized (FloatViewManager.class) {
                if (null == instance) {
                    instance = new FloatViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each window resource is created only when null, so a repeated init refreshes the activity,
     * slop and screen size but keeps earlier params, animations and countdown; the icon params are
     * rebuilt only by showFloat(true) or an init after recycle, the hide-area params by neither.
     */
    public void init(Activity context) {
        Logger.debug("FloatView --> init");
        try {
            mActivity = context;

            ViewConfiguration conf = ViewConfiguration.get(mActivity);
            // For example a scaled slop of 8px gives 64, so a move of 6px right and 6px down (72)
            // already counts as a drag.
            mTouchSlopSquare = conf.getScaledTouchSlop() * conf.getScaledTouchSlop();
            mIconSize = DimensionsUtils.dp2px(50);
            screenWidth = DimensionsUtils.getPhoneWidthPixels(mActivity);
            screenHeight = DimensionsUtils.getPhoneHeightPixels(mActivity);
            Logger.debug("init --> Screen Width : " + screenWidth);
            Logger.debug("init --> Screen Height : " + screenHeight);

            if (mWindowManager == null) {
                mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            }

            if (mFloatLayoutParams == null) {
                // Must follow the screen-size reads above, because initLayoutParams sizes and
                // places both windows from screenWidth and screenHeight.
                mFloatLayoutParams = initLayoutParams(true);
            }

            if (mFloatHideLayoutParams == null) {
                mFloatHideLayoutParams = initLayoutParams(false);
            }

            if (leftAnimation == null) {
                leftAnimation = new TranslateAnimation(0, - DimensionsUtils.dp2px(25), 0, 0);
            }

            if (rightAnimation == null) {
                rightAnimation = new TranslateAnimation(0, DimensionsUtils.dp2px(25), 0, 0);
            }

            if(mCountTimeUtils == null){
                // When the 4000 ms countdown finishes with an icon present and no drag in
                // progress, the icon slides 25dp toward the edge recorded in isRunAnimLeft.
                mCountTimeUtils = new CountTimeUtils(4000L, new ICountDownListener() {
                    @Override
                    public void onTick(long tick) {
                        Logger.debug("浮标动画开始倒计时 : " + tick);
                    }

                    @Override
                    public void onFinish() {
                        try {
                            Logger.debug("onFinish --> 开始浮标动画 , isMoving : " + isMoving);
                            if (mFloatView == null || isMoving)
                                return;
                            if (isRunAnimLeft) {
                                mFloatView.startFloatAnim(leftAnimation);
                            } else {
                                mFloatView.startFloatAnim(rightAnimation);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 显示浮点
     */
    public void showFloat() {
        // Keeps the current layout params, so the icon reappears where it was last placed.
        Logger.debug("showFloat , isShowFloatView : " + isShowFloatView);
        showFloat(false);
    }

    /**
     * 显示浮点
     */
    public void showFloat(boolean refresh) {
        // A new icon view is built on each show, picked from the account's red-packet flag; with
        // refresh the icon params are rebuilt, placing it at the left edge at half screen height
        // and pointing the nudge left. When mWindowManager is null, as after recycle, nothing is
        // added.
        Logger.debug("showFloat , isShowFloatView : " + isShowFloatView + " , resetParams : " + refresh);
        try {
            if (mWindowManager != null) {
                if (!isShowFloatView) {
                    // Needs ChannelManager to have a current login account; any exception here is
                    // logged and the rest of the method, including the sensor unregister, is
                    // skipped.
                    boolean showRedPacketFloat = ChannelManager.getInstance().getCurrentLoginAccount().isShowRedPacketFloat();
                    if(showRedPacketFloat){
                        mFloatView = new RedPacketFloatingView(mActivity);
                    }else{
                        mFloatView = new FloatingView(mActivity);
                    }
                    mFloatView.setOnTouchListener(new FloatViewTouchListener());
                    if (refresh){
                        mFloatLayoutParams = initLayoutParams(true);
                        isRunAnimLeft = true;
                    }
                    mWindowManager.addView(mFloatView, mFloatLayoutParams);
                    isShowFloatView = true;
					startAnim();
                }

                // Runs even when the icon was already showing, closing the panel that matches the
                // current float type.
                if(ChannelManager.getInstance().getCurrentLoginAccount().isShowRedPacketFloat()){
                    UiManager.getInstance().dismissUi(mActivity,UiOperationCode.RedPacketFloatMain);
                }else{
                    UiManager.getInstance().dismissUi(mActivity,UiOperationCode.FloatDialog);
                }
           }
            SensorManager.getInstance().unRegister(mActivity);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 隐藏浮点
     */
    public void hideFloat() {
        // Stops the animation before removeViewImmediate detaches the view synchronously, then
        // cancels the countdown and clears isShowFloatView so the next showFloat builds a fresh
        // view; it does nothing while no icon is showing.
        Logger.debug("hideFloat");
        try {
            if (mWindowManager != null && mFloatView != null && isShowFloatView) {
                mFloatView.stopFloatAnim();
                mWindowManager.removeViewImmediate(mFloatView);
                mFloatView = null;
                if (mCountTimeUtils != null && mCountTimeUtils.isStart()) {
                    mCountTimeUtils.cancel();
                }
                isShowFloatView = false;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 显示隐藏区域
     */
    protected void showFloatHideArea() {
        // Called on every drag move past the slop; the null check keeps a single hide area
        // attached instead of adding one per move event.
        Logger.debug("showFloatHideArea");
        if(mWindowManager != null) {
            if(mFloatHideAreaView != null){
                Logger.debug("showFloatHideArea --> FloatHideView is not Null");
                return;
            }
            mFloatHideAreaView = new FloatingHideAreaView(mActivity);
            mWindowManager.addView(mFloatHideAreaView, mFloatHideLayoutParams);
        }
    }

    /**
     * 移除隐藏区域
     */
    protected void hideFloatHideArea() {
        Logger.debug("hideFloatHideArea");
        if(mFloatHideAreaView != null && mWindowManager != null) {
            mWindowManager.removeViewImmediate(mFloatHideAreaView);
            mFloatHideAreaView = null;
        }
    }

    /**
     * 释放资源
     */
    public void recycle() {
        // Clears mWindowManager and the icon params, so showFloat adds nothing until init runs
        // again and rebuilds them; the hide-area params, animations and countdown object are kept
        // for reuse.
        Logger.debug("FloatView --> recycle");
        if (mWindowManager != null) {
            if(mFloatView != null) {
                hideFloat();
                mFloatView = null;
            }
            if(mCountTimeUtils != null && mCountTimeUtils.isStart()){
                mCountTimeUtils.cancel();
            }
            hideFloatHideArea();
            mWindowManager = null;
            mFloatLayoutParams = null;
        }
        mActivity = null;
    }

    /**
     * 更新浮窗位置参数
     */
    private void updateViewLayout(int x, int y) {
        // x and y place the window's top-left corner because the icon uses START|TOP gravity; the
        // icon view must already be attached.
        Logger.debug("updateViewLayout --> x:" + x + " , y:" + y + " , Params X:" + mFloatLayoutParams.x + " , Params Y:" + mFloatLayoutParams.y);
        mFloatLayoutParams.x = x;
        mFloatLayoutParams.y = y;
        mWindowManager.updateViewLayout(mFloatView, mFloatLayoutParams);
    }

    /**
     * Clears isMoving and starts the countdown only when it is not running, so an active countdown
     * keeps its remaining time.
     */
    private void startAnim() {
        Logger.debug("startAnim");
        isMoving = false;
        if(!mCountTimeUtils.isStart()){
            mCountTimeUtils.start();
        }
    }

    /**
     * 初始化布局参数
     */
    private WindowManager.LayoutParams initLayoutParams(boolean isFloatView){
        // Both windows use the application type with NOT_FOCUSABLE, so key input stays with the
        // activity, and NOT_TOUCH_MODAL, so touches outside the small window reach the windows
        // behind it.
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION);
        mLayoutParams.x = 0;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if(isFloatView){
            mLayoutParams.gravity = Gravity.START | Gravity.TOP;
            mLayoutParams.width = DimensionsUtils.dp2px(50);
            mLayoutParams.height = DimensionsUtils.dp2px(50);
            mLayoutParams.y = screenHeight / 2;
        }else{
            mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.TOP; //隐藏区域显示在顶部中央
            mLayoutParams.y = 0;
            if(ScreenUtils.isScreenLandscape(mActivity)){
                // For a 1920x1080 landscape screen the hide area is 576x162 px; for 1080x1920
                // portrait it is 756x192 px.
                mLayoutParams.width = (int)(screenWidth * 0.3); //悬浮窗宽度
                mLayoutParams.height = (int)(screenHeight * 0.15); //悬浮窗高度
            }else{
                mLayoutParams.width = (int)(screenWidth * 0.7); //悬浮窗宽度
                mLayoutParams.height = (int)(screenHeight * 0.1); //悬浮窗高度
            }
        }
        Logger.debug("init --> LayoutParam Width : " + mLayoutParams.width);
        Logger.debug("init --> LayoutParam Height : " + mLayoutParams.height);
        return mLayoutParams;
    }

    private class FloatViewTouchListener implements View.OnTouchListener {
        private float mDownX, mDownY;
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Every event cancels the countdown and stops any nudge, so the icon stays still while
            // touched; the countdown restarts only after a snap or an ended drag.
            Logger.debug("onTouch");
            if (event == null)
                return false;
            if (mCountTimeUtils.isStart()) {
                mCountTimeUtils.cancel();
            }
            mFloatView.stopFloatAnim();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    isMoving = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) (event.getRawX() - mDownX);
                    int dy = (int) (event.getRawY() - mDownY);
                    int distance = dx * dx + dy * dy;
                    if (distance > mTouchSlopSquare) {
                        showFloatHideArea();
                        // Centres the icon under the finger: with a 150px icon and a finger at
                        // (500, 800) the window moves to (425, 725).
                        int x = (int) event.getRawX() - mIconSize / 2;
                        int y = (int) event.getRawY() - mIconSize / 2;
                        updateViewLayout(x, y);
                        isMoving = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    int upRawX = (int) event.getRawX();
                    int upRawY = (int) event.getRawY();
                    if (isMoving) {
                        isMoving = false;
                        hideFloatHideArea();
                        int hideAreaWidth = mFloatHideLayoutParams.width;
                        int hideAreaHeight = mFloatHideLayoutParams.height;
                        // The release point, not the icon, is tested against the hide area centred
                        // at the top; with a 1920px-wide screen and a 576px area, x must lie
                        // strictly between 672 and 1248 and y below the area's height.
                        if ((upRawX > (screenWidth - hideAreaWidth) / 2) && (upRawX < (screenWidth + hideAreaWidth) / 2) && upRawY < hideAreaHeight) {
                            if(mCountTimeUtils.isStart()){
                                mCountTimeUtils.cancel();
                            }
                            // The countdown is not restarted here and the icon stays attached; any
                            // further handling is left to touchHideArea.
                            mFloatView.touchHideArea();
                        } else {
                            Logger.debug("onTouch --> 自动贴边");
                            int half_screen = screenWidth / 2;
                            int x, y;
                            // Snaps to the nearer side with half the icon off-screen: a 150px icon
                            // on a 1080px screen lands at x = -75 on the left or 1005 on the
                            // right, keeping the finger's height.
                            if (event.getRawX() <= half_screen) {
                                isRunAnimLeft = true;
                                x = - mIconSize / 2;
                                y = (int) event.getRawY() - mIconSize / 2;
                                updateViewLayout(x, y);
                            } else {
                                isRunAnimLeft = false;
                                x = screenWidth - mIconSize / 2;
                                y = (int) event.getRawY() - mIconSize / 2;
                                updateViewLayout(x, y);
                            }
							startAnim();
                        }
                    } else {
                        Logger.debug("onTouch --> 点击 , " + mCountTimeUtils.isStart());
                        if (mCountTimeUtils.isStart()) {
                            mCountTimeUtils.cancel();
                        }
                        mFloatView.stopFloatAnim();
                        // A tap removes the icon before opening the panel that matches the
                        // account's float type; showFloat closes that same panel when the icon is
                        // shown again.
                        boolean showRedPacketFloat = ChannelManager.getInstance().getCurrentLoginAccount().isShowRedPacketFloat();
						if (showRedPacketFloat) {
							hideFloat();
							UiManager.getInstance().showRedPacketFloating(mActivity);
						} else {
							hideFloat();
							UiManager.getInstance().showNormalFloating(mActivity);
						}
                    }
                    break;
                // Other actions, such as ACTION_CANCEL, end a drag: the hide area is removed and
                // the idle timer restarts. No snap or hide-area check runs.
                default:
                    if (isMoving) {
                        isMoving = false;
                        hideFloatHideArea();
                        startAnim();
                    }
                    break;
            }
            return true;
        }
    }
}
