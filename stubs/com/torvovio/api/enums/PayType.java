// Stand-in for the Torvovio payment core pay data types (SDK is "3", as PayApi routes it).
package com.torvovio.api.enums;

public enum PayType {
    SDK("3");

    private final String code;

    PayType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
