/*
 * Message event whose payload is a single PayCode.
 */
package com.sdk.pay.models.event;

import com.garnelin.ui.message.BaseMessageEvent;

public class PayEvent extends BaseMessageEvent {
    public PayEvent(PayCode payCode) {
        super(payCode);
    }
}
