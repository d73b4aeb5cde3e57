/*
 * Collects analytics events as a process-wide singleton and hands them to a background queue for
 * processing and periodic upload. One of the init overloads must succeed first: it reads the
 * endpoint from an asset config or takes it directly, sets up identity, API, database and
 * processor state, then starts the task thread and the upload timer. Every tracking method builds
 * a TrackEvent stamped with the current session id, login uid and epoch seconds, and queues it
 * through TaskManager; before init, events are logged and dropped. Page start and finish pairs
 * share a name-keyed map of start times, guarded by this object's monitor, to report a duration.
 */
package com.zennerel.extension.eventtracking;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zennerel.extension.common.utils.AssetsUtils;
import com.zennerel.extension.eventtracking.base.interfaces.IEventTrackManager;
import com.zennerel.extension.eventtracking.core.UploadTrackEventTask;
import com.zennerel.extension.eventtracking.core.processors.TrackEventProcessor;
import com.zennerel.extension.eventtracking.core.tasks.TaskManagerThread;
import com.zennerel.extension.eventtracking.manager.ApiManager;
import com.zennerel.extension.eventtracking.manager.DBManager;
import com.zennerel.extension.eventtracking.manager.IdentityManager;
import com.zennerel.extension.eventtracking.manager.TaskManager;
import com.zennerel.extension.eventtracking.models.TrackEvent;
import com.zennerel.extension.eventtracking.utils.Logger;
import com.zennerel.extension.eventtracking.utils.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 埋点事件管理器
 */
public class MergeEventManager implements IEventTrackManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns the
     * same object.
     */
    private static final MergeEventManager INSTANCE = new MergeEventManager();
    /**
     * Set to true exactly once, near the end of a successful init; trackEvent and init read it to
     * drop early events and ignore repeat initialisation.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Held weakly so this static singleton does not keep the activity alive after it is destroyed.
     */
    private WeakReference<Activity> mActivityRef;
    private TrackEventProcessor mTrackEventProcessor;

    private UploadTrackEventTask mUploadTrackEventTask;
    private TaskManagerThread mTaskManagerThread;
    /**
     * Copied into the upload task only inside init, so only a value set before init reaches the
     * task.
     */
    private int uploadInterval = 1;
    /**
     * Maps a scene name to a JSON object holding its start_time; every access runs under this
     * object's monitor, including the removal inside the queued finish task.
     */
    private final HashMap<String, JSONObject> sceneRecord = new HashMap<>();

    public static MergeEventManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化埋点管理器
     *
     * @param activity
     * @param appId
     * @param appKey
     * @param sessionId
     */
    @Override
    public synchronized void init(Activity activity, String appId, String appKey, String sessionId) {
        // 说明：初始化配置项，从 asset 中的 merge_developer_config.properties 文件中读取，名字固定，内容根据实际情况填写。
        Map<String, String> config = AssetsUtils.getAssetPropConfig(activity, "merge_developer_config.properties");
        // A missing config, a missing key and an empty value all leave this empty, and each case
        // leads to the exception below.
        String apiRequestUrl = "";
        if (config != null && config.containsKey("EVENT_TRACKING_URL")) {
            apiRequestUrl = config.get("EVENT_TRACKING_URL");
        }
        if (TextUtils.isEmpty(apiRequestUrl)) {
            throw new IllegalArgumentException("MergeEventTracker#init: 埋点初始化失败，apiRequestUrl 不能为空, 请检查assets/merge_developer_config.properties文件中的是否已经配置EVENT_TRACKING_URL");
        }

        init(activity, appId, appKey, sessionId, apiRequestUrl);
    }

    /**
     * 初始化，必须接收到登录sessionId后才能调用此方法
     *
     * @param activity        上下文
     * @param appId           由聚合SDK分配的appId
     * @param appKey          由聚合SDK分配的appKey
     * @param sessionId       由聚合SDK提供的用户登录态统一标识
     * @param apiRequestUrl   埋点API请求地址
     */
    @Override
    public synchronized void init(Activity activity, String appId, String appKey, String sessionId, String apiRequestUrl) {
        // Any call after the first success returns here without checking or applying its
        // arguments, so a later session id or URL is ignored.
        if (hasInitialized()) {
            return;
        }
        if (activity == null) {
            throw new IllegalArgumentException("MergeEventTracker#init: activity 不能为空");
        }
        if (TextUtils.isEmpty(sessionId)) {
            throw new IllegalArgumentException("MergeEventTracker#init: sessionId 不能为空");
        }

        mActivityRef = new WeakReference<>(activity);
        // The session id is set first, because ApiManager.init copies it into the request fields.
        IdentityManager.getInstance().init();
        IdentityManager.getInstance().setSessionId(sessionId);
        ApiManager.getInstance().init(activity, appId, appKey, "1.1.0", apiRequestUrl);
        DBManager.getInstance().init(activity);
        // The processor must exist before the flag is set, because trackEvent dereferences it as
        // soon as hasInitialized returns true.
        mTrackEventProcessor = new TrackEventProcessor();

        mUploadTrackEventTask = new UploadTrackEventTask();
        // Fixes the upload period at this moment; later setUploadInterval calls only change the
        // field.
        mUploadTrackEventTask.setInterval(uploadInterval);
        // Set after every manager is ready, so a concurrent trackEvent never sees true while those
        // parts are still half built.
        initialized.compareAndSet(false, true);
        Logger.log("MergeEventManager#init: MergeEventManager is initialized");

        // Started after the flag is set, so events queued by callers from now on have a consumer
        // thread running.
        startTaskExecuteThread();
        startUploadTimer();
    }

    /**
     * 开始任务执行线程
     */
    public void startTaskExecuteThread() {
        // A new worker is created only when none exists or the previous one reports it has
        // stopped, so repeated calls while it runs start no extra thread.
        if (mTaskManagerThread == null || mTaskManagerThread.isStop()) {
            mTaskManagerThread = new TaskManagerThread();
            new Thread(mTaskManagerThread).start();
            Logger.log("start TaskManagerThread");
        }
    }

    /**
     * 关闭任务执行线程
     */
    public void stopTaskExecuteThread() {
        // Only signals the running worker; the field keeps the stopped instance, which lets
        // startTaskExecuteThread detect it and replace it.
        if (mTaskManagerThread != null && !mTaskManagerThread.isStop()) {
            mTaskManagerThread.stop();
            Logger.log("stop TaskManagerThread");
        }
    }

    /**
     * SDK初始化埋点
     *
     * @see #init 初始化成功后调用
     */
    @Override
    public void trackEventInit() {
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setEventId("numberOfInitializations");
        // Unlike trackEvent(String, JSONObject), no uid or properties are set here.
        trackEvent.setSessionId(IdentityManager.getInstance().getSessionId());
        // Milliseconds are truncated to whole seconds and formatted as a decimal string, for
        // example 12345 ms becomes "12".
        trackEvent.setTimestamp(String.format("%s", System.currentTimeMillis() / 1000L));
        trackEvent(trackEvent);
    }

    /**
     * 整个流程一般是这样：
     * 1. 在用户点击 退出,注销,关闭,切换账号等按钮后调用
     *    trackEventLogout()
     *    setLoginUid("")
     * 2. 打开聚合登录页面 trackEventOpenPhoneLoginPage();
     * 3. 在用户正确的登录成功之后调用
     *    setLoginUid(postPhoneLogin);
     */

    /**
     * 调用发生在打开聚合登录页面之后
     * 调用时机：阿里云预取号【成功】之后调用
     */
    @Override
    public void trackEventOpenAliyunPhoneAuthPage() {
        trackEvent("AliOneclickLoginPageVisits");
    }

    /**
     * 调用发生在打开聚合登录页面之后
     * 调用时机：阿里云登录【成功】后调用
     */
    @Override
    public void trackEventAliyunLogin() {
        trackEvent("oneClickLoginValidTriggers");
    }

    /**
     * 调用发生在打开聚合登录页面之后
     * 调用时机：点击短信登录按钮时调用
     */
    @Override
    public void trackEventOpenPhoneLoginPage() {
        trackEvent("mobileLoginPageVisits");
    }

    /**
     * 调用发生在打开聚合登录页面时
     * 调用时机：打开短信验证登录页面时
     */
    @Override
    public void trackEventOpenPhoneSMSAuthPage() {
        trackEvent("smsLoginButtonTriggers");
    }

    /**
     * 调用发生在打开聚合登录页面之后
     * 调用时机：点击短信登录|重发验证码时调用
     */
    @Override
    public void trackEventSMSResend() {
        trackEvent("verificationCodePopupResendClicks");
    }

    /**
     * 调用发生在打开聚合登录页面之后
     * 调用时机：短信验证登录成功后发出时调用
     */
    @Override
    public void trackEventPhoneLogin() {
        trackEvent("smsLoginButtonValidClicks");
    }

    /**
     * 调用发生在打开聚合登录页面之后
     * 调用时机：登录成功后调用
     *
     * @param postPhoneLogin 推荐使用登录的手机号作为uid
     */
    @Override
    public void setLoginUid(String postPhoneLogin) {
        IdentityManager.getInstance().setLoginUid(postPhoneLogin);
    }

    /**
     * 调用发生在打开聚合登录页面之后
     * 调用时机：点击 注销 按钮时调用
     */
    @Override
    public void trackEventLogout() {
        // Records no event; it only clears the uid, so events tracked afterwards carry an empty
        // uid until setLoginUid is called again.
        IdentityManager.getInstance().setLoginUid("");
    }

    /**
     * 调用时机：打开绑定手机号窗口时调用
     */
    @Override
    public void trackEventOpenPhoneBindingTipsPage() {
        trackEvent("bindMobilePromptPopupVisits");
    }

    /**
     * 调用时机：打开绑定手机号页面时调用
     */
    @Override
    public void trackEventOpenPhoneBindingPage() {
        trackEvent("bindMobileButtonTriggers");
    }

    /**
     * 调用时机：点击跳过绑定手机号时调用
     */
    @Override
    public void trackEventSkipPhoneBinding() {
        trackEvent("notBindNowButtonTriggers");
    }

    /**
     * 调用时机：打开实名窗口时调用
     */
    @Override
    public void trackEventOpenRealNameAuthPage() {
        trackEvent("realNameAuthenticationPopupVisits");
    }

    /**
     * 调用时机：实名认证成功后调用
     */
    @Override
    public void trackEventRealNameAuth() {
        trackEvent("realNameAuthenticationButtonValidClicks");
    }

    /**
     * 调用时机：渲染支付页面后调用
     */
    @Override
    public void trackEventOpenPaymentPage() {
        trackEvent("paymentPageVisits");
    }

    /**
     * 调用时机：点击关闭支付页面按钮时调用
     */
    @Override
    public void trackEventClosePaymentPage() {
        trackEvent("paymentPageCloseButtonClicks");
    }

    /**
     * 调用时机：点击发起三方支付后调用
     */
    @Override
    public void trackEventStartPayment() {
        trackEvent("paymentPageConfirmPaymentValidClicks");
    }

    /**
     * 调用时机：打开隐藏浮标窗口时调用
     */
    @Override
    public void trackEventOpenFloatWindowHiddenPage() {
        trackEvent("hideFloatPageVisits");
    }

    /**
     * 调用时机：点击确认隐藏浮标窗口时调用
     */
    @Override
    public void trackEventConfirmFloatWindowHidden() {
        trackEvent("hideButtonClicks");
    }

    /**
     * 调用时机：点击取消隐藏浮标窗口时调用
     */
    @Override
    public void trackEventCancelFloatWindowHidden() {
        trackEvent("cancelButtonClicks");
    }

    @Override
    public void trackEvent(String traceId) {
        // A fresh empty JSONObject is passed, so events tracked by id alone still carry an empty
        // properties object.
        trackEvent(traceId, new JSONObject());
    }

    /**
     * 记录事件
     *
     * @param eventId    事件id
     * @param properties 事件属性
     */
    @Override
    public void trackEvent(String eventId, JSONObject properties) {
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setEventId(eventId);
        trackEvent.setSessionId(IdentityManager.getInstance().getSessionId());
        // The uid is read when the event is built, so an event tracked before setLoginUid keeps
        // whatever uid was current at that time.
        trackEvent.setUid(IdentityManager.getInstance().getLoginUid());
        trackEvent.setTimestamp(String.format("%s", System.currentTimeMillis() / 1000L));
        trackEvent.setProperties(properties);
        trackEvent(trackEvent);
    }

    public void trackEvent(TrackEvent trackEvent) {
        if (!hasInitialized()) {
            Logger.log("MergeEventManager#trackEvent: MergeEventManager is not initialized");
            return;
        }
        Logger.log("trackEvent ===> " + trackEvent.toString());

        // Only the queuing happens on the caller's thread; the processor runs later, on whichever
        // thread TaskManager uses to execute its queued tasks.
        TaskManager.getInstance().putEvent(() -> mTrackEventProcessor.process(trackEvent));
    }

    /**
     * 记录页面开始事件
     *
     * @param name 场景名称
     */
    @Override
    public synchronized void trackEventPageStart(String name) {
        if (TextUtils.isEmpty(name)) {
            Logger.log(String.format("记录页面开始事件[%s]失败：场景名称不能为空", name));
            return;
        }
        // A name already present is refused, so a scene must be finished before it can be timed
        // again; the first start time is kept.
        if (sceneRecord.containsKey(name)) {
            Logger.log(String.format("场景[%s]开始事件记录已存在，请完成上次记录后再记录新的场景时长", name));
            return;
        }
        try {
            JSONObject props = new JSONObject();
            // elapsedRealtime counts milliseconds since boot, unaffected by wall-clock changes, so
            // the later subtraction measures real elapsed time.
            props.put("start_time", SystemClock.elapsedRealtime());
            sceneRecord.put(name, props);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 记录页面退出事件
     *
     * @param name 场景名称
     */
    @Override
    public synchronized void trackEventPageFinish(final String name) {
        if (TextUtils.isEmpty(name)) {
            Logger.log(String.format("记录页面退出事件[%s]失败：场景名称不能为空", name));
            return;
        }
        // A finish without a matching start is logged and ignored, so no duration event is
        // produced.
        if (!sceneRecord.containsKey(name)) {
            Logger.log(String.format("记录页面退出事件[%s]失败：场景开始记录不存在", name));
            return;
        }
        JSONObject props = sceneRecord.get(name);
        // optLong yields 0 when start_time is absent, and a null entry also falls back to 0.
        long start = props == null ? 0 : props.optLong("start_time");
        // Both ends come from the same elapsedRealtime clock that the matching start call used.
        Float duration = TimeUtils.duration(start, SystemClock.elapsedRealtime());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("duration", duration);
            // The entry stays in the map until this task runs, so a new start for the same name is
            // refused until the duration event has been queued.
            TaskManager.getInstance().putEvent(() -> {
                // This task may run on another thread, so it takes the same monitor that the
                // synchronized start and finish methods hold.
                synchronized (MergeEventManager.this) {
                    sceneRecord.remove(name);
                }
                // The scene name itself becomes the event id, with the duration as its only
                // property.
                trackEvent(name, jsonObject);
            });
        } catch (JSONException e) {
            // JSONObject.put throws JSONException for a non-finite number, and here it reaches the
            // caller as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    private void uploadEvents() {
        // Pushes whatever events the processor holds to the upload path.
        mTrackEventProcessor.sendData();
    }

    private void startUploadTimer() {
        // The task was given its interval during init before this call starts it.
        mUploadTrackEventTask.start();
    }

    /**
     * 设置上报事件的周期, 默认为1
     *
     * @param interval 上报周期
     */
    @Override
    public void setUploadInterval(int interval) {
        this.uploadInterval = interval;
    }

    @Override
    public boolean hasInitialized() {
        // Reads the atomic flag without locking, which lets the unsynchronized trackEvent check it
        // from any thread.
        return initialized.get();
    }

    public void logDB(Context context) {
        // Delegates to the database manager, using the context passed in rather than the activity
        // given to init.
        DBManager.getInstance().logDB(context);
    }
}
