/*
 * Adapts the Faw channel SDK to the merge layer's user interface. initChannelSdk reads the app id
 * and login key from config. It then registers a listener that turns each channel callback into
 * the matching onChannel notification, remapping known error codes along the way. The listener is
 * registered before initSdk starts the SDK, so callbacks raised during init already have a
 * receiver. Later calls to login, logout, exitGame and submitExtraData go to the same
 * FawChannelSdk singleton. The class reports support for logout and exit but not for a channel
 * real-name step.
 */
package com.zennerel.channel.faw;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenvatro.sdk.FawChannelSdk;
import com.fenvatro.sdk.interfaces.listener.IChannelListener;
import com.fenvatro.sdk.models.FawCode;
import com.fenvatro.sdk.models.account.ResultAccount;
import com.fenvatro.sdk.models.extraData.ChannelExtraDataType;
import com.zennerel.sdk.channel.ChannelProxyUser;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.utils.Logger;

import java.util.Objects;

import org.json.JSONObject;

public class FawUser extends ChannelProxyUser {

    /**
     * Volatile, so a thread that skips the lock in getInstance still sees a fully built instance.
     */
    private static volatile FawUser instance;

    /**
     * Double-checked locking: the unlocked check avoids synchronizing once the instance exists.
     * The second check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static FawUser getInstance() {
        if (instance == null) {
            synchronized (FawUser.class) {
                if (instance == null) {
                    instance = new FawUser();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean supportRealNameMethod() {
        return false;
    }

    @Override
    public boolean supportExitGameMethod() {
        return true;
    }

    @Override
    public boolean supportLogoutMethod() {
        return true;
    }

    @Override
    public void initChannelSdk(JSONObject configData) {
        try {
            // Lower-case keys win. APPID and APPSECRET are read only when the first key is missing
            // or empty, because optString returns an empty string for a missing key.
            String appId = configData.optString("appid");
            if(TextUtils.isEmpty(appId)) {
                appId = configData.optString("APPID");
            }

            String cpLoginKey = configData.optString("cpLoginKey");
            if(TextUtils.isEmpty(cpLoginKey)) {
                cpLoginKey = configData.optString("APPSECRET");
            }

            FawChannelSdk.getInstance().setSdkListener(new IChannelListener() {
                @Override
                public void onLoginResult(ResultAccount resultAccount) {
                    Logger.debug("Faw --> onLoginResult : "+resultAccount);
                    try {
                        // The account's extension string must be JSON; if parsing fails, the error
                        // is only logged and no login result reaches the merge layer.
                        onChannelLoginResult(new JSONObject(resultAccount.getExtension()));
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }

                @Override
                public void onLogout() {
                    Logger.debug("Faw --> onLogout");
                    onChannelLogoutResult();
                }

                @Override
                public void onRealNameResult() {
                    // Only logged; nothing is forwarded for this callback.
                    Logger.debug("Faw --> onRealNameResult");
                }

                @Override
                public void onExitResult() {
                    Logger.debug("Faw --> onExitResult");
                    onChannelExitGameResult();
                }

                @Override
                public void onInit() {
                    Logger.debug("Faw --> onInit");
                    onChannelInit();
                }

                @Override
                public void onEnterGameResult() {
                    Logger.debug("Faw --> onEnterGameResult");
                    onChannelSubmitGameInfoResult();
                }

                @Override
                public void onPayResult(String orderId) {
                    Logger.debug("Faw --> onPayResult , orderId : "+orderId);
                    onChannelPayResult(orderId);
                }

                @Override
                public void onResult(int code, String message) {
                    Logger.debug("Faw --> onResult , Code : "+code+" , Message : "+message);
                    // Known channel failure codes become fixed merge codes; for example,
                    // COM_PAY_CANCEL is reported as 4041041 and COM_LOGIN_FAIL as 404103. Any
                    // other code is passed on unchanged.
                    switch (code) {
                        case FawCode.COM_LOGOUT_FAIL:
                            onChannelResult(404106, message);
                            break;
                        case FawCode.COM_PAY_CANCEL:
                            onChannelResult(4041041, message);
                            break;
                        case FawCode.COM_PAY_FAIL:
                            onChannelResult(404104, message);
                            break;
                        case FawCode.COM_LOGIN_FAIL:
                            onChannelResult(404103, message);
                            break;
                        case FawCode.COM_INIT_FAIL:
                            onChannelResult(404101, message);
                            break;
                        default:
                            onChannelResult(code, message);
                            break;
                    }
                }
            });

            FawChannelSdk.getInstance().initSdk(mActivity,appId,cpLoginKey);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void login() {
        Logger.debug("Faw --> Login");
        // showLogin runs on the main thread 700 ms after login is called, whichever thread made
        // the call.
        new Handler(Looper.getMainLooper()).postDelayed(() -> FawChannelSdk.getInstance().showLogin(), 700);
    }

    @Override
    public void realName(JSONObject userData) {
        Logger.debug("Faw --> realName , Login Json : " + userData);
        // No channel step: the user data is handed straight back as the real-name result.
        onChannelRealNameResult(userData);
    }

    @Override
    public void exitGame(Activity activity) {
        FawChannelSdk.getInstance().showExitGame(activity);
    }

    @Override
    public void logout() {
        Logger.debug("Faw --> Logout");
        FawChannelSdk.getInstance().showLogout();
    }

    @Override
    public void submitExtraData(MergeUserExtraData userExtraData) {
        // Defaults to None. Each check compares the incoming type's value with one channel type,
        // so an unmatched value is submitted as None.
        ChannelExtraDataType dataType = ChannelExtraDataType.None;
        if (Objects.equals(userExtraData.getDataType().getValue(), ChannelExtraDataType.SelectServer.getValue())) {
            dataType = ChannelExtraDataType.SelectServer;
        }
        if (Objects.equals(userExtraData.getDataType().getValue(), ChannelExtraDataType.CreateRole.getValue())) {
            dataType = ChannelExtraDataType.CreateRole;
        }
        if (Objects.equals(userExtraData.getDataType().getValue(), ChannelExtraDataType.EnterGame.getValue())) {
            dataType = ChannelExtraDataType.EnterGame;
        }
        if (Objects.equals(userExtraData.getDataType().getValue(), ChannelExtraDataType.LevelUp.getValue())) {
            dataType = ChannelExtraDataType.LevelUp;
        }
        if (Objects.equals(userExtraData.getDataType().getValue(), ChannelExtraDataType.ExitGame.getValue())) {
            dataType = ChannelExtraDataType.ExitGame;
        }
        // All other fields are passed through unchanged alongside the mapped type.
        FawChannelSdk.getInstance().submitExtraData(dataType,userExtraData.getServerId(),userExtraData.getServerName(),userExtraData.getRoleId(),userExtraData.getRoleName(),userExtraData.getRoleLevel(),userExtraData.getRoleVipLevel(),userExtraData.getRoleCreateTime(),userExtraData.getExtension());
    }

}
