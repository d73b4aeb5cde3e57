/*
 * Lets one implementer both receive and post BaseMessageEvent messages.
 */
package com.garnelin.ui.interfaeces;

import com.garnelin.ui.message.BaseMessageEvent;

/**
 * 接收与发送界面消息
 */
public interface IMessageEvent {
    void onMessageEvent(BaseMessageEvent messageEvent);

    void postMessage(BaseMessageEvent messageEvent);
}
