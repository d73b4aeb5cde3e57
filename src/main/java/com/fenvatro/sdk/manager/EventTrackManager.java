/*
 * Forwards login, payment, page and floating-window tracking events to an IEventTrackManager
 * implementation found by reflection. The constructor loads a class by name and reads its static
 * INSTANCE field; if that fails the delegate stays null. init must then succeed before anything is
 * recorded: every tracking method first checks hasInitialized and, when it is false, logs the drop
 * and returns. Callers share the instance created when the class loads.
 */
package com.fenvatro.sdk.manager;

import android.app.Activity;

import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.ReflectionUtils;
import com.zennerel.extension.eventtracking.base.interfaces.IEventTrackManager;

import org.json.JSONObject;

public class EventTrackManager {
    /**
     * Built eagerly when the class loads, so the reflective lookup runs once for the shared
     * instance returned by getInstance.
     */
    private static final EventTrackManager INSTANCE = new EventTrackManager();
    /**
     * Named as a string so an absent class surfaces as ClassNotFoundException in the constructor
     * rather than as a linkage failure.
     */
    private static final String CLASS_NAME_MERGE_EVENT_MANAGER = "com.zennerel.extension.eventtracking.MergeEventManager";

    /**
     * Null when the reflective lookup fails; every call below forwards to it.
     */
    private IEventTrackManager eventTrackManager;
    /**
     * Set only after the delegate's init returns without throwing; hasInitialized also asks the
     * delegate itself.
     */
    private boolean initialized;

    public EventTrackManager() {
        try {
            Class<?> mergeEventManagerClazz = Class.forName(CLASS_NAME_MERGE_EVENT_MANAGER);
            // Requires the static INSTANCE field to be of type IEventTrackManager; on any of the
            // caught failures the trace is printed and the delegate stays null, which init checks
            // for.
            eventTrackManager = ReflectionUtils.getClassStaticFiledWithType(mergeEventManagerClazz, IEventTrackManager.class, "INSTANCE");
            Logger.log("eventTrackManager : " + eventTrackManager);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static EventTrackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Without a delegate it logs and returns with initialized still false, so every later tracking
     * call is dropped; if the delegate's init throws, the error is logged and the flag also stays
     * false.
     */
    public void init(Activity activity, String appId, String appKey, String sessionId) {
        try {
            if(eventTrackManager == null){
                Logger.log("eventTrackManager 实例化失败，");
                return;
            }

            // The delegate receives the caller's app credentials and session plus a fixed tracking
            // endpoint as its last argument.
            eventTrackManager.init(activity, appId, appKey, sessionId,"https://tracking.example");
            initialized = true;
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Like each tracking method below, drops the event with a log line when hasInitialized is
     * false; nothing is stored here to be sent after a later init.
     */
    public void trackEventInit() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventInit();
    }

    public void trackEventOpenAliyunPhoneAuthPage() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventOpenAliyunPhoneAuthPage();
    }

    public void trackEventAliyunLogin() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventAliyunLogin();
    }

    public void trackEventOpenPhoneLoginPage() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventOpenPhoneLoginPage();
    }

    public void trackEventOpenPhoneSMSAuthPage() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventOpenPhoneSMSAuthPage();
    }

    public void trackEventSMSResend() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventSMSResend();
    }

    public void trackEventPhoneLogin() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventPhoneLogin();
    }

    /**
     * The same guard applies, so a uid passed before init is discarded and must be set again after
     * init succeeds.
     */
    public void setLoginUid(String uid) {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.setLoginUid(uid);
    }


    public void trackEventLogout() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventLogout();
    }

    public void trackEventOpenPhoneBindingTipsPage() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventOpenPhoneBindingTipsPage();
    }

    public void trackEventOpenPhoneBindingPage() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventOpenPhoneBindingPage();
    }

    public void trackEventSkipPhoneBinding() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventSkipPhoneBinding();
    }

    public void trackEventOpenRealNameAuthPage() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventOpenRealNameAuthPage();
    }

    public void trackEventRealNameAuth() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventRealNameAuth();
    }

    public void trackEventOpenPaymentPage() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventOpenPaymentPage();
    }

    public void trackEventClosePaymentPage() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventClosePaymentPage();
    }

    public void trackEventStartPayment() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventStartPayment();
    }

    public void trackEventOpenFloatWindowHiddenPage() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventOpenFloatWindowHiddenPage();
    }

    public void trackEventConfirmFloatWindowHidden() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventConfirmFloatWindowHidden();
    }

    public void trackEventCancelFloatWindowHidden() {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventCancelFloatWindowHidden();
    }

    /**
     * Free-form event name, for events without a dedicated method above.
     */
    public void trackEvent(String eventName) {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEvent(eventName);
    }

    /**
     * The JSONObject payload is passed to the delegate by this method without being read or
     * changed.
     */
    public void trackEvent(String eventName,JSONObject data) {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEvent(eventName,data);
    }

    /**
     * Start and finish are separate calls keyed by pageName; this class does not check that they
     * pair up.
     */
    public void trackEventPageStart(String pageName) {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventPageStart(pageName);
    }

    public void trackEventPageFinish(String pageName) {
        if (!hasInitialized()) {
            Logger.log("埋点失败，EventTrackManager 未初始化");
            return;
        }

        eventTrackManager.trackEventPageFinish(pageName);
    }

    /**
     * initialized is only set when the delegate is non-null, so the short-circuit keeps the right
     * side from dereferencing null; both this wrapper and the delegate must report success.
     */
    public boolean hasInitialized() {
        return initialized && eventTrackManager.hasInitialized();
    }

}
