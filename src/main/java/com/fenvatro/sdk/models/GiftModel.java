/*
 * Gift record filled by Gson. The fields id, name and desc come from the JSON keys gId, giftName
 * and giftDetail, while code carries no annotation and uses its field name under Gson's default
 * naming. Only code has a setter, so it is the one field that can be filled in after parsing.
 */
package com.fenvatro.sdk.models;

import com.google.gson.annotations.SerializedName;

public class GiftModel {
    private String code;

    @SerializedName("gId")
    private String id;
    @SerializedName("giftName")
    private String name;
    @SerializedName("giftDetail")
    private String desc;

    public final String getCode() {
        return code;
    }

    public final String getDesc() {
        return desc;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final String toString() {
        return "SqlGiftModel{" +
                "giftId='" + id + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    public final void setCode(String code) {
        this.code = code;
    }

}
