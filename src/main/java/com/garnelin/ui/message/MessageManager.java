/*
 * Singleton that registers subscribers with, and posts messages to, the default EventBus, so all
 * its users share one bus.
 */
package com.garnelin.ui.message;

import org.greenrobot.eventbus.EventBus;

/**
 * 界面消息分发 , 基于 EventBus 默认实例
 */
public class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // EventBus throws if the same subscriber registers twice, so repeat calls are ignored.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void postMessage(BaseMessageEvent messageEvent) {
        EventBus.getDefault().post(messageEvent);
    }
}
