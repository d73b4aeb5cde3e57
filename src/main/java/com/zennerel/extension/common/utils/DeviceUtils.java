/*
 * Gathers device identity and connectivity details on Android and returns them as strings instead
 * of throwing: most public methods catch exceptions, log them through Logger and fall back to an
 * empty string, a placeholder MAC or a status constant. Identifier lookups first check the consent
 * flag from CacheConfig and, from API 23 on, the runtime permission they need. getDeviceId drives
 * a set of private reflective probes over the telephony service. Each probe tries a no-argument
 * form and several slot-indexed forms of a method by name, keeps the non-null results and removes
 * duplicates in first-seen order. getMacAddress picks one of three MAC readers by API level, and
 * getNetworkState maps the active connection to the string constants declared at the top of the
 * class.
 */
package com.zennerel.extension.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zennerel.extension.common.manager.CacheConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DeviceUtils {
    /**
     * getNetworkState returns NETWORK_WIFI when Wi-Fi is connected or connecting, and NETWORK_NONE
     * when there is no usable connection. NETWORK_MOBILE is never returned by that method, which
     * reports the mobile subtype label instead.
     */
    public static final String NETWORK_WIFI = "WIFI";
    public static final String NETWORK_MOBILE = "MOBILE";
    public static final String NETWORK_NONE = "NOT_NETWORK";

    /**
     * Labels that getNetworkState's switch returns for TelephonyManager subtype codes of the
     * active network.
     */
    public static final String NETWORK_TYPE_GSM = "GSM";

    public static final String NETWORK_TYPE_TD_SCDMA = "TD_SCDMA";

    public static final String NETWORK_TYPE_CDMA = "CDMA";

    public static final String NETWORK_TYPE_UNKNOWN = "UNKNOWN";

    public static final String NETWORK_TYPE_GPRS = "GPRS";
    public static final String NETWORK_TYPE_EDGE = "EDGE";
    public static final String NETWORK_TYPE_UMTS = "UMTS";
    public static final String NETWORK_TYPE_HSDPA = "HSDPA";
    public static final String NETWORK_TYPE_HSUPA = "HSUPA";
    public static final String NETWORK_TYPE_HSPA = "HSPA";
    public static final String NETWORK_TYPE_EVDO_0 = "EVDO_0";
    public static final String NETWORK_TYPE_EVDO_A = "EVDO_A";
    public static final String NETWORK_TYPE_1xRTT = "1XRTT";

    public static final String NETWORK_TYPE_LTE_CA = "LTE_CA";
    public static final String NETWORK_TYPE_LTE = "LTE";
    public static final String NETWORK_TYPE_IWLAN = "IWLAN";

    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;

    /**
     * Mobile related network types
     */
    public static final String NETWORK_TYPE_HSPAP = "HSPAP";
    public static final String NETWORK_TYPE_NR = "NR";
    public static final String NETWORK_TYPE_IDEN = "IDEN";
    public static final String NETWORK_TYPE_EVDO_B = "EVDO_B";
    public static final String NETWORK_TYPE_EHRPD = "EHRPD";

    /**
     * Android ID
     *
     * @return 获取设备Android ID
     */
    public static String getAndroidId(Context context) {
        try {
            // Consent gate. Without the pre-authorisation flag from CacheConfig nothing is read,
            // and the empty string signals "unavailable", the same value used for every other
            // failure in this method.
            if (!CacheConfig.isGrantedPreAuthor(context)) {
                Logger.warn("用户未授权");
                return "";
            }
            // Runtime permission checks exist only from API 23 (M). Below that, permissions are
            // granted at install time, so the check is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
            }

            String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (android_id == null || TextUtils.isEmpty(android_id)) {
                return "";
            }
            // Lowercased so the same ID compares equal whatever case the setting returns.
            // toLowerCase() with no argument uses the default locale.
            return android_id.toLowerCase();
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    /**
     * Returns the last de-duplicated candidate that is at least 13 characters long and passes
     * CheckUtils.isNumeric. It returns an empty string when no candidate qualifies, the context is
     * null, consent is missing, the API level is 29 or higher, or an exception is thrown.
     * SuppressLint silences lint for hardware-ID access and for calls whose permission is checked
     * by hand.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId(Context context) {
        String deviceId = "";
        // Q is API 29. This check comes first, so no telephony call is attempted at all on newer
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Logger.log("IMEI/MEID not allowed on Android 10+");
            return deviceId;
        }
        if (context == null) {
            Logger.log("Context is Null");
            return deviceId;
        }
        if (CacheConfig.isGrantedPreAuthor(context)) {
            try {
                List<String> ImeiList = new ArrayList<>();
                // Kept as a plain Object because the probes below look up methods by name through
                // reflection on its runtime class.
                Object object = context.getSystemService(Context.TELEPHONY_SERVICE);

                if (object != null) {
                    // 通过反射,获取SIM个数
                    int simCount = invokeGetSimCount(object);
                    Logger.log("Sim Count : " + simCount);

                    // Starts empty so the log line below still prints when the API 23+ permission
                    // check fails, and on older releases, where subscriber IDs are never fetched.
                    List<String> subscriberIdList = new ArrayList<>();

                    // On API 23+ candidates are gathered only when READ_PHONE_STATE is granted. On
                    // older releases the same two probes run unconditionally, but the subscriber
                    // lookup is skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            // 通过反射, 获取getDeviceId
                            List<String> resultList = invokeGetDeviceId(context, object);
                            Logger.log("invoke getDeviceId List : " + resultList);
                            if (resultList.size() > 0) ImeiList.addAll(resultList);

                            // 通过反射, 获取getImei
                            resultList = invokeGetImei(object);
                            Logger.log("invoke getImei List : " + resultList);
                            if (resultList.size() > 0) ImeiList.addAll(resultList);

                            // 通过反射, 获取getSubscriberId
                            subscriberIdList = invokeGetSubscriberId(object);
                        } else {
                            Logger.log("用户没有授权获取设备标识");
                        }
                    } else {
                        // 通过反射, 获取getDeviceId
                        List<String> resultList = invokeGetDeviceId(context, object);
                        Logger.log("invoke getDeviceId List : " + resultList);
                        if (resultList.size() > 0) ImeiList.addAll(resultList);

                        // 通过反射, 获取getImei
                        resultList = invokeGetImei(object);
                        Logger.log("invoke getImei List : " + resultList);
                        if (resultList.size() > 0) ImeiList.addAll(resultList);
                    }

                    // 通过反射, 获取getSimSerialNumber
                    List<String> serialNumberList = invokeGetSimSerialNumber(object);
                    Logger.log("serialNumber : " + serialNumberList);

                    Logger.log("subscriberId : " + subscriberIdList);

                }
                Logger.log("ImeiList : " + ImeiList);
                // De-duplicates while keeping first-seen order, so a value returned by both
                // getDeviceId and getImei appears once. Each probe already de-duplicates its own
                // list, so this step only removes overlap between the two probes.
                List<String> tempList = new ArrayList<>();
                for (String resultList : ImeiList) {
                    if (tempList.contains(resultList)) {
                        continue;
                    }
                    tempList.add(resultList);
                }
                Logger.log("dataList : " + tempList);
                if (tempList.size() == 0) {
                    deviceId = "";
                } else {
                    // Every qualifying item overwrites deviceId, so the last one in list order
                    // wins. For example, with ["860123456789012", "12345", "359876543210987"],
                    // "12345" is too short, and if both long values pass isNumeric, the third is
                    // returned.
                    for (String item : tempList) {
                        Logger.log("Imei List Item : " + item + " , " + item.length() + " , " + CheckUtils.isNumeric(item));
                        // 只取长度不少于13位的纯数字标识
                        if (item.length() >= 13 && CheckUtils.isNumeric(item)) {
                            deviceId = item;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        } else {
            Logger.warn("用户未授权");
        }
        return deviceId;
    }

    /**
     * Calls the telephony object's getImei() and then getImei(int) for slots 0, 1 and 2. Each call
     * sits in its own try, so one failure does not stop the rest. getDeclaredMethod finds only
     * methods declared on the runtime class itself, not inherited ones, and String.valueOf turns
     * each non-null result into text. If the final de-duplication fails, the outer catch returns
     * the raw list.
     */
    private static List<String> invokeGetImei(Object object) {
        List<String> returnList = new ArrayList<>();
        try {
            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getImei");
                Object result = method.invoke(object);
                Logger.log("1--->getImei : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getImei 失败 , " + e.getMessage());
            }
            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getImei", int.class);
                Object result = method.invoke(object, 0);
                Logger.log("2--->getImei : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getImei int.class 失败 , " + e.getMessage());
            }
            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getImei", int.class);
                Object result = method.invoke(object, 1);
                Logger.log("3--->getImei : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getImei int.class 失败 , " + e.getMessage());
            }

            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getImei", int.class);
                Object result = method.invoke(object, 2);
                Logger.log("4--->getImei : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getImei int.class 失败 , " + e.getMessage());
            }

            // A linear contains() check is enough here, since at most four entries can be
            // collected.
            List<String> tempList = new ArrayList<>();
            for (String resultList : returnList) {
                if (tempList.contains(resultList)) {
                    continue;
                }
                tempList.add(resultList);
            }
            return tempList;
        } catch (Exception e) {
            Logger.error(e);
        }
        return returnList;
    }

    /**
     * Starts with the public TelephonyManager.getDeviceId() from a fresh lookup of the same
     * service. It then tries the reflective no-argument form and the slot form for 0, 2, 1 and 3,
     * in that order. Both first calls ask the same service for a no-argument getDeviceId, so their
     * values can repeat. The de-duplication at the end keeps the first occurrence, so the public
     * call's value leads the list.
     */
    private static List<String> invokeGetDeviceId(Context context, Object object) {
        List<String> returnList = new ArrayList<>();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Unlike the reflective calls, this call has no try of its own. An exception here
                // skips every later probe and lands in the outer catch, which returns the
                // still-empty list.
                String data = tm.getDeviceId();
                Logger.log("Deviced data : " + data);
                // Empty strings are dropped here, whereas the reflective probes below keep any
                // non-null result, including an empty one.
                if (data != null && !TextUtils.isEmpty(data)) returnList.add(data);
            }

            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getDeviceId");
                Object result = method.invoke(object);
                Logger.log("1--->getDeviceId : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getDeviceId 失败 , " + e.getMessage());
            }

            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getDeviceId", int.class);
                Object result = method.invoke(object, 0);
                Logger.log("2--->getDeviceId : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getDeviceId int.class 失败 , " + e.getMessage());
            }

            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getDeviceId", int.class);
                // The slot order 0, 2, 1, 3 only affects list order, and so which copy of a
                // duplicate is kept and where it sits for the caller's last-match selection.
                Object result = method.invoke(object, 2);
                Logger.log("3--->getDeviceId : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getDeviceId int.class 失败 , " + e.getMessage());
            }

            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getDeviceId", int.class);
                Object result = method.invoke(object, 1);
                Logger.log("4--->getDeviceId : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getDeviceId int.class 失败 , " + e.getMessage());
            }

            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getDeviceId", int.class);
                Object result = method.invoke(object, 3);
                Logger.log("5--->getDeviceId : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getDeviceId int.class 失败 , " + e.getMessage());
            }

            // Removes repeats in first-seen order. At most six entries can be collected, so the
            // linear contains() check stays small.
            List<String> tempList = new ArrayList<>();
            for (String resultList : returnList) {
                if (tempList.contains(resultList)) {
                    continue;
                }
                tempList.add(resultList);
            }
            return tempList;
        } catch (Exception e) {
            Logger.error(e);
        }
        return returnList;
    }

    /**
     * Follows the same pattern as invokeGetImei for getSimSerialNumber: the no-argument form, then
     * slots 0, 1 and 2. Non-null results are kept and de-duplicated in first-seen order, and a
     * failed call is logged and skipped.
     */
    private static List<String> invokeGetSimSerialNumber(Object object) {
        List<String> returnList = new ArrayList<>();
        try {
            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getSimSerialNumber");
                Object result = method.invoke(object);
                Logger.log("1--->getSimSerialNumber : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getSimSerialNumber 失败 , " + e.getMessage());
            }

            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getSimSerialNumber", int.class);
                Object result = method.invoke(object, 0);
                Logger.log("2--->getSimSerialNumber : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getSimSerialNumber int.class 失败 , " + e.getMessage());
            }

            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getSimSerialNumber", int.class);
                Object result = method.invoke(object, 1);
                Logger.log("3--->getSimSerialNumber : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getSimSerialNumber int.class 失败 , " + e.getMessage());
            }

            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getSimSerialNumber", int.class);
                Object result = method.invoke(object, 2);
                Logger.log("4--->getSimSerialNumber : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getSimSerialNumber int.class 失败 , " + e.getMessage());
            }
            List<String> tempList = new ArrayList<>();
            for (String resultList : returnList) {
                if (tempList.contains(resultList)) {
                    continue;
                }
                tempList.add(resultList);
            }
            return tempList;
        } catch (Exception e) {
            Logger.error(e);
        }
        return returnList;
    }

    /**
     * Follows the same pattern as invokeGetImei for getSubscriberId: the no-argument form, then
     * slots 0, 1 and 2. Non-null results are de-duplicated in first-seen order. getDeviceId calls
     * it only on API 23+ with READ_PHONE_STATE granted.
     */
    private static List<String> invokeGetSubscriberId(Object object) {
        List<String> returnList = new ArrayList<>();
        try {
            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getSubscriberId");
                Object result = method.invoke(object);
                Logger.log("1--->getSubscriberId : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getSubscriberId 失败 , " + e.getMessage());
            }

            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getSubscriberId", int.class);
                Object result = method.invoke(object, 0);
                Logger.log("2--->getSubscriberId : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getSubscriberId int.class 失败 , " + e.getMessage());
            }

            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getSubscriberId", int.class);
                Object result = method.invoke(object, 1);
                Logger.log("3--->getSubscriberId : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getSubscriberId int.class 失败 , " + e.getMessage());
            }

            try {
                Method method = object.getClass()
                        .getDeclaredMethod("getSubscriberId", int.class);
                Object result = method.invoke(object, 2);
                Logger.log("4--->getSubscriberId : " + result);
                if (result != null) returnList.add(String.valueOf(result));
            } catch (Exception e) {
                Logger.log("反射 getSubscriberId int.class 失败 , " + e.getMessage());
            }
            List<String> tempList = new ArrayList<>();
            for (String resultList : returnList) {
                if (tempList.contains(resultList)) {
                    continue;
                }
                tempList.add(resultList);
            }
            return tempList;
        } catch (Exception e) {
            Logger.error(e);
        }
        return returnList;
    }

    /**
     * Returns getSimCount() from the telephony object when the reflective call succeeds and invoke
     * hands back a boxed Integer. A lookup failure, or any other result type, leaves the default
     * of 1.
     */
    private static int invokeGetSimCount(Object object) {
        int number = 1;
        try {
            Method method = object.getClass()
                    .getDeclaredMethod("getSimCount");
            Object result = method.invoke(object);
            Logger.log("getSimCount : " + result);
            if (result instanceof Integer) number = ((Integer) result);
        } catch (Exception e) {
            Logger.log("反射 getSimCount 失败 , " + e.getMessage());
        }
        return number;
    }

    /**
     * 手机品牌
     */
    public static String getBrand() {
        try {
            // BRAND is a static Build field, so the check only turns a null or empty value into
            // "".
            if (!TextUtils.isEmpty(android.os.Build.BRAND)) {
                return android.os.Build.BRAND;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    /**
     * 手机类型
     */
    public static String getModel() {
        try {
            // Same handling as getBrand: a null or empty MODEL becomes "".
            if (!TextUtils.isEmpty(Build.MODEL)) {
                return Build.MODEL;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    /**
     * 获取手机mac地址
     */
    public static String getMacAddress(Context context) {
        // Starts empty so that an exception escaping any reader yields "" rather than the
        // placeholder those readers use.
        String strMac = "";
        try {
            // Chooses the reader by API level: 22 and below ask WifiInfo, 23 reads the wlan0 sysfs
            // file, and 24 and above scan NetworkInterface.
            if (Build.VERSION.SDK_INT < 23) {// android 6.0 以下获取 mac 方式
                strMac = getLocalMacAddressFromWifiInfo(context);
                Logger.log("6.0以下 MAC = " + strMac);

            } else if (Build.VERSION.SDK_INT < 24) {// android 6.0 - android 7.0 获取 mac 方式
                strMac = getMacFromMarshmallow(context);
                Logger.log("6.0以上7.0以下:MAC = " + strMac);

            } else {// android 7.0 及以上获取 mac 方式
                strMac = getMacFromHardware(context);
                Logger.log("7.0以上:MAC = " + strMac);

            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return strMac;
    }

    /**
     * 6.0以下 获取本地 mac 方式
     *
     * @param context context
     * @return mac
     */
    private static String getLocalMacAddressFromWifiInfo(Context context) {
        // The placeholder is returned when there is no context, no WifiManager or no connection
        // info. The permission-denied path returns "" instead, so callers can tell these cases
        // apart.
        String mac = "02:00:00:00:00:00";
        if (context == null) {
            return mac;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {// 用户没有授权获取设备标识
                    return "";
                }
            }
            WifiManager wifi = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifi == null) {
                return mac;
            }
            WifiInfo info = null;
            try {
                info = wifi.getConnectionInfo();
            } catch (Exception e) {
                Logger.error(e);
            }
            if (info == null) {
                return mac;
            }
            // If getMacAddress gives null or an empty string, that value is returned unchanged,
            // since isEmpty skips the uppercasing.
            mac = info.getMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                // Locale.ENGLISH uppercases the hex letters the same way under every device
                // locale, e.g. "0a:1b:2c:3d:4e:5f" becomes "0A:1B:2C:3D:4E:5F".
                mac = mac.toUpperCase(Locale.ENGLISH);
            }

        } catch (Exception e) {
            Logger.error(e);
        }
        return mac;
    }

    /**
     * android 6.0-7.0 获取 mac 方式
     *
     * @param context context
     * @return mac
     */
    private static String getMacFromMarshmallow(Context context) {
        // The placeholder is kept when the file cannot be opened or read.
        String WifiAddress = "02:00:00:00:00:00";
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {// 用户没有授权获取设备标识
                    return "";
                }
            }

            // Reads only the first line of the interface's sysfs address file. If the file is
            // empty, readLine returns null, and that null is returned.
            BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"));
            try {
                WifiAddress = reader.readLine();
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            Logger.error(e);
        }
        return WifiAddress;
    }

    /**
     * android 7.0 获取 mac 方式
     *
     * @return mac
     */
    private static String getMacFromHardware(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {// 用户没有授权获取设备标识
                    return "";
                }
            }
            // Scans every interface but acts only on the first whose name equals wlan0, ignoring
            // case. If none matches, the loop ends and the placeholder below is returned.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName()
                        .equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                // A null hardware address returns "" at once rather than the placeholder.
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon. Formatter prints a
                    // negative byte as unsigned, so (byte) 0xAB prints as "AB". Six bytes give
                    // "0A:1B:2C:3D:4E:5F:" before trimming.
                    res1.append(String.format("%02X:", b));
                }

                // Drops the trailing colon. The guard covers a zero-length address, which stays
                // "".
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 获取连接的网络状态
     *
     * @param context Context
     * @return 网络类型
     */
    public static String getNetworkState(Context context) {
        try {
            // Returns "" when ACCESS_NETWORK_STATE is missing or any exception occurs, and
            // NETWORK_NONE when there is no usable connection. Otherwise it returns NETWORK_WIFI
            // or a mobile subtype label.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED)
                    return ""; // 用户没有授权获取网络状态
            }
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager == null) {
                return DeviceUtils.NETWORK_NONE;
            }
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            // An active network that reports isAvailable() false is treated the same as no network
            // at all.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return DeviceUtils.NETWORK_NONE;
            }
            // Wi-Fi is checked before mobile, so a device with both connected or connecting
            // reports NETWORK_WIFI.
            NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null) {
                NetworkInfo.State wifi = info.getState();
                if (wifi != null) {
                    if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                        return DeviceUtils.NETWORK_WIFI;//wifi
                    }
                }
            }
            NetworkInfo gprs = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (gprs != null) {
                NetworkInfo.State state = gprs.getState();
                gprs.getSubtypeName();
                networkInfo.getSubtype();
                networkInfo.getSubtypeName();
                // The subtype is read from the active network, not from the mobile entry fetched
                // above. CONNECTING counts as connected, so the label can describe a link still
                // being set up.
                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    switch (networkInfo.getSubtype()) {
                        // NETWORK_TYPE_UNKNOWN falls through to the GPRS case, so an unknown
                        // subtype is reported as GPRS, not as NETWORK_TYPE_UNKNOWN.
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            return NETWORK_TYPE_GPRS;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            return NETWORK_TYPE_EDGE;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            return NETWORK_TYPE_UMTS;
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            return NETWORK_TYPE_HSDPA;
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            return NETWORK_TYPE_HSUPA;
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            return NETWORK_TYPE_HSPA;
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            return NETWORK_TYPE_CDMA;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            return NETWORK_TYPE_EVDO_0;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            return NETWORK_TYPE_EVDO_A;
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            return NETWORK_TYPE_1xRTT;
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            return NETWORK_TYPE_EVDO_B;
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return NETWORK_TYPE_HSPAP;
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return NETWORK_TYPE_IDEN;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return NETWORK_TYPE_LTE;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            return NETWORK_TYPE_EHRPD;
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            return NETWORK_TYPE_GSM;
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            return DeviceUtils.NETWORK_TYPE_TD_SCDMA;
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            return DeviceUtils.NETWORK_TYPE_IWLAN;
                        // Any subtype without a case here, such as
                        // TelephonyManager.NETWORK_TYPE_NR, returns NETWORK_TYPE_UNKNOWN.
                        default:
                            return DeviceUtils.NETWORK_TYPE_UNKNOWN;
                    }
                }
            }
            // Reached when some network is active but the mobile entry is missing or neither
            // connected nor connecting, for example when another transport carries the active
            // connection.
            return DeviceUtils.NETWORK_NONE;
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    /**
     * 当前WIFI的状态
     *
     * @param context context
     * @return WIFI状态
     */
    public static String isWifi(Context context) {
        try {
            // Returns "1" only when the active network's type is TYPE_WIFI. No active network,
            // another type, or any exception (including a null ConnectivityManager) yields "0".
            // Unlike getNetworkState, no permission check is made first.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "1"; // 当前为WIFI连接
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return "0"; // 当前不是WIFI连接

    }

}
