// Stand-in for the Qiyu (NIM) SDK notification extra type.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum NotificationExtraTypeEnum {
    MESSAGE
}
