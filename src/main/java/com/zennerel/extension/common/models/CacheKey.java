/*
 * String constants used as keys for cached values: whether the pre-authorization prompt was shown
 * and granted, activation state, device identifiers, MSA certificate setup, OAID results and crash
 * data.
 */
package com.zennerel.extension.common.models;

public class CacheKey {
    public static final String IS_HAS_SHOW_PRE_AUTHOR = "isHasShowPreAuthor";
    public static final String IS_GRANTED_PRE_AUTHOR = "isGrantedPreAuthor";

    public static final String IS_APP_ACTIVED = "isAppActived";

    public static final String IMEI_CODE = "imeiCode";

    public static final String IS_INIT_MSA_CERT_PEM = "isInitMsaCertPem";

    public static final String OFFICIAL_MSA_OAID_DATA = "OfficialMsaOaIdData";
    public static final String THIRD_PART_MSA_OAID_DATA = "ThirdPartMsaOaIdData";

    public static final String EVENT_TRACK_UDID = "eventTrackUdid";// 事件跟踪UDID

    public static final String CRASH_DATA = "CrashData";
}
