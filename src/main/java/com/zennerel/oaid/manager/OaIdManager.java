/*
 * Obtains the device OAID through MdidSdkHelper and keeps it in a process-wide singleton, with a
 * cached copy as a fallback. onApplicationAttachBaseContext must run first: it loads the native
 * library and initializes the certificate named in meta-data, recording the result in CacheConfig.
 * initOaId then starts a background thread that, if the certificate is ready, starts the SDK with
 * a listener that stores the OAID and the limit flag and saves them to the cache. getOaId returns
 * the in-memory value and falls back to the cached JSON while that value is empty; getOaIdDesc
 * formats it together with the limit flag.
 */
package com.zennerel.oaid.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.common.utils.AssetsUtils;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.oaid.utils.Logger;

import org.json.JSONObject;

public class OaIdManager {

    private volatile static OaIdManager instance = null;

    private OaIdManager() {}

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * object, and the second check inside the lock stops two threads from creating two instances.
     */
    public static OaIdManager getInstance() {
        if (instance == null) {
            synchronized (OaIdManager.class) {
                if (instance == null) {
                    instance = new OaIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Written by the SDK listener thread and by getOaId, always under the instance lock; volatile
     * so that readers on other threads see the latest value.
     */
    private volatile String oaId = "";


    /**
     * Set from the supplier on every non-null listener call, even when the OAID is not supported.
     */
    private volatile boolean isLimited = false;

    /**
     * Set during attachBaseContext and read by the thread started in initOaId, so initOaId fetches
     * nothing unless the certificate step has already succeeded.
     */
    private boolean isCerInit = false;

    private final boolean isShowOaIdLog = true;

    public void onApplicationCreate(Application application, Context sdkListener) {
        Logger.log("Application onCreate , " + application + " , " + sdkListener + " , " + oaId);
    }

    /**
     * Loads the MSA library and initializes the certificate, called from Application attachBaseContext
     * @param context
     */
    public void onApplicationAttachBaseContext(Context context) {
        Logger.log("Application onAttachBaseContext , " + context + " , " + oaId);
        try {
            System.loadLibrary("msaoaidsec");
            // 证书文件名称从 meta-data 读取
            String CERT_FILE_NAME = MetaDataUtils.getMetaData(context, "CERT_FILE_NAME");
            Logger.log("Application CERT_FILE_NAME : " + CERT_FILE_NAME);
            // 此步骤用来判断是否需要初始化证书
            isCerInit = CacheConfig.isInitMsaCertPem(context);
            Logger.log("Application isCerInit : " + isCerInit);
            // A cached true skips InitCert; a cached false retries it, and the new result, true or
            // false, is written back to the cache.
            if (!isCerInit) {
                // 此步骤用来初始化证书文件
                isCerInit = MdidSdkHelper.InitCert(context, AssetsUtils.loadPemFromAssetFile(context, CERT_FILE_NAME));
                Logger.log("Application Init CerFile : " + isCerInit);
                // 初始化完成后缓存下来
                CacheConfig.initOaIdCertPem(context, isCerInit);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void initOaId(final Context sdkListener) {
        Logger.log("Init , " + sdkListener + " , OaId : " + oaId);
        try {
            // The SDK work runs on a new thread so the caller is not blocked; this try only covers
            // creating and starting the thread, not errors raised inside it.
            new Thread(() -> {
                // 查询是否已经初始化证书成功
                if (isCerInit) {
                    MdidSdkHelper.setGlobalTimeout(5000);
                    // 获取OaId
                    IIdentifierListener idListener = idSupplier -> {
                        try {
                            Logger.log("OnSupport , OaId : " + oaId + " , idSupplier : " + idSupplier);
                            // A null supplier leaves both oaId and isLimited unchanged.
                            if (idSupplier == null) {
                                return;
                            }
                            // Only a supported supplier updates oaId and the cache; an unsupported
                            // one still updates isLimited.
                            boolean needAndSaveOaId = idSupplier.isSupported();
                            isLimited = idSupplier.isLimited();
                            if (needAndSaveOaId) {
                                // Uses the same lock as getOaId, which writes its cached value
                                // only while oaId is still empty, so the cached value cannot
                                // replace a fresh SDK value.
                                synchronized (OaIdManager.this) {
                                    oaId = idSupplier.getOAID();
                                }
                                String vaid = idSupplier.getVAID();
                                String aaid = idSupplier.getAAID();
                                String getMsg = "support: true\n" + "isLimited: " + (isLimited ? "true" : "false") + "\nOAID: " + oaId + "\nVAID: " + vaid + "\nAAID: " + aaid + "\n";
                                Logger.log("OaId 1.2.1 --> OnSupport , OaId : " + oaId + " , Message : " + getMsg);
                                // The message saved with the OAID lists the support state, limit
                                // flag, OAID, VAID and AAID on separate lines.
                                CacheConfig.saveOaId(sdkListener, "2.1.0", oaId, getMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    };
                    int code = MdidSdkHelper.InitSdk(sdkListener, true, true, true, true, idListener);
                    // This supplier is used only in the branches that call the listener directly.
                    IdSupplierImpl idSupplier = new IdSupplierImpl();
                    // For the failure codes the SDK does not call back, so the listener is fed an unsupported supplier
                    if (code == 1008614) {
                        Logger.log("code : " + code + " , " + "获取接口是异步的，SDK内部会回调onSupport");
                    }
                    else if (code == 1008615) {
                        Logger.log("code : " + code + " , " + "sdk调用出错，SDK内部不会回调onSupport");
                        idListener.onSupport(idSupplier);
                    }
                    else if (code == 1008616) {
                        Logger.log("code : " + code + " , " + "证书未初始化或证书无效，SDK内部不会回调onSupport");
                        idListener.onSupport(idSupplier);
                    }
                    else if (code == 1008612) {
                        Logger.log("code : " + code + " , " + "不支持的设备，SDK内部不会回调onSupport");
                        idListener.onSupport(idSupplier);
                    }
                    else if (code == 1008613) {
                        Logger.log("code : " + code + " , " + "加载配置文件出错，SDK内部不会回调onSupport");
                        idListener.onSupport(idSupplier);
                    }
                    else if (code == 1008611) {
                        Logger.log("code : " + code + " , " + "不支持的设备厂商，SDK内部不会回调onSupport");
                        idListener.onSupport(idSupplier);
                    }
                    else if (code == 1008610) {
                        Logger.log("code : " + code + " , " + "获取接口是同步的，SDK内部会回调onSupport");
                    } else {
                        Logger.log("code : " + code + " , " + "sdk版本高于DemoHelper代码版本可能出现的情况，无法确定是否调用onSupport");
                    }
                } else {
                    // Reached when isCerInit is false: no SDK call is made, and oaId keeps its
                    // earlier value.
                    Logger.log("证书初始化失败");
                }
            }).start();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public String getOaId(Context sdkListener) {
        Logger.log("OaIdManager ==> getOaId , Version : 2.1.0 , OaId : " + oaId);
        try {
            // Falls back to the cache only while no OAID is held in memory; the cached body is
            // JSON with the value stored under "OaId".
            if (TextUtils.isEmpty(oaId)) {
                String oaIdBody = CacheConfig.readOaId(sdkListener);
                if(!TextUtils.isEmpty(oaIdBody)) {
                    String cachedOaId = new JSONObject(oaIdBody).getString("OaId");
                    synchronized (this) {
                        // Rechecked under the lock so that an SDK value written meanwhile by the
                        // listener thread wins over the cached one.
                        if (TextUtils.isEmpty(oaId)) {
                            oaId = cachedOaId;
                        }
                    }
                    Logger.log("read Cache : " + oaId);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // Returns the empty string when neither the SDK nor the cache has supplied a value.
        return oaId;
    }

    public boolean isLimited() {
        // Stays false until the SDK listener has run with a non-null supplier.
        return isLimited;
    }

    public String getOaIdDesc(Activity sdkListener) {
        return "Msa 1.2.1 : " + getOaId(sdkListener) + "\n"
                + "匿名设备标识符是否限制获取 : " + isLimited();
    }
}
