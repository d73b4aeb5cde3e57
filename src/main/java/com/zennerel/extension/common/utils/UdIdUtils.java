/*
 * Builds device identifiers from the Android id plus either an IMEI or an OaId, falling back to
 * generated values when both are empty. createUdId computes a new id on each call: below API P it
 * uses the IMEI, cached in the ExtensionCommon preferences file, and from P on it uses the OaId
 * from MsaManager. getEventTrackUdid returns a stored id when one exists. Otherwise it builds one
 * with an et- prefix, preferring the OaId, then the Android id and IMEI, then a hash of a random
 * UUID, and stores it so later calls return the same value.
 */
package com.zennerel.extension.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.zennerel.extension.common.manager.MsaManager;

import java.util.Date;
import java.util.Random;
import java.util.UUID;

/**
 * UdId 工具
 */
public class UdIdUtils {


    public static String createUdId(Context context) {
        // Any exception in the steps below is printed, and the empty string is returned.
        String udId = "";

        try {

            // nextInt(900) gives 0 to 899, so the suffix always has three digits, 100 to 999.
            int suffix = new Random().nextInt(900)  + 100;

            long currentTime = new Date().getTime();

            String androidId = DeviceUtils.getAndroidId(context);

            Logger.log("Android Id : " + androidId);

            Logger.log("Android Api Version : " + Build.VERSION.SDK_INT);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // The cached IMEI is kept when the permission is missing, because no fresh read
                // happens in that case.
                String imeiCode = SharedPreferencesUtils.loadCacheData(context, "ExtensionCommon", "imeiCode", "");

                // Below API M, permissions are granted at install time, so the device id is read
                // without a runtime check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        imeiCode = DeviceUtils.getDeviceId(context);
                    }
                } else {
                    imeiCode = DeviceUtils.getDeviceId(context);
                }

                if (imeiCode.equals("0000000000000")) {
                    imeiCode = "";
                }

                Logger.log("Imei : " + imeiCode);

                // Only a non-empty IMEI is stored, so an earlier cached value survives an empty
                // read.
                if(!imeiCode.equals("")) {
                    SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "imeiCode", imeiCode);
                }

                // The dash separates the two parts even when one is empty: with no Android id the
                // result is -imei, and with no IMEI it is androidid-.
                if (TextUtils.isEmpty(androidId)) {
                    if (TextUtils.isEmpty(imeiCode)) {
                        // With neither id, a time of 123456 and a suffix of 427 give diy123456427,
                        // so this value changes on every call.
                        udId = "diy" + currentTime + suffix;
                    } else {
                        udId = "-" + imeiCode;
                    }
                } else {
                    if (TextUtils.isEmpty(imeiCode)) {
                        udId = androidId + "-";
                    } else {
                        udId = androidId + "-" + imeiCode;
                    }
                }
            } else {


                // From API P on, the OaId takes the place of the IMEI in the same layout.
                String oaId = MsaManager.getInstance().getOaId(context);

                Logger.log("OaId : " + oaId);


                if (TextUtils.isEmpty(androidId)) {
                    if (TextUtils.isEmpty(oaId)) {
                        udId = "diy" + currentTime + suffix;
                    } else {
                        udId = "-" + oaId;
                    }
                } else {
                    if (TextUtils.isEmpty(oaId)) {
                        udId = androidId + "-";
                    } else {
                        udId = androidId + "-" + oaId;
                    }
                }
            }

            Logger.log("UdId : " + udId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return udId;
    }

    public static String getEventTrackUdid(Context context) {
        // Once stored, this value is returned without reading any id again, so it stays the same
        // across calls.
        String storedUdId = SharedPreferencesUtils.loadCacheData(context, "ExtensionCommon", "eventTrackUdid", "");
        if (!TextUtils.isEmpty(storedUdId)) {
            Logger.log("storedUdId ===> " + storedUdId);
            return storedUdId;
        }

        String udIdPrefix = "et-";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(udIdPrefix);
        String oaId = MsaManager.getInstance().getOaId(context);
        // The OaId takes priority, giving et- followed by the OaId.
        if (!TextUtils.isEmpty(oaId)) {
            stringBuilder.append(oaId);
            SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "eventTrackUdid", stringBuilder.toString());
            return stringBuilder.toString();
        }

        String androidId = DeviceUtils.getAndroidId(context);
        // Unlike createUdId, this reads the cached IMEI first and queries the device only when the
        // cache is empty.
        String imeiCode = SharedPreferencesUtils.loadCacheData(context, "ExtensionCommon", "imeiCode", "");
        if (TextUtils.isEmpty(imeiCode)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    imeiCode = DeviceUtils.getDeviceId(context);
                }
            } else {
                imeiCode = DeviceUtils.getDeviceId(context);
            }
        }

        if (TextUtils.equals(imeiCode, "0000000000000")) {
            imeiCode = "";
        }

        // The random UUID hash is used only when both ids are empty. If just one is empty, the
        // other is kept with a bare dash, so Android id abc with no IMEI gives et-abc-.
        if (TextUtils.isEmpty(androidId) && TextUtils.isEmpty(imeiCode)) {
            UUID uuid = UUID.randomUUID();
            stringBuilder.append(Md5Util.getMd5String(uuid.toString()));
            SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "eventTrackUdid", stringBuilder.toString());
            return stringBuilder.toString();
        } else {
            stringBuilder.append(androidId).append("-").append(imeiCode);
            SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "eventTrackUdid", stringBuilder.toString());
            return stringBuilder.toString();
        }
    }
}
