/*
 * Pairs each payment channel with a code string and a display name, and the predicates group
 * channels by comparing code strings rather than enum identity. The constructor takes (value,
 * name), so H5's getValue is "H5" and its getName is "0". InApp likewise gives "App" and "1".
 */
package com.sdk.pay.models;

import android.text.TextUtils;

public enum PayChannel {

    H5("H5", "0"),

    /**
     * APP_PAY
     * APP内调起支付
     */
    InApp("App", "1"),

    WeChat("2", "微信支付"),

    Alipay("3", "支付宝"),

    /**
     * 微付微信手机WEB支付
     */
    IPayNowWeChatH5("9", "微信支付"),

    /**
     * 微付APP支付
     */
    IPayNowWeChatApp("10", "微信支付"),

    /**
     * 微付支付宝手机WEB支付
     */
    IPayNowAlipayH5("19", "支付宝"),

    /**
     * 微付支付宝APP支付
     */
    IPayNowAlipayApp("23", "支付宝"),

    TengtranWeChatH5("24", "微信支付"),

    TengtranAlipayH5("25", "支付宝"),

    TengtranAlipayApp("26", "支付宝"),

    @Deprecated
    TengtranWeChatApp("27", "微信支付"),


    /**
     * Shares value "27" with TengtranWeChatApp, so every value comparison, here and in strategy
     * selection, treats the two alike.
     */
    ChinaUmsWeChatH5("27", "微信支付"),

    ChinaUmsAlipayH5("28", "支付宝"),

    /**
     * 微信扫码支付
     */
    WechatScanPayment("102", "微信扫码支付"),

    ;

    private final String value;

    private final String name;

    PayChannel(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * True for values 19, 25 and 28; for example, ChinaUmsAlipayH5 ("28") matches the third test.
     */
    public boolean isAliPayH5Channel() {
        return TextUtils.equals(value, IPayNowAlipayH5.value)
                || TextUtils.equals(value, TengtranAlipayH5.value)
                || TextUtils.equals(value, ChinaUmsAlipayH5.value);
    }

    /**
     * True for the six Alipay values 3, 19, 23, 25, 26 and 28.
     */
    public boolean isAlipayChannel() {
        return TextUtils.equals(value, Alipay.value)
                || TextUtils.equals(value, IPayNowAlipayH5.value)
                || TextUtils.equals(value, IPayNowAlipayApp.value)
                || TextUtils.equals(value, TengtranAlipayH5.value)
                || TextUtils.equals(value, TengtranAlipayApp.value)
                || TextUtils.equals(value, ChinaUmsAlipayH5.value);
    }

    /**
     * True for 2, 9, 10, 24, 27 and 102; 27 covers both channels that share it.
     */
    public boolean isWechatChannel() {
        return TextUtils.equals(value, WeChat.value)
                || TextUtils.equals(value, IPayNowWeChatH5.value)
                || TextUtils.equals(value, IPayNowWeChatApp.value)
                || TextUtils.equals(value, TengtranWeChatH5.value)
                || TextUtils.equals(value, TengtranWeChatApp.value)
                || TextUtils.equals(value, ChinaUmsWeChatH5.value)
                || TextUtils.equals(value, WechatScanPayment.value);
    }
}
