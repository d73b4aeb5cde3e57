/*
 * Holds one unbounded first-in first-out queue of Runnable tasks shared through a single instance.
 * Producers add with putEvent, and a consumer removes with takeEvent, which waits, or pollEvent,
 * which does not.
 */
package com.zennerel.extension.eventtracking.manager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * @类名: TaskManager
 * @包路径: com.zennerel.extension.eventtracking.manager
 * @功能描述: 任务管理类（主要管理任务队列）
 */
public class TaskManager {

    /*---------- 限定创建一个TaskManager ----------*/
    private static final TaskManager INSTANCE = new TaskManager();

    /*---------- 事件任务队列 ----------*/
    private final BlockingQueue<Runnable> eventTaskQueue = new LinkedBlockingQueue<>();

    private TaskManager() { }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void putEvent(Runnable event) {
        try {
            eventTaskQueue.put(event);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks until a task arrives; if the waiting thread is interrupted, the stack trace is
     * printed and null is returned, so callers must handle null.
     */
    public Runnable takeEvent() {
        try {
            return eventTaskQueue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null at once when the queue is empty.
     */
    public Runnable pollEvent() {
        try {
            return eventTaskQueue.poll();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isEmpty() {
        return eventTaskQueue.isEmpty();
    }

}
