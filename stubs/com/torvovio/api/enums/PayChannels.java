// Stand-in for the Torvovio payment core channels (codes as the strategies send them).
package com.torvovio.api.enums;

public enum PayChannels {
    WX("WX"), ALI("ALI");

    private final String code;

    PayChannels(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
