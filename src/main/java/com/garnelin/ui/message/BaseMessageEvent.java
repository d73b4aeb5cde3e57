/*
 * Immutable message; code and data may be any object, with data null when omitted; toString uses
 * the runtime class name, e.g. BaseMessageEvent{code=1, data=null}.
 */
package com.garnelin.ui.message;

/**
 * 界面消息 : code 区分消息类型 , data 为可选内容
 */
public class BaseMessageEvent {
    private final Object code;
    private final Object data;

    public BaseMessageEvent(Object code) {
        this(code, null);
    }

    public BaseMessageEvent(Object code, Object data) {
        this.code = code;
        this.data = data;
    }

    public Object getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", data=" + data + "}";
    }
}
