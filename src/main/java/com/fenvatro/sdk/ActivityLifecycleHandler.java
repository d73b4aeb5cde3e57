/*
 * Listens to application-wide activity lifecycle events but acts only on those of the activity
 * held in the tracker's activity field. Pause hides the countdown float view and forwards the
 * pause to ImplManager and to the VIP-auth and floating-web dialogs that are showing. Resume
 * forwards it back and may show the float view again. Destroy dismisses countdown views, ends
 * payment state, notifies ImplManager and clears two stored send-code times; the other callbacks
 * only log.
 */
package com.fenvatro.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fenvatro.sdk.utils.Logger;
import com.welmefen.base.manager.ImplManager;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;
import com.sdk.pay.PayStrategyContext;

public final class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * The tracker's activity is read on each callback rather than cached, so it may be set after
     * registration; while it is null, destroy, pause and resume do nothing beyond logging.
     */
    public final FawSdkManager tracker;

    public ActivityLifecycleHandler(FawSdkManager tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Logger.debug("onActivityCreate , Activity : " + activity.getComponentName());
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Logger.debug("onActivityDestroyed , Activity : " + activity.getComponentName());
        // Only react to the activity the SDK was attached to
        if (tracker.activity != null && tracker.activity.getComponentName().equals(activity.getComponentName())) {
            CountdownManager.getInstance().dismissAllViews();
            PayStrategyContext.onDestroy();
            ImplManager.getInstance().activityDestroy(activity);
            // Stores 0L under both keys in the Base5aw cache, so the saved send-code times are
            // zeroed when the host activity is destroyed.
            SharedPreferencesUtils.saveCacheData(activity, "Base5aw", "ForgetPassLastSendCodeCountTime", 0L);
            SharedPreferencesUtils.saveCacheData(activity, "Base5aw", "PhoneCodeLoginLastSendCodeCountTime", 0L);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Logger.debug("onActivityPaused , Activity : " + activity.getComponentName());
        // The match compares component names, not object identity, so a new instance of the same
        // activity class also matches.
        if (tracker.activity != null && tracker.activity.getComponentName().equals(activity.getComponentName())) {
            ImplManager.getInstance().activityPause(activity);
            UiManager uiManager = UiManager.getInstance();
            Logger.debug("UiManager --> onActivityPause , Running Dialog : " + uiManager.dialogs);
            // The float view is hidden on every matching pause; resume decides whether it comes
            // back.
            CountdownManager.getInstance().toggleFloatView(false);

            if (uiManager.vipAuthDialog != null && uiManager.vipAuthDialog.isShowing()) {
                uiManager.vipAuthDialog.onActivityPause();
            }
            if (uiManager.floatingWebDialog != null && uiManager.floatingWebDialog.isShowing()) {
                uiManager.floatingWebDialog.onActivityPause();
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Logger.debug("onActivityResumed , Activity : " + activity.getComponentName());
        if (tracker.activity != null && tracker.activity.getComponentName().equals(activity.getComponentName())) {
            ImplManager.getInstance().activityResume(activity);
            UiManager uiManager = UiManager.getInstance();
            Logger.debug("UiManager --> onActivityResume , Running Dialog : " + uiManager.dialogs);
            // The float view is shown only when a user account is set and no dialog is open: an
            // empty dialog collection gives true, and one open dialog gives false. With no account
            // or a null collection, its visibility is left as it was.
            if (FawSdkManager.getInstance().userAccount != null && uiManager.dialogs != null) {
                CountdownManager.getInstance().toggleFloatView(uiManager.dialogs.isEmpty());
            }
            if (uiManager.vipAuthDialog != null && uiManager.vipAuthDialog.isShowing()) {
                uiManager.vipAuthDialog.onActivityResume();
            }
            if (uiManager.floatingWebDialog != null && uiManager.floatingWebDialog.isShowing()) {
                uiManager.floatingWebDialog.onActivityResume();
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Logger.debug("onActivitySaveInstanceState , Activity : " + activity.getComponentName());
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Logger.debug("onActivityStarted , Activity : " + activity.getComponentName());
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Logger.debug("onActivityStopped , Activity : " + activity.getComponentName());
    }

}
