/*
 * Role-report stages, each with a numeric code string and a display label.
 */
package com.zennerel.sdk.models;

/**
 * 角色信息上报类型 , 取值与渠道的上报类型一致 .
 */
public enum MergeExtraDataType {
    None("0", "None"),
    SelectServer("1", "选择区服"),
    CreateRole("2", "创建角色"),
    EnterGame("3", "进入游戏"),
    LevelUp("4", "等级提升"),
    ExitGame("5", "退出游戏");

    private final String value;
    private final String name;

    MergeExtraDataType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Returns the label, for example 创建角色 for CreateRole; the enum's own name() still returns the
     * constant name.
     */
    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
