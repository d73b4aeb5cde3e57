/*
 * Single shared instance, created eagerly with the class, that holds a cached pool for one-off
 * background work and a two-thread scheduler for delayed and repeating tasks.
 */
package com.zennerel.extension.common.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Two core threads, so at most two scheduled tasks run at the same moment.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public ScheduledFuture<?> scheduleTask(Runnable runnable, long delay, TimeUnit unit) {
        return scheduler.schedule(runnable, delay, unit);
    }

    public ScheduledFuture<?> scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        return scheduler.scheduleAtFixedRate(runnable, initialDelay, period, unit);
    }

    public void cancelScheduledTask(ScheduledFuture<?> future) {
        // A null future is ignored. cancel(true) also interrupts the task if it is running, and a
        // repeating task stops recurring.
        if (null != future) {
            future.cancel(true);
        }
    }
}
