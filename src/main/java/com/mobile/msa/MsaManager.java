/*
 * Wraps the MSA identifier SDK so the app can read OAID, VAID and AAID.
 * onApplicationAttachBaseContext must run first: it checks the CPU ABI, loads the native library
 * and initializes the certificate named in manifest metadata, setting archSupported and certInit.
 * init then builds the listener and starts the SDK through initSdk, which delivers an IdSupplier
 * to onSupport either from the SDK or manually on known failure codes. The getters read from that
 * shared supplier and fall back to "unknown". If the supplier reports limited access and allows a
 * permission request, OaidPermissionListener re-runs initSdk once the permission is granted.
 */
package com.mobile.msa;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.mobile.base.interfaces.IMsaInterfaces;
import com.mobile.base.utils.Logger;
import com.zennerel.extension.common.utils.AssetsUtils;
import com.zennerel.extension.common.utils.MetaDataUtils;

import java.lang.reflect.Method;

/**
 * MSA 功能实现类
 *
 */
public class MsaManager implements IMsaInterfaces {

    /**
     * These four flags go straight into MdidSdkHelper.InitSdk; asyncEnabled true means the ids
     * arrive through the onSupport callback rather than from the call itself.
     */
    public final boolean oaidEnabled = true;
    public final boolean vaidEnabled = true;
    public final boolean aaidEnabled = true;
    public final boolean asyncEnabled = true;

    /**
     * Only onApplicationAttachBaseContext assigns this; it stays false on x86 ABIs or when the ABI
     * lookup throws, and every getter then returns "unknown".
     */
    public boolean archSupported = false;

    public IIdentifierListener identifierListener;
    /**
     * Volatile because onSupport may write it on an SDK thread while the getters read it on
     * another; it stays null until the first callback.
     */
    public volatile IdSupplier idSupplier;

    public static volatile MsaManager instance = null;

    /**
     * True only after InitCert succeeds; init refuses to start and the getters return "unknown"
     * while it is false.
     */
    public boolean certInit = false;

    private MsaManager() {

    }

    /**
     * Double-checked locking: the volatile instance field keeps a second thread from seeing a
     * partly constructed object.
     */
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


    /**
     * 获取 MSA功能实现类 的版本号
     *
     * @return 版本号
     */
    public String getVersion() {
        return "2.5.1";
    }

    /**
     * 自己的初始化方法
     *
     * @param context 上下文
     */
    @Override
    public void init(Context context) {

        //首先检查证书是否被初始化
        if (!certInit) {
            Logger.error("Msa Sdk 证书尚未配置或者初始化失败");
            // Returning here means no listener is built and idSupplier stays null.
            return;
        }
        final long beginTime = System.currentTimeMillis();
        MdidSdkHelper.setGlobalTimeout(2 * 1000L);
        identifierListener = new IIdentifierListener() {
            @Override
            public void onSupport(IdSupplier _supplier) {
                Logger.log("IdSupplier : " + _supplier + " , 耗时 : " + (System.currentTimeMillis() - beginTime));
                idSupplier = _supplier;
                boolean isLimited = idSupplier.isLimited();
                boolean isSupportRequestPermission = idSupplier.isSupportRequestOAIDPermission();
                Logger.log("isLimited : " + isLimited + " , isSupportRequestPermission : " + isSupportRequestPermission);
                // Both must hold; a granted permission re-runs initSdk, which can call onSupport
                // again and replace idSupplier.
                if (isLimited && isSupportRequestPermission) {
                    MdidSdkHelper.requestOAIDPermission(context,
                            new OaidPermissionListener(MsaManager.this, context));
                }
            }
        };
        // identifierListener must be assigned before this call, because initSdk passes it to the
        // SDK and may invoke it directly.
        initSdk(context);
    }

    /**
     * 判断证书是否已初始化成功
     *
     * @return true 代表支持，false 代表不支持
     */
    @Override
    public boolean isSupport() {
        return certInit;
    }

    @Override
    public void onApplicationAttachBaseContext(Context context) {
        Logger.debug("onAttachBaseContext");
        try {
            // Used as-is if the property value is not a String, so such a device counts as
            // supported.
            String supportAbi = "arm";
            // SystemProperties is a hidden platform class, so it is reached by reflection; any
            // failure lands in the catch below with archSupported left unchanged.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            Object abi = get.invoke(systemProperties, "ro.product.cpu.abi", "");
            if (abi instanceof String) {
                supportAbi = (String) abi;
            }
            Logger.debug("onAttachBaseContext --> Support : " + supportAbi);
            // For example "x86_64" contains "x86" and disables the SDK, while "arm64-v8a" passes.
            if (supportAbi.contains("x86")) {
                archSupported = false;
                return;
            }
            archSupported = true;
            // The native library is loaded before the certificate; if loading throws, the catch
            // logs it and certInit stays false.
            System.loadLibrary("msaoaidsec");
            // Defaults to an empty string, which is treated as no certificate configured.
            final String certFileName = MetaDataUtils.loadMetaDataValue(context, "CERT_FILE_NAME", "");
            Logger.debug("onAttachBaseContext --> CERT_FILE_NAME : " + certFileName);
            if (TextUtils.isEmpty(certFileName)) {
                Logger.error("Msa Sdk 没有配置证书");
                return;
            }
            certInit = MdidSdkHelper.InitCert(context, AssetsUtils.loadPemFromAssetFile(context, certFileName));
            Logger.debug("onAttachBaseContext --> isCerInit : " + certInit);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public String getAaId() {
        long begin = System.currentTimeMillis();
        // Stays "unknown" unless the cert is initialized, the ABI is supported, a supplier has
        // arrived and it reports support; if getAAID throws, the assignment never happens and
        // "unknown" is returned.
        String aaId = "unknown";
        Logger.debug("getAaId , isCerInit : " + certInit + " , isArchSupport : " + archSupported);
        if (certInit && archSupported) {
            Logger.debug("getAaId , IdSupplier : " + idSupplier);
            if (idSupplier != null) {
                Logger.debug("getAaId , isSupport : " + idSupplier.isSupported());
                if (idSupplier.isSupported()) {
                    try {
                        aaId = idSupplier.getAAID();
                        Logger.log("AAID : " + aaId + " , 耗时 : " + (System.currentTimeMillis() - begin));
                        if (TextUtils.isEmpty(aaId)) {
                            aaId = "unknown";
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }
        }
        return aaId;
    }

    @Override
    public String getOaId() {
        long begin = System.currentTimeMillis();
        // Same guards as getAaId: any failed check, exception or empty result yields "unknown".
        String oaId = "unknown";
        Logger.debug("getOaId , isCerInit : " + certInit + " , isArchSupport : " + archSupported);
        if (certInit && archSupported) {
            Logger.debug("getOaId , IdSupplier : " + idSupplier);
            if (idSupplier != null) {
                Logger.debug("getOaId , isSupport : " + idSupplier.isSupported());
                if (idSupplier.isSupported()) {
                    try {
                        oaId = idSupplier.getOAID();
                        Logger.log("OAID : " + oaId + " , 耗时 : " + (System.currentTimeMillis() - begin));
                        if (TextUtils.isEmpty(oaId)) {
                            oaId = "unknown";
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }
        }
        return oaId;
    }

    @Override
    public String getVaId() {
        long begin = System.currentTimeMillis();
        // Same fallback rules as the other two getters.
        String vaId = "unknown";
        Logger.debug("getVaId , isCerInit : " + certInit + " , isArchSupport : " + archSupported);
        if (certInit && archSupported) {
            Logger.debug("getVaId , IdSupplier : " + idSupplier);
            if (idSupplier != null) {
                Logger.debug("getVaId , isSupport : " + idSupplier.isSupported());
                if (idSupplier.isSupported()) {
                    try {
                        vaId = idSupplier.getVAID();
                        Logger.log("VAID : " + vaId + " , 耗时 : " + (System.currentTimeMillis() - begin));
                        if (TextUtils.isEmpty(vaId)) {
                            vaId = "unknown";
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }
        }
        return vaId;
    }


    /**
     * 初始化
     * oaid - 获取OAID
     * vaid - 获取VAID
     * aaid - 获取AAID
     * async -  true 异步获取，SDK内部会回调onSupport； false 同步获取
     */
    public final void initSdk(Context context) {
        // In async mode this call returns a code at once, and the supplier arrives later through
        // the listener.
        int errCode = MdidSdkHelper.InitSdk(
                context,
                oaidEnabled,
                vaidEnabled,
                aaidEnabled,
                asyncEnabled,
                identifierListener);

        // 通过错误码判断，SDK内部不会回调时手动回调一个无效的 IdSupplier
        IdSupplier invalidSupplier = new IdSupplierImpl();
        // Codes whose log says the SDK will not call back invoke onSupport by hand, while codes
        // whose log says it will leave that to the SDK.
        if (errCode == 1008616) {
            Logger.error("code : " + errCode + " , 证书未初始化或证书无效，SDK内部不会回调onSupport");
            identifierListener.onSupport(invalidSupplier);
        } else if (errCode == 1008612) {
            Logger.error("code : " + errCode + " , 不支持的设备，SDK内部不会回调onSupport");
            identifierListener.onSupport(invalidSupplier);
        } else if (errCode == 1008613) {
            Logger.error("code : " + errCode + " , 加载配置文件出错，SDK内部不会回调onSupport");
            identifierListener.onSupport(invalidSupplier);
        } else if (errCode == 1008611) {
            Logger.error("code : " + errCode + " , 不支持的设备厂商，SDK内部不会回调onSupport");
            identifierListener.onSupport(invalidSupplier);
        } else if (errCode == 1008614) {
            Logger.warn("code : " + errCode + " , 获取接口是异步的，SDK内部会回调onSupport");
        } else if (errCode == 1008610) {
            Logger.warn("code : " + errCode + " , 获取接口是同步的，SDK内部会回调onSupport");
        } else if (errCode == 1008615) {
            Logger.error("code : " + errCode + " , sdk调用出错，SDK内部不会回调onSupport");
            identifierListener.onSupport(invalidSupplier);
        } else {
            // here to resolve OTHER ERROR
            Logger.warn("code : " + errCode + " , sdk版本高于代码版本可能出现的情况，无法确定是否调用onSupport");
        }
    }

}
