/*
 * Manages the SDK's window-level overlays on one activity: a draggable red packet float with an
 * unread badge, a "drag here to hide" drop area, and a timed packet float with its countdown.
 * initFloatViews must run first to set the activity and window manager and to build the float and
 * area views; the toggle and timed-packet methods then fill those views with freshly built layouts
 * and attach or detach them. heartbeatCheck schedules an edge fade-and-slide after 5 s, which
 * stopFloatAnimation cancels and undoes. Timers, animations and views are shared fields of the
 * single instance, and view work is posted to the activity's UI thread.
 */
package com.fenvatro.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.models.packet.timed.TimedPacketConfigModel;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.floatview.BaseFloatView;
import com.zennerel.extension.common.manager.ThreadPoolManager;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.ScreenUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CountdownManager {

    /**
     * volatile so that a thread reading a non-null instance outside the lock also sees the fully
     * constructed object.
     */
    public static volatile CountdownManager instance;

    /**
     * 窗口管理器
     */
    public WindowManager windowManager;
    /**
     * 活跃的 Activity
     */
    public Activity activity;

    /**
     * 整点红包表现层
     */
    public BaseFloatView timedPacketView;
    /**
     * 拖动隐藏区域
     */
    public BaseFloatView areaView;
    /**
     * 红包浮窗 WindowManager Root
     */
    public BaseFloatView floatView;
    /**
     * 整点红包浮窗根布局
     */
    public ConstraintLayout timedPacketLayout;
    /**
     * 整点红包浮窗状态文本
     */
    public AppCompatTextView timedPacketTimeText;
    /**
     * 整点红包(福袋)剩余时间显示
     */
    public CountTimeUtils countTimer;

    /**
     * 红包浮窗根布局
     */
    public ConstraintLayout floatLayout;
    /**
     * 红包浮窗图片
     */
    public AppCompatImageView redPacketImage;
    /**
     * 红包浮窗未读消息红点提示
     */
    public AppCompatTextView unreadMessageText;
    /**
     * 红包浮窗动画集合
     */
    public AnimationSet fadeAnimationSet;
    /**
     * 整点红包浮窗动画集合
     */
    public AnimationSet timedPacketAnimationSet;
    /**
     * 定时任务
     */
    public ScheduledFuture scheduledTask;

    public static CountdownManager getInstance() {
        if (instance == null) {
            synchronized (CountdownManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance; once set, callers skip the lock entirely.
                if (null == instance) {
                    instance = new CountdownManager();
                }
            }
        }
        return instance;
    }

    /**
     * 5 秒后执行靠边动画
     *
     * @param edge 边缘 {@link BaseFloatView.Edge}
     */
    public final void heartbeatCheck(BaseFloatView.Edge edge) {
        // Cancelling first keeps only one edge animation pending, so calling this again within 5 s
        // restarts the wait rather than stacking tasks.
        stopFloatAnimation();
        Logger.debug("开始动画");
        // playEdgeAnimation runs on a pool thread after 5 s; the handle is kept so
        // stopFloatAnimation can cancel it before it fires.
        scheduledTask = ThreadPoolManager.getInstance().scheduleTask(
                () -> playEdgeAnimation(edge),
                5, TimeUnit.SECONDS);
    }

    /**
     * 清除浮窗动画并恢复红包图片
     */
    private void updateRedPacketImage() {
        // Does nothing while the float is detached. Clearing the animation drops the faded,
        // shifted end state that fillAfter keeps after playEdgeAnimation.
        if (floatView != null && floatView.isAttachedToWindow()) {
            floatView.clearAnimation();
            // Reloading the normal red packet image replaces the TransitionDrawable that
            // playEdgeAnimation sets; the plain float image needs no reset because only the red
            // packet path gets a crossfade.
            if (FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
                Glide.with(activity)
                        .load(ResourceHelper.getDrawableId(activity, "faw_red_bag_float_view_3"))
                        .error(ResourceHelper.getDrawableId(activity, "faw_red_bag_float_view"))
                        .into(redPacketImage);
            }
        }
    }

    /**
     * 展示未读消息
     *
     * @param unreadCount 未读消息数量
     * @param isShow      是否显示
     */
    public final void updateUnreadMessage(int unreadCount, boolean isShow) {
        Logger.debug("Show Float View UnRead Message , isShow : " + isShow + " , Count : " + unreadCount);
        // Views may only be touched on the UI thread, so the work is posted there; any exception
        // inside is logged instead of reaching the caller. activity must already be set by
        // initFloatViews.
        activity.runOnUiThread(() -> {
            try {
                Logger.debug("mUnReadMessageTv : " + unreadMessageText);
                Logger.debug("mFloatLayout : " + floatLayout);
                Logger.debug("currentThread : " + Thread.currentThread().getName());
                Logger.debug("isAttachedToWindow : " + floatView.isAttachedToWindow());
                if (unreadMessageText != null) {
                    unreadMessageText.setText(String.valueOf(unreadCount));
                    // INVISIBLE keeps the badge's space in the layout, unlike GONE.
                    unreadMessageText.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                }
                // 强制重绘和重新布局 detachFromWindow -> attachToWindow
                if (floatView != null && floatView.isAttachedToWindow()) {
                    Logger.debug("强制重绘和重新布局");
                    floatView.detachFromWindow();
                    floatView.addViewToLayout(floatLayout);
                    floatView.attachToWindow();
                }
            } catch (Exception e) {
                Logger.error("展示|更新未读消息信息异常", e);
            }
        });
    }

    /**
     * 创建和显示浮窗视图
     *
     * @param isShow true=展示 , false=隐藏
     */
    public final void toggleFloatView(boolean isShow) {
        Logger.debug("Toggle Float View isShow : " + isShow);
        Logger.debug(" Thread Name  " + Thread.currentThread().getName());
        // Both the show and hide paths depend on the account, so with no account the call does
        // nothing at all.
        if (FawSdkManager.getInstance().userAccount == null) {
            Logger.warn("当前用户信息为空");
            return;
        }
        if (isShow) {
            final ConstraintLayout.LayoutParams floatLayoutParams =
                    new ConstraintLayout.LayoutParams(DimensionsUtils.dp2px(50), DimensionsUtils.dp2px(50));
            // Each show builds a fresh layout, image and badge and overwrites the field
            // references, so updateUnreadMessage and updateRedPacketImage always act on the views
            // from the latest show.
            floatLayout = new ConstraintLayout(activity);
            floatLayout.setBackgroundColor(Color.TRANSPARENT);
            floatView.setLayoutParams(floatLayoutParams);
            final ConstraintLayout.LayoutParams floatImageLayoutParams =
                    new ConstraintLayout.LayoutParams(DimensionsUtils.dp2px(50), DimensionsUtils.dp2px(50));
            redPacketImage = new AppCompatImageView(activity);
            // Generated ids give the views identities that ConstraintLayout constraints can refer
            // to.
            redPacketImage.setId(View.generateViewId());
            redPacketImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // This image choice matches updateRedPacketImage and playEdgeAnimation: only accounts
            // with the red packet float get the Glide-loaded image, with the error drawable used
            // if that load fails.
            if (FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
                Glide.with(activity)
                        .load(ResourceHelper.getDrawableId(activity, "faw_red_bag_float_view_3"))
                        .error(ResourceHelper.getDrawableId(activity, "faw_red_bag_float_view"))
                        .into(redPacketImage);
            } else {
                redPacketImage.setImageResource(ResourceHelper.getDrawableId(activity, "channel_float_view"));
            }
            floatLayout.addView(redPacketImage, floatImageLayoutParams);
            final ConstraintLayout.LayoutParams textViewLayoutParam =
                    new ConstraintLayout.LayoutParams(DimensionsUtils.dp2px(25), DimensionsUtils.dp2px(25));
            // Pins the 25 dp badge to the layout's top-end corner, overlapping the 50 dp image.
            textViewLayoutParam.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            textViewLayoutParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            unreadMessageText = new AppCompatTextView(activity);
            unreadMessageText.setId(View.generateViewId());
            unreadMessageText.setGravity(Gravity.CENTER);
            unreadMessageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            unreadMessageText.setTextColor(Color.WHITE);
            unreadMessageText.setBackground(activity.getDrawable(ResourceHelper.getDrawableId(activity, "faw_bg_circle_rc_solid_ec4734")));
            floatLayout.addView(unreadMessageText, textViewLayoutParam);
            floatView.addViewToLayout(floatLayout);
            // Only a detached float view is moved to (0, 0) and attached, so an already visible
            // float keeps its current position.
            if (floatView != null && !floatView.isAttachedToWindow()) {
                floatView.updatePosition(0, 0);
                floatView.attachToWindow();
            }
        } else {
            if (floatView != null && floatView.isAttachedToWindow()) {
                floatView.detachFromWindow();
            }
        }
    }

    /**
     * 创建区域浮窗视图
     *
     * @param show true=展示 , false=隐藏
     */
    public final void toggleAreaView(boolean show) {
        Logger.debug("Toggle Area View isShow : " + show);
        if (show) {
            // -1 is MATCH_PARENT, so the row fills the area view sized in initFloatViews.
            FrameLayout.LayoutParams areaViewParams = new FrameLayout.LayoutParams(-1, -1);
            areaViewParams.gravity = Gravity.CENTER;
            LinearLayout linearLayout = new LinearLayout(activity);
            // The colour is ARGB black with alpha 0x80, about half opacity.
            linearLayout.setBackgroundColor(Color.parseColor("#80000000"));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setPadding(DimensionsUtils.dp2px(10),
                    DimensionsUtils.dp2px(10),
                    DimensionsUtils.dp2px(10),
                    DimensionsUtils.dp2px(10));
            linearLayout.setLayoutParams(areaViewParams);
            areaView.addViewToLayout(linearLayout);
            LinearLayout.LayoutParams areaImageParams = new LinearLayout.LayoutParams(DimensionsUtils.dp2px(20), DimensionsUtils.dp2px(20));
            areaImageParams.gravity = Gravity.CENTER;
            AppCompatImageView areaImage = new AppCompatImageView(activity);
            areaImage.setScaleType(ImageView.ScaleType.FIT_XY);
            areaImage.setImageResource(ResourceHelper.getDrawableId(activity, "spk_hide_floaty_eye"));
            linearLayout.addView(areaImage, areaImageParams);
            // -2 is WRAP_CONTENT for the width and -1 MATCH_PARENT for the height, so the text is
            // as wide as its content and as tall as the row.
            LinearLayout.LayoutParams areaTextParams = new LinearLayout.LayoutParams(-2, -1);
            areaTextParams.gravity = Gravity.CENTER;
            areaTextParams.setMarginStart(DimensionsUtils.dp2px(10));
            AppCompatTextView areaTextView = new AppCompatTextView(activity);
            areaTextView.setText("拖到此处隐藏");
            areaTextView.setTextColor(Color.WHITE);
            areaTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            areaTextView.setGravity(Gravity.CENTER);
            linearLayout.addView(areaTextView, areaTextParams);
            if (areaView != null && !areaView.isAttachedToWindow()) {
                areaView.attachToWindow();
            }
        } else {
            if (areaView != null && areaView.isAttachedToWindow()) {
                areaView.detachFromWindow();
            }
        }
    }

    /**
     * 关闭动画
     */
    public final void stopFloatAnimation() {
        Logger.debug("停止动画");
        // scheduledTask is null before the first heartbeatCheck, so there is then nothing to
        // cancel.
        if (scheduledTask != null) {
            ThreadPoolManager.getInstance().cancelScheduledTask(scheduledTask);
        }
        // This method may be called from any thread, so the image reset is posted to the UI
        // thread; it needs activity from initFloatViews.
        activity.runOnUiThread(this::updateRedPacketImage);
    }

    /**
     * 执行动画集合, 用于管理动画的播放
     *
     * @param decisionEdge 当前所在哪个边缘? 左? 右?
     */
    private void playEdgeAnimation(BaseFloatView.Edge decisionEdge) {
        // This runs on the scheduler thread: building Animation objects here is fine, but every
        // view call below is posted to the UI thread. The true argument makes all child animations
        // share the set's interpolator.
        fadeAnimationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, (float) 0.5);
        alphaAnimation.setDuration(1000);
        fadeAnimationSet.addAnimation(alphaAnimation);
        // RELATIVE_TO_SELF -0.5 moves the view left by half its own width so it tucks partly past
        // the edge; RIGHT mirrors this with 0.5, and any other edge gets only the fade.
        if (decisionEdge == BaseFloatView.Edge.LEFT) {
            // 左端位移
            TranslateAnimation leftOffset =
                    new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, (float) -0.5,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
            leftOffset.setDuration(1000);
            fadeAnimationSet.addAnimation(leftOffset);
        }
        if (decisionEdge == BaseFloatView.Edge.RIGHT) {
            // 右端位移
            TranslateAnimation rightOffset =
                    new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.5F,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
            rightOffset.setDuration(1000);
            fadeAnimationSet.addAnimation(rightOffset);
        }
        // The crossfade acts on the image drawable, not the float view, so it runs alongside the
        // fade and slide; the TransitionDrawable stays in place until updateRedPacketImage reloads
        // the image.
        if (FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
            activity.runOnUiThread(() -> {
                Drawable source = redPacketImage.getDrawable();
                Drawable destination =
                        ContextCompat.getDrawable(activity, ResourceHelper.getDrawableId(activity, "faw_red_bag_float_view_2"));
                TransitionDrawable td = new TransitionDrawable(new Drawable[]{source, destination});
                redPacketImage.setImageDrawable(td);
                // The crossfade takes 2 s, twice as long as the 1 s fade and slide.
                td.startTransition(2000);
                td.setCrossFadeEnabled(true);
            });
        }
        Logger.debug("执行动画集合");
        // fillAfter keeps the half-transparent, shifted end state instead of snapping back;
        // clearAnimation in updateRedPacketImage is what restores it.
        fadeAnimationSet.setFillAfter(true);
        fadeAnimationSet.setAnimationListener(new FloatAnimationLogger());
        activity.runOnUiThread(
                () -> {
                    // The float may have been hidden during the 5 s wait, so the animation starts
                    // only on a view still attached.
                    if (floatView != null && floatView.isAttachedToWindow()) {
                        floatView.startAnimation(fadeAnimationSet);
                    }
                });
    }

    /**
     * 整点红包表现层
     */
    public final void showTimedPacketView() {
        // Expects a non-null config; initTimedPacketView checks it before calling here.
        TimedPacketConfigModel config = FawSdkManager.getInstance().timedPacketConfig;
        Logger.debug("Show TimedPacket View Config : " + config);
        timedPacketLayout = new ConstraintLayout(activity);
        timedPacketLayout.setBackgroundColor(Color.TRANSPARENT);
        final ConstraintLayout.LayoutParams imageLayoutParams =
                new ConstraintLayout.LayoutParams(DimensionsUtils.dp2px(50), DimensionsUtils.dp2px(50));
        AppCompatImageView imageView = new AppCompatImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setId(View.generateViewId());
        imageView.setImageResource(ResourceHelper.getDrawableId(activity, "faw_lucky_packet"));
        timedPacketLayout.addView(imageView, imageLayoutParams);
        ConstraintSet imageConstraintSet = new ConstraintSet();
        // clone must come after addView so the set includes the image; applyTo then writes the
        // top-left constraints back to the layout.
        imageConstraintSet.clone(timedPacketLayout);
        imageConstraintSet.connect(imageView.getId(), ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        imageConstraintSet.connect(imageView.getId(), ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        imageConstraintSet.applyTo(timedPacketLayout);
        final ConstraintLayout.LayoutParams timedPacketTimeLayoutParams =
                new ConstraintLayout.LayoutParams(DimensionsUtils.dp2px(50), DimensionsUtils.dp2px(15));
        timedPacketTimeText = new AppCompatTextView(activity);
        timedPacketTimeText.setId(View.generateViewId());
        timedPacketTimeText.setTextColor(Color.WHITE);
        // setTextSize(float) uses sp, so this is 8 sp, unlike the dip sizes used elsewhere.
        timedPacketTimeText.setTextSize(8);
        timedPacketTimeText.setGravity(Gravity.CENTER);
        timedPacketTimeText.setVisibility(View.INVISIBLE);
        timedPacketTimeText.setBackgroundDrawable(
                activity.getDrawable(ResourceHelper.getDrawableId(activity, "faw_bg_" +
                        "rc_solid_9c000000_15"))
        );
        // countDownTime is in seconds and becomes milliseconds below, e.g. 300 gives 300000 ms. A
        // still-running old timer is cancelled before the field is replaced so two never tick at
        // once; a countdown of 0 leaves countTimer untouched.
        if (config.getCountDownTime() > 0) {
            if (countTimer != null && countTimer.isStart()) {
                countTimer.cancel();
            }
            countTimer = new CountTimeUtils(config.getCountDownTime() * 1000,
                    new TimedPacketCountdownListener(this, config));
        }
        // The listener sits on the whole layout, so taps on the image and on the time text both
        // count.
        timedPacketLayout.setOnClickListener(this::onTimedPacketClick);
        timedPacketLayout.addView(timedPacketTimeText, timedPacketTimeLayoutParams);
        ConstraintSet timedPacketTimeConstraintSet = new ConstraintSet();
        // Cloning again picks up the image's constraints as well, so applyTo keeps them while
        // adding the text's.
        timedPacketTimeConstraintSet.clone(timedPacketLayout);
        // Tying both sides of the text to the image's edges with 10 dp margins centres it
        // horizontally over the image; its bottom sits 5 dp above the image's bottom.
        timedPacketTimeConstraintSet.connect(timedPacketTimeText.getId(), ConstraintSet.LEFT,
                imageView.getId(), ConstraintSet.LEFT, DimensionsUtils.dp2px(10));
        timedPacketTimeConstraintSet.connect(timedPacketTimeText.getId(), ConstraintSet.RIGHT,
                imageView.getId(), ConstraintSet.RIGHT, DimensionsUtils.dp2px(10));
        timedPacketTimeConstraintSet.connect(timedPacketTimeText.getId(), ConstraintSet.BOTTOM,
                imageView.getId(), ConstraintSet.BOTTOM, DimensionsUtils.dp2px(5));
        timedPacketTimeConstraintSet.applyTo(timedPacketLayout);
        timedPacketView.addViewToLayout(timedPacketLayout);
        // Attaching before the animation gives the animation a view in a window to run on.
        timedPacketView.attachToWindow();
        // Read from the "Base5aw" preferences with a default of false, so when the flag is unset
        // the entrance animation plays; this method never writes the flag.
        final boolean isShowedAnim = SharedPreferencesUtils.loadCacheData(activity, "Base5aw",
                "isShowTimedPacketFloatAnim", false);
        Logger.debug("Show TimedPacket View isShowedAnim : " + isShowedAnim);
        if (isShowedAnim) {
            Logger.debug("Show TimedPacket View isAttachedToWindow : " + timedPacketView.isAttachedToWindow());
            if (config.getCountDownTime() > 0) {
                // Only in this branch does the timer start here; the animated branch passes this
                // manager and the config to TimedPacketFloatAnimationListener instead.
                countTimer.start();
            }
        } else {
            timedPacketAnimationSet = new AnimationSet(true);
            // The packet slides in from one parent width to the left (-1.0) over 1 s while growing
            // from zero to 1.5 times its size around its top-left corner over 2 s.
            TranslateAnimation translateAnimation =
                    new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0F,
                            Animation.RELATIVE_TO_PARENT, 0.0F,
                            Animation.RELATIVE_TO_SELF, 0.0F,
                            Animation.RELATIVE_TO_SELF, 0.0F);
            translateAnimation.setDuration(1000);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.5F, 0.0F, 1.5F,
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            scaleAnimation.setDuration(2000);
            timedPacketAnimationSet.addAnimation(translateAnimation);
            timedPacketAnimationSet.addAnimation(scaleAnimation);
            Logger.debug("执行整点红包(福袋)动画集合");
            // fillAfter keeps the end state, so a 50 dp image stays drawn at 1.5 times, 75 dp,
            // inside the 100 dp window.
            timedPacketAnimationSet.setFillAfter(true);
            timedPacketAnimationSet.setAnimationListener(new TimedPacketFloatAnimationListener(this, config));
            activity.runOnUiThread(() -> timedPacketView.startAnimation(timedPacketAnimationSet));
        }
    }

    /**
     * 初始化整点红包浮窗
     */
    public final void initTimedPacketView() {
        // 清理现场
        hideTimedPacketView();
        // The hideTimedPacketView call above makes a re-init cancel the old timer and detach the
        // old view before timedPacketView is replaced.
        TimedPacketConfigModel packetConfig = FawSdkManager.getInstance().timedPacketConfig;
        Logger.debug("Init TimedPacket View Config : " + packetConfig);
        if (packetConfig == null) {
            Logger.error("整点红包(福袋)配置为空");
            return;
        }
        // A state of 0 stops here, after the old view was already hidden, so a disabled config
        // leaves nothing on screen and no timer running.
        if (packetConfig.getState() == 0) {
            Logger.warn("整点红包(福袋) 没有开启");
            return;
        }
        // Each init creates a new window view, 100 dp square and fixed at the start edge 100 dp
        // from the top.
        timedPacketView = new BaseFloatView("TimedPacket", activity, windowManager);
        // 位置是否可移动
        timedPacketView.setMovable(false);
        // 位置是否自动靠边
        timedPacketView.setAutoEdge(false);
        // 是否可以被点击
        timedPacketView.setClickable(false);
        timedPacketView.setSize(DimensionsUtils.dp2px(100), DimensionsUtils.dp2px(100));
        timedPacketView.updatePosition(0, DimensionsUtils.dp2px(100));
        timedPacketView.updateGravity(Gravity.START | Gravity.TOP);
        // showTime and currentTime must be numeric strings, otherwise NumberFormatException
        // reaches the caller; their difference is treated as seconds, as the later * 1000 shows.
        long startTime = Long.parseLong(packetConfig.getShowTime());
        long currentTime = Long.parseLong(packetConfig.getCurrentTime());
        long countTime = startTime - currentTime;
        Logger.debug("Toggle TimedPacket View Count Time : " + countTime);
        // Example: a show time 900 s away gives 900 - 600 = 300, so a 300 s timer runs first; 400
        // s away shows the packet at once with a 400 s countdown; a time already passed gives 0,
        // which shows the packet with no timer.
        if (countTime > 600) {
            // 距离展示大于 10 分钟, 先倒计时到展示前 10 分钟
            countTime = countTime - 600;
            // This writes into the shared config held by FawSdkManager, which showTimedPacketView
            // and the listener read later.
            packetConfig.setCountDownTime(countTime);
            // This timer is held in the countTimer field, so hideTimedPacketView and the click
            // handler can cancel it.
            countTimer = new CountTimeUtils(countTime * 1000,
                    new TimedPacketCountDownListener(this, packetConfig));
            countTimer.start();
        } else {
            // 距离展示不足 10 分钟
            if (countTime > 0) {
                packetConfig.setCountDownTime(countTime);
            } else {
                packetConfig.setCountDownTime(0);
            }
            // showTimedPacketView builds its own timer from the countdown set just above.
            showTimedPacketView();
        }
        Logger.debug("Init TimedPacket View Config : " + FawSdkManager.getInstance().timedPacketConfig);
    }

    /**
     * 隐藏整点红包浮窗
     */
    public final void hideTimedPacketView() {
        try {
            Logger.debug("Hide TimedPacket View Config : " + FawSdkManager.getInstance().timedPacketConfig);
            // Both steps are guarded, so calling this when nothing is shown, as
            // initTimedPacketView does first, has no effect.
            if (countTimer != null && countTimer.isStart()) {
                countTimer.cancel();
            }
            if (timedPacketView != null && timedPacketView.isAttachedToWindow()) {
                timedPacketView.detachFromWindow();
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * 浮窗初始化操作
     */
    public final void initFloatViews(Activity activity) {
        // Must run before the other view methods: they all use activity, and every float view
        // needs windowManager.
        this.activity = activity;
        // 窗口管理器初始化完成
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // 红包拖动区域展示
        areaView = new BaseFloatView("Area", this.activity, windowManager);
        // 位置是否可移动
        areaView.setMovable(false);
        // 位置是否自动靠边
        areaView.setAutoEdge(false);
        // 是否可以被点击
        areaView.setClickable(false);
        final int phoneWidthPixels = DimensionsUtils.getPhoneWidthPixels(this.activity);
        final int phoneHeightPixels = DimensionsUtils.getPhoneHeightPixels(this.activity);
        // The area is a share of the screen: 30% by 20% in landscape and 70% by 10% in portrait,
        // e.g. a 1080 by 2340 px portrait screen gives 756 by 234 px, with fractions truncated.
        if (ScreenUtils.isScreenLandscape(this.activity)) {
            areaView.setSize((int) (phoneWidthPixels * 0.3), (int) (phoneHeightPixels * 0.2));
        } else {
            areaView.setSize((int) (phoneWidthPixels * 0.7), (int) (phoneHeightPixels * 0.1));
        }
        areaView.updateGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // Only this view gets a callback, FloatViewCallback bound to this manager, and it is the
        // only movable, clickable view of the three.
        floatView = new BaseFloatView("Float", this.activity, windowManager, new FloatViewCallback(this));
        // 位置是否可移动
        floatView.setMovable(true);
        // 位置是否自动靠边
        floatView.setAutoEdge(false);
        // 是否可以被点击
        floatView.setClickable(true);
        // 设置初始位置
        floatView.updateGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // 摇一摇监听
        ShakeManager.getInstance().init(this.activity, () -> {
            // A shake re-shows the float view and vibrates; the shake listener is then
            // unregistered 2 s later from the pool thread, so it fires at most until then.
            Logger.debug("摇一摇监听");
            toggleFloatView(true);
            ShakeManager.getInstance().vibrate();
            // 2 秒之后停止
            ThreadPoolManager.getInstance().scheduleTask(() -> ShakeManager.getInstance().unregister(this.activity), 2, TimeUnit.SECONDS);
        });
    }

    /**
     * 关闭所有浮窗
     */
    public final void dismissAllViews() {
        // Any exception ends the sequence and is logged, so the remaining steps are skipped.
        try {
            toggleFloatView(false);
            toggleAreaView(false);
            hideTimedPacketView();
            // Uses the same red packet or normal choice as the float image to dismiss the matching
            // floating UI in UiManager.
            if (FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
                UiManager.getInstance().dismissRedPacketFloating();
            } else {
                UiManager.getInstance().dismissNormalFloating();
            }
        } catch (Exception exception) {
            Logger.error("关闭所有浮窗异常", exception);
        }
    }

    private void onTimedPacketClick(View view) {
        Logger.debug("整点红包(福袋)点击 , " + FawSdkManager.getInstance().timedPacketConfig);
        // The timer is cancelled first so it stops ticking before the UI work below.
        if (countTimer != null && countTimer.isStart()) {
            countTimer.cancel();
        }
        // Click listeners already run on the UI thread, so this block runs at once;
        // hideTimedPacketView inside finds the timer stopped and only detaches the view.
        activity.runOnUiThread(() -> {
            timedPacketTimeText.setVisibility(View.INVISIBLE);
            UiManager.getInstance().showTimedPacket();
            hideTimedPacketView();
        });
    }
}
