/*
 * Holds one gift pack record: a database id plus the pack id, name, description and redemption
 * code. Gson maps three of these fields from JSON keys that differ from the field names. All
 * fields can be changed through setters, and toString prints each one.
 */
package com.fenvatro.sdk.models.sql;

import com.google.gson.annotations.SerializedName;

public class SqlGiftModel {
    /**
     * Boxed Long, so it stays null until a database id is given through the constructor or setId.
     */
    Long id;//数据库ID
    @SerializedName("gId")
    private String giftId;//礼包id
    @SerializedName("giftName")
    private String name;//礼包名称
    @SerializedName("giftDetail")
    private String desc;//礼包描述
    /**
     * Has no SerializedName, so Gson matches it by the field name itself, as it does for id.
     */
    private String code;//兑换码

    public SqlGiftModel(Long id, String giftId, String name, String desc, String code) {
        this.id = id;
        this.giftId = giftId;
        this.name = name;
        this.desc = desc;
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public final String getDesc() {
        return desc;
    }

    public final String getGiftId() {
        return giftId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final String toString() {
        return "SqlGiftModel{" +
                "id=" + id +
                ", giftId='" + giftId + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }
}
