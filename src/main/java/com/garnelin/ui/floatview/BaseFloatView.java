/*
 * Puts one content view in its own application-level window over an activity, optionally draggable
 * and snapping to the nearer side. Placement lives in one LayoutParams object that the setters
 * change and push to the window only while attached, so earlier settings apply at attachToWindow.
 * When movable or clickable it takes all touches from its content: a drag past the touch slop
 * moves the window, and a short press reports onClick. A null callback just silences these events.
 */
package com.garnelin.ui.floatview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.Logger;

/**
 * 悬浮窗 : 以应用窗口的形式加在 Activity 之上 ( 无需悬浮窗权限 ) , 可拖动 , 可贴边
 */
@SuppressLint("ViewConstructor")
public class BaseFloatView extends FrameLayout {

    public enum Edge {
        LEFT, RIGHT
    }

    public interface IFloatViewCallback {
        void onClick();

        void onEdgeStick(Edge edge);

        void onMove();

        void onRemove();

        void onShow();

        void onStopMoving();
    }

    private final String tag;
    private final Activity activity;
    private final WindowManager windowManager;
    private final IFloatViewCallback callback;
    /**
     * Used for addView and every later update; with START|TOP gravity, x and y are pixels from the
     * screen's left and top.
     */
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final int touchSlop;
    private boolean movable = false;
    private boolean autoEdge = false;
    private boolean moving = false;
    /**
     * Finger position on screen at ACTION_DOWN; downX and downY keep the window position at that
     * moment, the base for drag deltas.
     */
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;

    public BaseFloatView(String tag, Activity activity, WindowManager windowManager) {
        this(tag, activity, windowManager, null);
    }

    public BaseFloatView(String tag, Activity activity, WindowManager windowManager, IFloatViewCallback callback) {
        super(activity);
        this.tag = tag;
        this.activity = activity;
        this.windowManager = windowManager;
        this.callback = callback;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSLUCENT;
        // Keys and keyboard stay with the activity, touches outside this view reach the windows
        // behind it, and positions are measured on the full screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.START | Gravity.TOP;
    }

    public void setSize(int width, int height) {
        params.width = width;
        params.height = height;
        updateLayout();
    }

    /**
     * Dragging and autoEdge treat x as an offset from the left, as under START|TOP.
     */
    public void updateGravity(int gravity) {
        params.gravity = gravity;
        updateLayout();
    }

    public void updatePosition(int x, int y) {
        params.x = x;
        params.y = y;
        updateLayout();
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public void setAutoEdge(boolean autoEdge) {
        this.autoEdge = autoEdge;
    }

    /**
     * 替换悬浮窗中的内容
     */
    public void addViewToLayout(View view) {
        removeAllViews();
        // addView throws if the view still has another parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
    }

    public void attachToWindow() {
        // getParent is set as soon as WindowManager adds the view, before it reports being
        // attached, so this also blocks a second add in that gap.
        if (isAttachedToWindow() || null != getParent()) {
            return;
        }
        Logger.debug("Float View [" + tag + "] --> attachToWindow");
        windowManager.addView(this, params);
        if (null != callback) {
            callback.onShow();
        }
    }

    public void detachFromWindow() {
        if (!isAttachedToWindow()) {
            return;
        }
        Logger.debug("Float View [" + tag + "] --> detachFromWindow");
        windowManager.removeViewImmediate(this);
        if (null != callback) {
            callback.onRemove();
        }
    }

    /**
     * 贴到较近的左边或右边
     */
    public void autoEdge() {
        int screenWidth = DimensionsUtils.getPhoneWidthPixels(activity);
        // Compares the view's centre with the screen's in integer pixels: width 1080, view 100 and
        // x 400 give 450 < 540, so LEFT and x 0; x 600 gives 650, so RIGHT and x 980.
        Edge edge = params.x + getWidth() / 2 < screenWidth / 2 ? Edge.LEFT : Edge.RIGHT;
        params.x = edge == Edge.LEFT ? 0 : screenWidth - getWidth();
        updateLayout();
        if (null != callback) {
            callback.onEdgeStick(edge);
        }
    }

    private void updateLayout() {
        // updateViewLayout throws for a view not in the window manager, so while detached the
        // change just waits in params.
        if (isAttachedToWindow()) {
            windowManager.updateViewLayout(this, params);
        }
    }

    /**
     * 窗口的根视图不执行 View 动画 , 动画交给悬浮窗中的内容
     */
    @Override
    public void startAnimation(Animation animation) {
        if (getChildCount() > 0) {
            getChildAt(0).startAnimation(animation);
        }
    }

    @Override
    public void clearAnimation() {
        if (getChildCount() > 0) {
            getChildAt(0).clearAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true from ACTION_DOWN on routes the whole gesture to onTouchEvent, so content
        // views get no touches; otherwise they handle touches themselves.
        return movable || isClickable();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params.x;
                downY = params.y;
                moving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the window moves under the finger and
                // view-local ones would shift with it.
                int dx = (int) (event.getRawX() - downRawX);
                int dy = (int) (event.getRawY() - downRawY);
                // The slop check applies only before the drag starts: with slop 24, dx 10 and dy
                // 10 give 14.1 and the window stays put; once moving, every change is followed.
                if (!movable || (!moving && Math.hypot(dx, dy) < touchSlop)) {
                    break;
                }
                if (!moving) {
                    moving = true;
                    if (null != callback) {
                        callback.onMove();
                    }
                }
                // Start position plus total delta, not a running sum, so rounding of each delta
                // never accumulates.
                params.x = downX + dx;
                params.y = downY + dy;
                updateLayout();
                break;
            case MotionEvent.ACTION_UP:
                // A drag ends with onStopMoving and an optional snap; a press that never passed
                // the slop counts as a click only when the view is clickable.
                if (moving) {
                    moving = false;
                    if (null != callback) {
                        callback.onStopMoving();
                    }
                    if (autoEdge) {
                        autoEdge();
                    }
                } else if (isClickable() && null != callback) {
                    callback.onClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (moving) {
                    moving = false;
                    if (null != callback) {
                        callback.onStopMoving();
                    }
                }
                break;
        }
        return true;
    }
}
