/*
 * Lists the game lifecycle actions reported with extra data, each pairing a numeric string code
 * from "0" to "5" with a Chinese display label.
 */
package com.fenvatro.sdk.models.extraData;

public enum ChannelExtraDataType {
    None("0", "None"),                     // 无动作时候的默认值
    SelectServer("1", "选择区服"),
    CreateRole("2", "创建角色"),
    EnterGame("3", "进入游戏"),
    LevelUp("4", "等级提升"),
    ExitGame("5", "退出游戏");

    private final String value;
    private final String name;

    ChannelExtraDataType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the string code, for example "2" for CreateRole, rather than the ordinal.
     */
    public String getValue() {
        return value;
    }
}
