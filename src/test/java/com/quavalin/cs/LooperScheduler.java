/*
 * Stands in as ThreadPoolManager's scheduler and turns every request into a post on a main-looper
 * Handler. A Task wraps the command with a period, where zero means run once and anything else
 * means post again after each run. Nothing runs until the test idles the main looper, and delays
 * count on the looper's clock, not wall time.
 */
package com.quavalin.cs;

import android.os.Handler;
import android.os.Looper;

import com.zennerel.extension.common.manager.ThreadPoolManager;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's timed tasks (ThreadPoolManager's scheduler) run on the main looper by the test's clock, so a test
 * can let minutes of heartbeat pass with Game.waitFor / idleFor instead of waiting for them.
 */
final class LooperScheduler extends AbstractExecutorService implements ScheduledExecutorService {

    /**
     * Every command, delayed or not, goes through this one handler, so it runs on the test thread
     * in post order when the looper is idled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Swaps the object held in the singleton's private "scheduler" field; tasks it had already
     * scheduled stay with the previous scheduler.
     */
    static void install() throws Exception {
        Field scheduler = ThreadPoolManager.class.getDeclaredField("scheduler");
        scheduler.setAccessible(true);
        scheduler.set(ThreadPoolManager.getInstance(), new LooperScheduler());
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // A period of 0 marks a one-shot task whose run calls plain FutureTask.run.
        return new Task(command, 0).post(unit.toMillis(delay));
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // Example: an initial delay of 0 and a period of 60 seconds runs on the next idle, then
        // again each time the looper clock moves 60000 ms further.
        return new Task(command, unit.toMillis(period)).post(unit.toMillis(initialDelay));
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        // Both kinds share one path: the next post is made only after the command returns, so the
        // gap is always counted from the end of a run.
        return scheduleAtFixedRate(command, initialDelay, delay, unit);
    }

    @Override
    public void execute(Runnable command) {
        // Posted with no delay, so the command waits for the next idle of the main looper.
        handler.post(command);
    }

    @Override
    public void shutdown() {
    }

    @Override
    public List<Runnable> shutdownNow() {
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        return true;
    }

    private final class Task extends FutureTask<Void> implements ScheduledFuture<Void> {

        private final long period;

        Task(Runnable command, long period) {
            super(command, null);
            this.period = period;
        }

        Task post(long delay) {
            handler.postDelayed(this, delay);
            return this;
        }

        @Override
        public void run() {
            // runAndReset leaves the task rerunnable; it returns false when the command threw or
            // the task was cancelled, and the periodic chain then stops.
            if (period == 0) {
                super.run();
            } else if (runAndReset()) {
                post(period);
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Removes the pending post so a cancelled task is not run again, then marks the future
            // cancelled.
            handler.removeCallbacks(this);
            return super.cancel(mayInterruptIfRunning);
        }

        @Override
        public long getDelay(TimeUnit unit) {
            return 0;
        }

        @Override
        public int compareTo(Delayed other) {
            return 0;
        }
    }
}
