/*
 * An event that passes a ChannelCode, and optionally a target object, to BaseMessageEvent's
 * constructors.
 */
package com.fenvatro.sdk.models.event;

import com.garnelin.ui.message.BaseMessageEvent;

public class ChannelEvent extends BaseMessageEvent {
    public ChannelEvent(ChannelCode channelCode) {
        super(channelCode);
    }

    public ChannelEvent(ChannelCode channelCode, Object target) {
        super(channelCode, target);
    }
}
