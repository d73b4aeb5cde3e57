/*
 * Holds one process-wide FIFO queue of Runnable tasks. Producers add with putEvent. A consumer
 * removes with pollEvent, which returns null at once when the queue is empty, or with takeEvent,
 * which waits for a task.
 */
package com.sdk.tracking.manager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private TaskManager() {}

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * The queue is unbounded, so putEvent never waits for space.
     */
    private final BlockingQueue<Runnable> eventTaskQueue = new LinkedBlockingQueue<>();

    public boolean isEmpty() {
        return eventTaskQueue.isEmpty();
    }

    public Runnable pollEvent() {
        try {
            return eventTaskQueue.poll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void putEvent(Runnable task) {
        try {
            eventTaskQueue.put(task);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public Runnable takeEvent() {
        try {
            return eventTaskQueue.take();
        } catch (InterruptedException e) {
            // After an interrupt this returns null, so callers have to handle a null task.
            e.printStackTrace();
        }
        return null;
    }
}
