/*
 * Holds a VIP level and experience value read by Gson, plus a first-qualify flag that is true only
 * when its code is 1.
 */
package com.fenvatro.sdk.models.account;

import com.google.gson.annotations.SerializedName;

public class VipInfo {

    @SerializedName("vipLevel")
    private int vipLevel;
    @SerializedName("exp")
    private int exp;
    /**
     * Has no annotation, so Gson matches it by the key firstQualify; it stays 0 (false) when
     * absent.
     */
    private int firstQualify;

    public final int getExp() {
        return exp;
    }

    public final int getVipLevel() {
        return vipLevel;
    }

    public final boolean isFirstQualify() {
        return firstQualify == 1;
    }

    @Override
    public final String toString() {
        return "VipInfo{" +
                "vipLevel=" + vipLevel +
                ", exp=" + exp +
                ", firstQualify=" + isFirstQualify() +
                '}';
    }
}
