/*
 * Drains TaskManager's queue onto one worker thread. run() blocks on takeEvent() and hands each
 * task to a one-thread executor, so tasks execute one at a time in queue order. stop() sets a
 * volatile flag and, if the queue is empty, enqueues a no-op so a blocked take can return and the
 * loop can see the flag. After the loop ends, the remaining tasks are polled and submitted, and
 * then the executor is shut down, which still lets already submitted tasks finish.
 */
package com.zennerel.extension.eventtracking.core.tasks;

import com.zennerel.extension.eventtracking.manager.TaskManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务处理线程，专注于处理 TaskManager 中的任务
 */
public class TaskManagerThread implements Runnable {
    private volatile boolean isStop = false;

    private static final int POOL_SIZE = 1;
    private final ExecutorService mExecutorService;

    public TaskManagerThread() {
        // The queue is unbounded, so submissions never block and are not rejected while the
        // executor is running. Every task runs on the single thread named TaskManagerThread.
        mExecutorService = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "TaskManagerThread");
            }
        });
    }

    @Override
    public void run() {
        try {
            while (!isStop) {
                Runnable take = TaskManager.getInstance().takeEvent();
                // A task taken just as the flag is set is still submitted before the loop exits.
                mExecutorService.execute(take);
            }

            // 结束线程前，将 TaskManager 队列中剩余的任务处理完毕
            while (true) {
                Runnable r = TaskManager.getInstance().pollEvent();
                if (r == null) {
                    break;
                }
                mExecutorService.execute(r);
            }

            mExecutorService.shutdown();

        } catch (Exception e) {
            // Any exception from the loop ends run() here, which skips the remaining drain and the
            // executor shutdown.
            e.printStackTrace();
        }
    }


    /**
     * 结束线程
     */
    public void stop() {
        isStop = true;

        // 一定要放一个空任务进去
        // 因为如果当队列是空的时候，takeEvent() 会阻塞线程，无法成功结束线程
        if (TaskManager.getInstance().isEmpty()) {
            TaskManager.getInstance().putEvent(() -> {
            });
        }
    }

    public boolean isStop() {
        return isStop;
    }
}
