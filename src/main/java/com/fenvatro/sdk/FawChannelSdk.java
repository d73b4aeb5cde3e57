/*
 * Turns game-facing calls into work on the shared managers: initSdk wires the activity into the
 * UI, storage, countdown, payment and HTTP managers, then requests the switch-state config, while
 * showLogin, showPay and submitExtraData act on FawSdkManager state. Login and role-data calls
 * check that the SDK is initialized, and role data also needs a logged-in user; failures go to
 * FawSdkManager.onResult instead of being thrown. Of the onChannel hooks, activity results reach
 * the payment strategy and permission results reach ImplManager; the rest only log.
 */
package com.fenvatro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.listener.IChannelListener;
import com.fenvatro.sdk.models.FawCode;
import com.fenvatro.sdk.models.extraData.ChannelExtraDataType;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.sql.SqlUserAccount;
import com.fenvatro.sdk.utils.Logger;
import com.welmefen.base.manager.ImplManager;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;
import com.sdk.pay.PayStrategyContext;
import com.zennerel.extension.payment.models.OrderInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Facade that game code calls; state lives in FawSdkManager, UiManager and HttpRequestManager.
 */
public class FawChannelSdk {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile FawChannelSdk instance;

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static FawChannelSdk getInstance() {
        if (instance == null) {
            synchronized (FawChannelSdk.class) {
                if (instance == null) {
                    instance = new FawChannelSdk();
                }
            }
        }
        return instance;
    }

    /**
     * showLogin and submitExtraData refuse to work until FawSdkManager reports the SDK
     * initialized, which this method does not set itself.
     */
    public void initSdk(Activity activity, String appId, String channelId) {
        FawSdkManager sdkManager = FawSdkManager.getInstance();
        Logger.debug("Init --> " + activity + " , " + appId + " , " + channelId);
        // Stored first because every later step here reads sdkManager.activity rather than the
        // parameter.
        sdkManager.activity = activity;
        UiManager uiManager = UiManager.getInstance();
        uiManager.activity = sdkManager.activity;
        // A fresh list on each call drops references to any dialogs tracked by an earlier init.
        uiManager.dialogs = new ArrayList<>();
        PayStrategyContext.init(sdkManager.activity);
        // The loading indicator is shown before the request is sent and is not dismissed in this
        // method.
        UiManager.getInstance().showLoading("\u6b63\u5728\u521d\u59cb\u5316\uff0c\u8bf7\u7a0d\u540e...");
        SqlDataManager.getInstance().init(sdkManager.activity);
        // Resets the isAlreadyShowBindingAlipay flag to false in the Base5aw cache on every init.
        SharedPreferencesUtils.saveCacheData(sdkManager.activity, "Base5aw", "isAlreadyShowBindingAlipay", Boolean.FALSE);
        CountdownManager.getInstance().initFloatViews(sdkManager.activity);
        // Given the app and channel ids before the first sendRequest below.
        HttpRequestManager.getInstance().init(sdkManager.activity, appId, channelId);
        HttpRequestManager apiManager = HttpRequestManager.getInstance();
        SdkConfigCallback switchStateCallback = new SdkConfigCallback(sdkManager, appId, channelId);
        // Replaces HttpRequestManager's shared params with an empty map; SdkConfigCallback handles
        // the rest of init after this reply.
        apiManager.sendRequest("sdk.game.switchState", apiManager.params = new HashMap<>(), new SdkConfigRequestCallback(switchStateCallback));
    }

    public void showLogin() {
        FawSdkManager sdkManager = FawSdkManager.getInstance();
        Logger.debug("login --> isInit : " + sdkManager.isInit);
        // Picks one login path: not initialized or already logged in ends with COM_LOGIN_FAIL;
        // otherwise a saved account leads to auto login or account login, and with no saved
        // accounts the config chooses phone login or the phone auth screen.
        if (sdkManager.isSdkInitialized()) {
            if (sdkManager.isUserLoggedIn()) {
                sdkManager.onResult(FawCode.COM_LOGIN_FAIL, "\u8d26\u53f7\u5df2\u767b\u5f55");
                return;
            }
            if (!SqlDataManager.getInstance().getAllAccounts().isEmpty()) {
                // Only the first saved account is used; getAllAccounts() runs a second time for
                // this.
                SqlUserAccount account = SqlDataManager.getInstance().getAllAccounts().get(0);
                Logger.debug("Local Account : " + account);
                // For example, with two saved accounts where the first has autoLogin false,
                // account login opens whatever the second account's flag is.
                if (account.isAutoLogin()) {
                    UiManager.getInstance().showAutoLogin();
                    return;
                }
                UiManager.getInstance().showAccountLogin();
                return;
            }
            Logger.debug("Only Phone Login : " + sdkManager.sdkConfig.isOnlyPhoneLogin());
            if (sdkManager.sdkConfig.isOnlyPhoneLogin()) {
                UiManager.getInstance().showPhoneLogin(false);
                return;
            }
            UiManager.getInstance().showPhoneSdkAuth();
            return;
        }
        sdkManager.onResult(FawCode.COM_LOGIN_FAIL, "Sdk\u521d\u59cb\u5316\u672a\u5b8c\u6210");
    }

    public void showLogout() {
        FawSdkManager.getInstance().logout();
    }

    public void setSdkListener(IChannelListener listener) {
        // Replaces any listener set earlier; only one is held.
        FawSdkManager.getInstance().channelListener = listener;
    }

    public void onChannelNewIntent(Intent intent) {
        FawSdkManager.getInstance();
        Logger.debug("onActivityNewIntent");
    }

    public void showExitGame(Activity activity) {
        FawSdkManager.getInstance();
        UiManager.getInstance().showExitGame(activity);
    }

    public void onChannelConfigurationChanged(Configuration newConfig) {
        FawSdkManager.getInstance();
        Logger.debug("onActivityConfigurationChanged");
    }

    public void onChannelActivityResult(int requestCode, int resultCode, Intent intent) {
        FawSdkManager sdkManager = FawSdkManager.getInstance();
        Logger.debug("onActivityResult , OrderInfo : " + sdkManager.orderInfo);
        OrderInfo orderInfo = sdkManager.orderInfo;
        String orderId;
        // With no pending order the payment strategy receives an empty orderId rather than null.
        if (orderInfo != null) {
            orderId = orderInfo.getOrderId();
        } else {
            orderId = "";
        }
        Logger.debug("onActivityResult , orderId : " + orderId);
        PayStrategyContext.onActivityResult(orderId, requestCode, resultCode, intent);
        UiManager.getInstance();
        Logger.debug("UiManager --> onActivityResult , " + requestCode + " , " + resultCode + " , " + intent);
    }

    public void onChannelActivityRestart(Activity activity) {
        FawSdkManager.getInstance();
        Logger.debug("onActivityRestart , Activity : " + activity.getComponentName());
    }

    public void onChannelRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        FawSdkManager sdkManager = FawSdkManager.getInstance();
        Logger.debug("onRequestPermissionsResult , RequestCode : " + requestCode + " , Permissions : " + Arrays.toString(permissions)
                + " , GrantResults : " + Arrays.toString(grantResults));
        // Forwards with the activity stored by initSdk, not one passed in here.
        ImplManager.getInstance().activityRequestPermissionsResult(sdkManager.activity, requestCode, permissions, grantResults);
    }

    public void showPay(String price, String serverName, String serverId, String roleName, String roleId, String roleLevel, String productName, String productId, String cpOrderId, String extension) {
        // TextUtils.isEmpty treats null and empty alike, so a null or empty productId becomes
        // "pay", and the same holds for productName; orders started here always have
        // insideRecharge false.
        OrderInfo orderInfo = new OrderInfo.Builder().withPrice(price).withServerId(serverId).withServerName(serverName).withRoleId(roleId).withRoleName(roleName).withRoleLevel(roleLevel).withProductId(TextUtils.isEmpty(productId) ? "pay" : productId).withProductName(TextUtils.isEmpty(productName) ? "pay" : productName).withCpOrderId(cpOrderId).withExtension(extension).withInsideRecharge(false).build();
        FawSdkManager.getInstance().pay(orderInfo);
    }

    public void submitExtraData(ChannelExtraDataType type, String serverId, String serverName, String roleId, String roleName, String roleLevel, String rechargeLevel, String roleCreateTime, String extension) {
        FawSdkManager sdkManager = FawSdkManager.getInstance();
        Logger.debug("submitExtraData --> Type : " + type + " , ServerId : " + serverId + " , ServerName : " + serverName
                + " , RoleId : " + roleId + " , RoleName : " + roleName + " , RoleLevel : " + roleLevel + " , PayLevel : " + rechargeLevel
                + " , RoleCreateTime : " + roleCreateTime + " , ExtendStr : " + extension);
        Logger.debug("submitExtraData --> isInit : " + sdkManager.isInit);
        // Each failed check reports COM_SUBMIT_GAME_INFO_FAIL with its own message, and no request
        // is sent.
        if (sdkManager.isSdkInitialized()) {
            if (sdkManager.isUserLoggedIn()) {
                FawUserExtraData extraData = new FawUserExtraData(type, serverId, serverName, roleId, roleName, roleLevel, roleCreateTime, rechargeLevel, extension);
                Logger.debug("submitExtraData --> FawUserExtraData : " + extraData);
                HttpRequestManager apiManager = HttpRequestManager.getInstance();
                // This callback handles the reply, wrapped in ExtraDataCallbackAdapter at the send
                // below.
                LoginPopupCallback extraDataCallback = new LoginPopupCallback(sdkManager, extraData, roleId, roleName, serverId, serverName, type);
                (apiManager.params = MapFactory.createMap(apiManager)).put("uid", FawSdkManager.getInstance().userAccount.getUid());
                apiManager.params.put("roleName", extraData.getRoleName());
                apiManager.params.put("userName", FawSdkManager.getInstance().userAccount.getUserName());
                apiManager.params.put("roleID", extraData.getRoleId());
                apiManager.params.put("roleLevel", extraData.getRoleLevel());
                apiManager.params.put("serverId", extraData.getServerId());
                apiManager.params.put("serverName", extraData.getServerName());
                apiManager.params.put("payLevel", extraData.getRechargeLevel());
                // A null create time is sent as an empty string; the other fields are passed as
                // given.
                apiManager.params.put("roleCreateTime", extraData.getRoleCreateTime() == null ? "" : extraData.getRoleCreateTime());
                apiManager.params.put("extends", extraData.getExtension());
                // Maps the type to an event value, e.g. ExitGame sends event=leaveGame; any other
                // type leaves the event key out.
                switch (extraData.getType()) {
                    case LevelUp:
                        apiManager.params.put("event", "levelUp");
                        break;
                    case ExitGame:
                        apiManager.params.put("event", "leaveGame");
                        break;
                    case EnterGame:
                        apiManager.params.put("event", "enterGame");
                        break;
                    case CreateRole:
                        apiManager.params.put("event", "create");
                        break;
                    case SelectServer:
                        apiManager.params.put("event", "selectServer");
                        break;
                    default:
                        break;
                }
                String floatAnimKey = "isShowTimedPacketFloatAnim-" + FawSdkManager.getInstance().userAccount.getUid();
                // firstEnter is 1 when the per-user cached flag is true and 0 when it is false or
                // was never saved; for uid 42 the key read is isShowTimedPacketFloatAnim-42.
                String firstEnter = SharedPreferencesUtils.loadCacheData(apiManager.activity, "Base5aw", floatAnimKey, Boolean.FALSE).booleanValue() ? "1" : "0";
                apiManager.params.put("firstEnter", firstEnter);
                apiManager.sendRequest("sdk.game.enterGame", apiManager.params, new ExtraDataCallbackAdapter(extraDataCallback));
                return;
            }
            sdkManager.onResult(FawCode.COM_SUBMIT_GAME_INFO_FAIL, "\u8d26\u53f7\u5c1a\u672a\u767b\u5f55");
            return;
        }
        sdkManager.onResult(FawCode.COM_SUBMIT_GAME_INFO_FAIL, "Sdk\u521d\u59cb\u5316\u672a\u5b8c\u6210");
    }

    public void onChannelWindowFocusChanged(boolean hasFocus) {
        FawSdkManager.getInstance();
        Logger.debug("onActivityWindowFocusChanged , hasFocus : " + hasFocus);
    }
}
