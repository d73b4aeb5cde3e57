/*
 * Supplies an OaId by combining a reflectively loaded manager class, cached preference values and
 * a DeviceIdentifier lookup. The manager singleton is loaded in onApplicationAttachBaseContext
 * only when CacheConfig.isGrantedPreAuthor is true, and the other methods forward to it only when
 * it was loaded. That method also seeds oaId from the official cache, initOaId fills it on a
 * background thread when still empty, and getOaId prefers the manager's answer, then the official
 * cache, then oaId or the third-party cache.
 */
package com.zennerel.extension.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zennerel.extension.common.msa.DeviceID;
import com.zennerel.extension.common.msa.DeviceIdentifier;
import com.zennerel.extension.common.utils.ClassUtils;
import com.zennerel.extension.common.utils.Logger;

import java.lang.reflect.Method;

public class MsaManager {
    private static volatile MsaManager instance;
    /**
     * Stays null unless the grant was already stored when onApplicationAttachBaseContext ran;
     * granting later has no effect until that method runs again.
     */
    private Class<?> managerClass;
    private Object instanceObject;
    private static final String manager_proxy_name = "com.zennerel.oaid.manager.OaIdManager";
    /**
     * volatile because the thread started in initOaId writes it while callers of getOaId and
     * getOaIdDesc read it.
     */
    private volatile String oaId = "";

    private MsaManager() {
    }

    public static MsaManager getInstance() {
        if (instance == null) {
            synchronized (MsaManager.class) {
                if (instance == null) {
                    instance = new MsaManager();
                }
            }
        }
        return instance;
    }

    public void onApplicationCreate(Application application, Context context) {
        boolean isGrantedPreAuthor = CacheConfig.isGrantedPreAuthor(context);
        Logger.debug("MsaManage ==> Application onCreate , " + application + " , " + context + " , is Granted PreAuthor : " + isGrantedPreAuthor);
        if (isGrantedPreAuthor) {
            try {
                // Without a loaded manager, for example when the grant came after
                // attachBaseContext, nothing is forwarded; the registration below still happens.
                if (managerClass != null) {
                    Method onApplicationCreate = managerClass.getDeclaredMethod("onApplicationCreate", Application.class, Context.class);
                    onApplicationCreate.setAccessible(true);
                    onApplicationCreate.invoke(instanceObject, application, context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.warn("用户未授权我方访问用户隐私权限");
        }

        // Runs whether or not the grant is present.
        DeviceIdentifier.register(application);
    }

    public void onApplicationAttachBaseContext(Context context) {
        boolean isGrantedPreAuthor = CacheConfig.isGrantedPreAuthor(context);
        Logger.debug("MsaManage ==> Application onAttachBaseContext , " + context + " , is Granted PreAuthor : " + isGrantedPreAuthor);
        if (isGrantedPreAuthor) {
            try {
                managerClass = ClassUtils.getInstance().loadClass(context, manager_proxy_name);
                if (managerClass != null) {
                    Method createInstance = managerClass.getDeclaredMethod("getInstance");
                    createInstance.setAccessible(true);
                    // A null receiver works only because getInstance is static; the instance is
                    // kept as the receiver for all later calls.
                    instanceObject = createInstance.invoke(null);

                    Method onApplicationAttachBaseContext = managerClass.getDeclaredMethod("onApplicationAttachBaseContext", Context.class);
                    onApplicationAttachBaseContext.setAccessible(true);
                    onApplicationAttachBaseContext.invoke(instanceObject, context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.warn("用户未授权我方访问用户隐私权限");
        }

        // Runs in every case, so initOaId's thread skips its lookup when the official cache
        // already holds a value.
        oaId = CacheConfig.readOaId(context);
    }

    public void initOaId(Context context) {
        boolean isGrantedPreAuthor = CacheConfig.isGrantedPreAuthor(context);
        Logger.debug("MsaManage ==> Init , " + context + " , OaId : " + oaId + " , is Granted PreAuthor : " + isGrantedPreAuthor);
        if (isGrantedPreAuthor) {
            try {
                if (managerClass != null) {
                    Method initOaId = managerClass.getDeclaredMethod("initOaId", Context.class);
                    initOaId.setAccessible(true);
                    initOaId.invoke(instanceObject, context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.warn("用户未授权我方访问用户隐私权限");
        }

        try {
            // The lookup runs on a new thread so initOaId returns at once; reading oaId right
            // after may still give the old value.
            new Thread(() -> {
                if (TextUtils.isEmpty(oaId)) {
                    boolean isSupport = DeviceID.supportedOAID(context);
                    Logger.debug("isSupport : " + isSupport);
                    if (isSupport) {
                        // Saved under the third-party key, which getOaId reads only when the
                        // official sources yield empty.
                        oaId = DeviceIdentifier.getOAID(context);

                        Logger.debug("ThirdPart , OaId : " + oaId);
                        // 第三方Sdk获取OaId后再缓存
                        CacheConfig.saveThridOaId(context, oaId);
                    } else {
                        Logger.debug("不支持获取OaId/AaId");
                    }
                } else {
                    Logger.debug("OaId/AaId 已经有值");
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getOaId(Context context) {
        // Starts from the official cache; any non-null manager result replaces it, and an empty
        // one falls through to the fallback below.
        String oaIdData = CacheConfig.readOaId(context);
        try {
            if (managerClass != null) {
                Method getOaId = managerClass.getDeclaredMethod("getOaId", Context.class);
                getOaId.setAccessible(true);
                Object result = getOaId.invoke(instanceObject, context);
                if (result != null) {
                    oaIdData = String.valueOf(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.debug("MsaManage ==> Oaid Data : " + oaIdData);
        if (TextUtils.isEmpty(oaIdData)) {
            if (TextUtils.isEmpty(oaId)) {
                // Example: no manager, empty official cache, empty oaId and third-party cache "X":
                // oaId becomes "X" and is returned, and later calls return it without rereading.
                oaId = CacheConfig.readThirdOaId(context);
            }
            return oaId;
        } else {
            return oaIdData;
        }
    }

    public boolean isLimited() {
        boolean isLimited = false;
        try {
            if (managerClass == null) {
                return isLimited;
            }

            Method isLimitTrack = managerClass.getDeclaredMethod("isLimited");
            isLimitTrack.setAccessible(true);
            // The cast unboxes the result; a null return throws NullPointerException, caught
            // below, so false is returned.
            isLimited = (Boolean) isLimitTrack.invoke(instanceObject);
            Logger.debug("MsaManage ==> isLimited : " + isLimited);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isLimited;
    }

    public String getOaIdDesc(Activity context) {
        // The third-party line is always included and a manager description goes above it.
        // Example: manager "A", oaId "B" gives "A", a newline, then "第三方Sdk : B".
        String desc = "第三方Sdk : " + oaId;
        try {
            if (managerClass == null) {
                return desc;
            }

            Method getOaIdDesc = managerClass.getDeclaredMethod("getOaIdDesc", Activity.class);
            getOaIdDesc.setAccessible(true);
            // String.valueOf turns a null result into "null", which is not empty and so is still
            // prepended.
            String oaIdDesc = String.valueOf(getOaIdDesc.invoke(instanceObject, context));
            Logger.debug("Oaid Desc Data : " + oaIdDesc);
            if (!TextUtils.isEmpty(oaIdDesc)) {
                desc = oaIdDesc + "\n" + desc;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return desc;
    }
}
