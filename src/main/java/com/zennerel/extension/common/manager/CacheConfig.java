/*
 * Persists flags and identifier data under the "ExtensionCommon" name through
 * SharedPreferencesUtils, as static methods that each take a Context. activeApp,
 * showPreAuthorAlready and grantedPreAuthor only ever write true, and no method here resets them;
 * their getters return false until set. The two OaId pairs store a JSON object as a string and
 * parse it back on read, returning an empty string when the entry is missing or any step throws,
 * after logging the error.
 */
package com.zennerel.extension.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public class CacheConfig {
    // 用户激活应用
    public static void activeApp(Context context) {
        SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "isAppActived", true);
    }

    public static boolean isAppActived(Context context) {
        return SharedPreferencesUtils.loadCacheData(context, "ExtensionCommon", "isAppActived", false);
    }

    // 用户已显示应用前置授权框
    public static void showPreAuthorAlready(Context context) {
        SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "isHasShowPreAuthor", true);
    }

    public static boolean isHasShowPreAuthor(Context context) {
        return SharedPreferencesUtils.loadCacheData(context, "ExtensionCommon", "isHasShowPreAuthor", false);
    }

    // 用户已授权应用前置授权
    public static void grantedPreAuthor(Context context) {
        SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "isGrantedPreAuthor", true);
    }

    public static boolean isGrantedPreAuthor(Context context) {
        return SharedPreferencesUtils.loadCacheData(context, "ExtensionCommon", "isGrantedPreAuthor", false);
    }

    // 缓存第三方OaId
    public static void saveThridOaId(Context context, String oaId) {
        try {
            // The "OaId" key must match what readThirdOaId looks up; a null oaId makes put drop
            // the key, so a later read fails in getString and yields an empty string.
            JSONObject object = new JSONObject();
            object.put("OaId", oaId);
            SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "ThirdPartMsaOaIdData", object.toString());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static String readThirdOaId(Context context) {
        String oaId = "";
        try {
            // The object is stored as JSON text and parsed again here.
            String thridCache = SharedPreferencesUtils.loadCacheData(context, "ExtensionCommon", "ThirdPartMsaOaIdData", "");
            Logger.log("ThirdPart Cache : " + thridCache);
            // A missing or empty entry skips parsing and returns the initial empty string without
            // logging an error.
            if (!TextUtils.isEmpty(thridCache)) {
                JSONObject object = new JSONObject(thridCache);
                // If the stored object lacks the key, getString throws; the catch logs it and the
                // empty default is returned.
                oaId = object.getString("OaId");
                Logger.log("read Cache : " + oaId);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return oaId;
    }

    // 缓存官方OaId
    public static void saveOaId(Context context, String version, String value, String desc) {
        // Version and Message are stored beside the value, but readOaId only extracts OaId; each
        // save overwrites the whole previous object.
        try {
            JSONObject object = new JSONObject();
            object.put("Version", version);
            object.put("OaId", value);
            object.put("Message", desc);
            SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "OfficialMsaOaIdData", object.toString());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static String readOaId(Context context) {
        String oaId = "";
        try {
            // This key is separate from the third-party entry; MsaManager.getOaId reads it first
            // and turns to the other only when this yields empty.
            String ChannelCache = SharedPreferencesUtils.loadCacheData(context, "ExtensionCommon", "OfficialMsaOaIdData", "");
            Logger.log("Official Cache : " + ChannelCache);
            if (!TextUtils.isEmpty(ChannelCache)) {
                JSONObject object = new JSONObject(ChannelCache);
                oaId = object.getString("OaId");
                Logger.log("read Cache : " + oaId);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return oaId;
    }

    // 标识Msa证书是否已初始化
    public static void initOaIdCertPem(Context context, boolean value) {
        SharedPreferencesUtils.saveCacheData(context, "ExtensionCommon", "isInitMsaCertPem", value);
    }

    public static boolean isInitMsaCertPem(Context context) {
        // Load errors are caught so the result is false, the same as an unset flag.
        try {
            boolean value = SharedPreferencesUtils.loadCacheData(context, "ExtensionCommon", "isInitMsaCertPem", false);
            Logger.log("isInit : " + value);
            return value;
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }
}
