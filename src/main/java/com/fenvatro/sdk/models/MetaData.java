package com.fenvatro.sdk.models;

/**
 * 元数据
 *
 */

public class MetaData {

    /**
     * 公司名称
     */
    public static final String COMPANY = "Company";
    /**
     * sdk名称
     */
    public static final String SDK_NAME = "SdkName";
    /**
     * 7鱼APP KEY
     */
    public static final String QI_YU_APP_KEY = "QiYuAppKey";
    /**
     * 阿里云 认证 PHONE KEY
     */
    public static final String ALIYUN_AUTH_PHONE_KEY = "aliyunPhoneKey";

    /**
     * 上层SDK用于识别适用于哪个SDK
     */
    public static final String IMPL_SDK_NAME = "ImplSdkName";
}
