/*
 * Runs a periodic upload. start() creates a single-thread scheduler that fires at once and then
 * every interval minutes. Each firing does not send anything itself; it enqueues
 * SendDataProcessor.process() as a task on TaskManager, so the sending runs on whatever consumes
 * that queue. The period is read only when start() schedules, so setInterval affects the next
 * start() call, not a schedule already running.
 */
package com.zennerel.extension.eventtracking.core;

import com.zennerel.extension.eventtracking.core.processors.SendDataProcessor;
import com.zennerel.extension.eventtracking.manager.TaskManager;
import com.zennerel.extension.eventtracking.utils.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 定时任务，此任务会定时启动，定时完成数据发送逻辑
 */
public class UploadTrackEventTask {
    private final SendDataProcessor mSendDataProcessor;
    private ScheduledExecutorService mScheduledExecutorService;
    /**
     * The period is in minutes and defaults to 1. scheduleAtFixedRate rejects a period of zero or
     * less with IllegalArgumentException, so values below 1 make start() throw.
     */
    private int interval = 1;

    public UploadTrackEventTask() {
        mSendDataProcessor = new SendDataProcessor();
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * 开启定时任务
     */
    public void start() {
        if (mSendDataProcessor == null) {
            Logger.log("UploadTrackEventTask # mSendDataProcessor is null");
            return;
        }

        Logger.log("UploadTrackEventTask # start");

        // Shuts down the previous scheduler so repeated start() calls do not leave two schedules
        // firing. By default, shutdown on a scheduled pool also cancels its periodic task.
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdown();
        }
        mScheduledExecutorService = Executors.newScheduledThreadPool(1);

        // 首次立即启动，之后按照时间间隔（分钟）启动任务
        // 发送任务加入到 TaskManager 中处理
        mScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Each tick only queues the work. If a send takes longer than the interval,
                // further sends pile up in TaskManager instead of overlapping on this scheduler
                // thread.
                TaskManager.getInstance().putEvent(() -> mSendDataProcessor.process());
            }
        }, 0, interval, TimeUnit.MINUTES);
    }

    private void stop() {
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdown();
        }
    }

}
