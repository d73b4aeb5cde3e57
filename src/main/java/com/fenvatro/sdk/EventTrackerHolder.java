/*
 * Eagerly created holder that looks up a merged event tracker by class name and reads that class's
 * static INSTANCE field as an IEventTrackManager. If the class or field is missing, the error is
 * logged and the manager stays null. isReady needs both the public initialized flag and the
 * manager's own hasInitialized.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.ReflectionUtils;
import com.zennerel.extension.eventtracking.base.interfaces.IEventTrackManager;

/**
 * 事件跟踪器持有者
 */
public final class EventTrackerHolder {
    public IEventTrackManager eventTrackManager;
    public boolean initialized;

    public static final EventTrackerHolder INSTANCE = new EventTrackerHolder();

    public EventTrackerHolder() {
        Class<?> clazz;
        try {
            clazz = Class.forName("com.zennerel.extension.eventtracking.MergeEventManager");

            eventTrackManager = ReflectionUtils.getClassStaticFiledWithType(clazz, IEventTrackManager.class, "INSTANCE");
            Logger.debug("eventTrackManager : " + eventTrackManager);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            Logger.error(e);
        }
    }

    public final boolean isReady() {
        // The flag is tested first, so the manager is queried only after initialized is true.
        return this.initialized && this.eventTrackManager.hasInitialized();
    }
}
