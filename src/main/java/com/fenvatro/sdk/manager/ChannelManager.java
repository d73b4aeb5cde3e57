/*
 * Acts as the single entry point the game calls: a lazily created singleton that holds the SDK
 * session state (init and login flags, logged-in account, server config, current order and role
 * data) and routes each request to the UI, API, SQL, event-tracking and channel-implementation
 * managers. The expected order is init, which fetches the server config and, 300 ms later, marks
 * the SDK ready. Login then runs through the UI to onLoginResult(data, password), the
 * phone-binding and real-name checks, and finally onLoginResult(). Only after that are role
 * reports and payments accepted. Most results reach the game through the IChannelListener on the
 * stored activity's UI thread, and host lifecycle callbacks are forwarded to the other managers.
 */
package com.fenvatro.sdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.interfaces.listener.IChannelListener;
import com.fenvatro.sdk.models.FawCode;
import com.fenvatro.sdk.models.SdkConfigInfo;
import com.fenvatro.sdk.models.account.LocalAccount;
import com.fenvatro.sdk.models.account.ResultAccount;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.extraData.ChannelExtraDataType;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.operation.BindingPhoneOperationType;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.fenvatro.sdk.models.redPacket.RedPacketConfig;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.manager.MsaManager;
import com.zennerel.extension.common.models.ChannelInfo;
import com.zennerel.extension.common.utils.AssetsUtils;
import com.zennerel.extension.common.utils.ClassUtils;
import com.zennerel.extension.common.utils.CommonFunctionUtils;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;
import com.zennerel.extension.common.utils.UdIdUtils;
import com.zennerel.extension.payment.PayStrategyContext;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;
import com.zennerel.extension.phoneauth.aliyun.AliyunPhoneAuth;
import com.zennerel.extension.phoneauth.base.common.AuthSDKConfig;
import com.zennerel.extension.treaty.manager.TreatyManager;
import com.zennerel.extension.treaty.models.TreatyType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ChannelManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly constructed object.
     */
    private static volatile ChannelManager instance;
    /**
     * Receives every result; it is called without a null check, so it must be set through
     * setSdkListener before init's success path reaches onInit.
     */
    private IChannelListener mListener;
    /**
     * Stored by init and used by every runOnUiThread, Toast and UI call, so those methods need
     * init to have been called first.
     */
    private Activity mActivity;
    private RedPacketConfig mRedPacketConfig;

    /**
     * Role data from the last report whose server call succeeded; cleared on logout.
     */
    private FawUserExtraData currentUserExtraData;

    /**
     * Only read by onActivityResult, which passes its order id to the payment strategy.
     */
    private OrderInfo currentOrderInfo;

    /**
     * Set to true only inside onInit's UI-thread task and reset by onExitResult; checkInitState
     * also requires mConfigInfo.
     */
    private boolean isInit = false;
    /**
     * Set to true in onLoginResult() just after the listener is told, and cleared by logout or
     * exit; checkLoginState also requires currentLoginAccount.
     */
    private boolean isLogin = false;
    /**
     * A fresh random UUID per init call, shared by EventTrackManager and ApiManager so both use
     * the same session id.
     */
    private String eventTrackSessionId;
    /**
     * Parsed from the login response; many methods dereference it directly, so they may only run
     * while a login is in progress or complete.
     */
    private UserAccount currentLoginAccount;

    /**
     * Replaced with a newly resolved value on every getChannelId call.
     */
    private ChannelInfo mChannelInfo;
    /**
     * Starts as an empty map so getDomainConfig returns null rather than throwing before init;
     * init replaces it with the properties loaded from assets.
     */
    private Map<String, String> domainConfig;
    private SdkConfigInfo mConfigInfo;

    /**
     * One-thread scheduler for the once-a-minute real-name timing check; shut down and nulled on
     * logout, exit or a new login.
     */
    private ScheduledExecutorService mHeartBeatService;

    /**
     * Public map exposed through getDownloadList; this class only creates it.
     */
    public HashMap<Long, String> downloadList;

    /**
     * Double-checked locking: the unsynchronized first check avoids taking the lock once the
     * instance exists, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    private ChannelManager() {
        Logger.debug("Constructor");
        try {
            if (mChannelInfo == null) {
                mChannelInfo = new ChannelInfo();
            }
            if (domainConfig == null) {
                domainConfig = new HashMap<>();
            }
            if (downloadList == null) {
                downloadList = new HashMap<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSdkListener(IChannelListener listener) {
        mListener = listener;
    }

    /**
     * Sets up the dependent managers in order, then asks the server for the SDK config. On success
     * the config is completed from local values, phone auth is set up, and onInit runs on the main
     * looper after 300 ms. On failure COM_INIT_FAIL goes to the listener.
     */
    public void init(final Activity activity, final String appId, final String appKey) {
        Logger.debug("Init --> " + activity + " , " + appId);
        mActivity = activity;

        // Payment strategies are initialised with the activity before anything can start a
        // payment.
        PayStrategyContext.init(activity);
        //加载对话框
        UiManager.getInstance().showLoadingDialog(mActivity, "正在初始化，请稍后...");

        // The SQL store must be ready before login reads the saved account list.
        SqlManager.getInstance().init(mActivity);

        //域名配置
        domainConfig = AssetsUtils.getAssetPropConfig(mActivity, "domain_config.properties");
        Logger.debug("Domain Config: " + domainConfig);
        //重置
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isAlreadyShowBindingAlipay", false);

        eventTrackSessionId = UUID.randomUUID().toString();
        EventTrackManager.getInstance().init(activity, appId, appKey, eventTrackSessionId);

        // ApiManager gets the same session id as event tracking; the init event is tracked only
        // after both are set up.
        ApiManager.getInstance().init(mActivity, appId, appKey, eventTrackSessionId);
        EventTrackManager.getInstance().trackEventInit();
        ApiManager.getInstance().switchState(new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                UiManager.getInstance().dismissLoadingDialog();
                // mConfigInfo is assigned here, before isInit becomes true, so during the 300 ms
                // delay checkInitState still returns false.
                mConfigInfo = new Gson().fromJson(data, SdkConfigInfo.class);
                mConfigInfo.setAppId(appId);
                mConfigInfo.setAppKey(appKey);
                // Empty server values for the SDK name and company are replaced by ChannelConfigs
                // values read from the activity.
                if (mConfigInfo.getSdkName() == null || TextUtils.isEmpty(mConfigInfo.getSdkName())) {
                    mConfigInfo.setSdkName(ChannelConfigs.getSdkName(mActivity));
                }
                if (mConfigInfo.getCompany() == null || TextUtils.isEmpty(mConfigInfo.getCompany())) {
                    mConfigInfo.setCompany(ChannelConfigs.getCompany(mActivity));
                }

                Logger.debug("SdkConfigInfo : " + mConfigInfo);
                // Must come after mConfigInfo is parsed, because the phone-auth config reads
                // isShowSdkLogo from it.
                initAliYunPhoneAuthConfig();
                new Handler(Looper.getMainLooper()).postDelayed(() -> onInit(), 300);
            }

            @Override
            public void onFailed(String msg) {
                UiManager.getInstance().dismissLoadingDialog();
                onResult(FawCode.COM_INIT_FAIL, msg);
            }
        });
    }

    /**
     * Chooses which login screen to show. If saved accounts exist, the first one goes to the
     * auto-login screen only when both its own flag and the app-wide setting allow it; otherwise
     * the account login screen opens. With no saved accounts, phone-only config or a missing
     * aliyunPhoneKey meta-data value leads to the phone login screen, and a present key leads to
     * the one-click phone-auth dialog.
     */
    public void login() {
        Logger.debug("login --> isInit : " + isInit);
        if (checkInitState()) {
            if (checkLoginState()) {
                // A second login while one is active is reported as a failure rather than ignored.
                onResult(FawCode.COM_LOGIN_FAIL, "账号已登录");
            } else {
                boolean isAutoLogin = ChannelConfigs.isAutoLogin(mActivity);
                Logger.debug("isAutoLogin : " + isAutoLogin);

                // The saved list is loaded from SqlManager twice here; which entry is at index 0
                // depends on the order SqlManager returns.
                if (getLocalAccountList().size() > 0) {
                    final LocalAccount account = getLocalAccountList().get(0);
                    Logger.debug("Local Account AutoLogin : " + account.isAutoLogin());
                    if (account.isAutoLogin() && isAutoLogin) {
                        UiManager.getInstance().showAutoLogin(mActivity);
                    } else {
                        UiManager.getInstance().showAccountLogin(mActivity);
                    }
                } else {
                    Logger.debug("Only Phone Login : " + mConfigInfo.isOnlyPhoneLogin());
                    if (mConfigInfo.isOnlyPhoneLogin()) {
                        UiManager.getInstance().showPhoneLogin(mActivity, false);
                    } else {
                        // This is the same meta-data key that initAliYunPhoneAuthConfig checks, so
                        // the auth dialog is only offered when phone auth was configured.
                        String aliyunPhoneAuthSecret = MetaDataUtils.loadMetaDataValue(mActivity, "aliyunPhoneKey", "");
                        if (TextUtils.isEmpty(aliyunPhoneAuthSecret)) {
                            UiManager.getInstance().showPhoneLogin(mActivity, false);
                        } else {
                            UiManager.getInstance().showPhoneAuthLoginDialog(mActivity);
                        }
                    }
                }
            }
        } else {
            onResult(FawCode.COM_LOGIN_FAIL, "Sdk初始化未完成");
        }
    }

    /**
     * Requires both init and login; each failure case reports COM_LOGOUT_FAIL with a reason.
     */
    public void logoutCurrentAccount() {
        Logger.debug("logout --> isInit : " + isInit);
        if (checkInitState()) {
            if (checkLoginState()) {
                onLogoutResult();
            } else {
                onResult(FawCode.COM_LOGOUT_FAIL, "账号尚未登录");
            }
        } else {
            onResult(FawCode.COM_LOGOUT_FAIL, "Sdk初始化未完成");
        }
    }

    /**
     * Skips the init check and shows the message as a toast first; the heartbeat uses it to end a
     * session the server rejected. An empty message logs out without a toast.
     */
    public void forceLogoutCurrentAccount(String message) {

        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        }
        if (checkLoginState()) {
            onLogoutResult();
        } else {
            Logger.debug("账号尚未登录");
        }
    }

    /**
     * @param type           游戏上报类型
     * @param serverId       区服ID
     * @param serverName     区服名称
     * @param roleId         角色ID
     * @param roleName       角色名称
     * @param roleLevel      角色等级
     * @param rechargeLevel  角色充值等级
     * @param roleCreateTime 角色创建时间
     * @param extension      额外信息
     */
    public void submitExtraData(final ChannelExtraDataType type,
                                final String serverId,
                                final String serverName,
                                final String roleId,
                                final String roleName,
                                final String roleLevel,
                                final String rechargeLevel,
                                final String roleCreateTime,
                                final String extension) {

        Logger.debug("submitExtraData --> "
                + "Type : " + type
                + " , ServerId : " + serverId
                + " , ServerName : " + serverName
                + " , RoleId : " + roleId
                + " , RoleName : " + roleName
                + " , RoleLevel : " + roleLevel
                + " , PayLevel : " + rechargeLevel
                + " , RoleCreateTime : " + roleCreateTime
                + " , ExtendStr : " + extension);

        Logger.debug("submitExtraData --> isInit : " + isInit);
        // Rejected unless init and login have both completed, so currentLoginAccount is non-null
        // in the callbacks below.
        if (checkInitState()) {
            if (checkLoginState()) {
                final FawUserExtraData extraData = new FawUserExtraData(type, serverId, serverName, roleId, roleName, roleLevel, roleCreateTime, rechargeLevel, extension);
                Logger.debug("submitExtraData --> FawUserExtraData : " + extraData);
                ApiManager.getInstance().reportGameInfo(extraData, new IApiCallback() {
                    @Override
                    public void onSuccess(final String data) {
                        // The callback may arrive off the UI thread, so the follow-up work is
                        // posted to the activity.
                        mActivity.runOnUiThread(() -> {
                            onSubmitGameRoleInfoResult(extraData);
                            //只有创建角色时才检查开局红包
                            if (type == ChannelExtraDataType.CreateRole) {
                                //用户创建角色的时候展示开屏红包弹窗
                                String key = "isAlreadyShowOpening-" + currentLoginAccount.getUserName();
                                Logger.debug("Cache Key : " + key);
                                Boolean isAlreadyShow = SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw", key, false);
                                Logger.debug("isAlreadyShow : " + isAlreadyShow);
                                if (isAlreadyShow) {
                                    Logger.debug("已经展示过开局红包");
                                } else {
                                    // A malformed response is only logged; the role report has
                                    // already been passed on above.
                                    try {
                                        JSONObject dataJson = new JSONObject(data);
                                        int windowStatus = dataJson.optInt("windowStatus", 0);
                                        String url = dataJson.optString("popImg", "");
                                        // Only a windowStatus of exactly 1 shows the popup image;
                                        // a missing field defaults to 0 and shows nothing.
                                        if (windowStatus == 1) {
                                            UiManager.getInstance().showOpeningImgaeDialog(mActivity, url);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailed(final String msg) {
                        // Failures go back to the game as COM_SUBMIT_GAME_INFO_FAIL with the
                        // server message.
                        mActivity.runOnUiThread(() -> onResult(FawCode.COM_SUBMIT_GAME_INFO_FAIL, msg));
                    }
                });
            } else {
                onResult(FawCode.COM_SUBMIT_GAME_INFO_FAIL, "账号尚未登录");
            }
        } else {
            onResult(FawCode.COM_SUBMIT_GAME_INFO_FAIL, "Sdk初始化未完成");
        }
    }

    /**
     * Builds the order from the logged-in account and the game's arguments, then passes it through
     * the real-name gate. The gate either fetches pay channels directly or first shows the
     * real-name screen carrying the order.
     */
    public void pay(String price, String serverName, String serverId, String roleName, String roleId, String roleLevel, String productName, String productId, String cpOrder, String extension) {
        Logger.debug("Pay --> "
                + "Price : " + price
                + " , ServerId : " + serverId
                + " , ServerName : " + serverName
                + " , RoleId : " + roleId
                + " , RoleName : " + roleName
                + " , RoleLevel : " + roleLevel
                + " , ProductId : " + productId
                + " , ProductName : " + productName
                + " , CpOrder : " + cpOrder
                + " , Extension : " + extension);

        if (checkInitState()) {
            if (checkLoginState()) {
                OrderInfo orderInfo = new OrderInfo.Builder()
                        .withUid(currentLoginAccount.getUid())
                        .withUserName(currentLoginAccount.getUserName())
                        .withPrice(price)
                        .withServerId(serverId)
                        .withServerName(serverName)
                        .withRoleId(roleId)
                        .withRoleName(roleName)
                        .withRoleLevel(roleLevel)
                        .withProductId(TextUtils.isEmpty(productId) ? "pay" : productId)
                        .withProductName(!TextUtils.isEmpty(productName) ? productName : "pay")
                        .withCpOrderId(cpOrder)
                        .withExtension(extension)
                        .build();

                // For test accounts the channel report happens here, before any payment;
                // onPayResult skips it for them.
                if (getCurrentLoginAccount().isTest()) {
                    ImplManager.getInstance().pay(mActivity, orderInfo);
                }

                realNameOperation(RealNameOperationType.Pay, orderInfo);
            } else {
                onResult(FawCode.COM_PAY_FAIL, "账号尚未登录");
            }
        } else {
            onResult(FawCode.COM_PAY_FAIL, "Sdk初始化未完成");
        }
    }

    /**
     * Exit confirmation is delegated to the UI; onExitResult is the method that clears session
     * state.
     */
    public void exitGame(Activity activity) {
        UiManager.getInstance().showExitGame(activity);
    }

    public String getOaId(Activity activity) {
        return MsaManager.getInstance().getOaId(activity);
    }

    /**
     * 注意：该方法调用前提是用户已经登录成功
     */
    public void checkPhoneBindingState() {
        //是否始终忽略绑定手机号对话框
        String key = "isAlwaysIgnoreBindingPhoneTip-" + currentLoginAccount.getUserName();
        Logger.debug("Phone Binding Cache Key : " + key);
        Boolean alwaysIgnoreBindingPhoneTip = SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw", key, false);
        Logger.debug("alwaysIgnoreBindingPhoneTip : " + alwaysIgnoreBindingPhoneTip);

        if (alwaysIgnoreBindingPhoneTip) {
            realNameOperation(RealNameOperationType.Login);
        } else {
            if (currentLoginAccount.isBindMobile()) {
                realNameOperation(RealNameOperationType.Login);
            } else {
                UiManager.getInstance().showBindingPhone(mActivity, false, BindingPhoneOperationType.Login);
            }
        }
    }

    /**
     * @param requestType 请求类型
     */
    public void realNameOperation(RealNameOperationType requestType) {
        // Overload without an order, used by the login and info paths; the Pay branch needs the
        // two-argument form so it has an order to continue with.
        realNameOperation(requestType, null);
    }

    /**
     * Gates an operation behind real-name verification. Only when the account is real-named and
     * the per-user flag is already set does the operation continue: Login finishes login, Pay
     * fetches pay channels, RealNameInfo shows the confirmation, and Nothing does nothing.
     * Otherwise the real-name screen opens with 2 (real-named, flag unset) or 1 (not real-named),
     * carrying the type and order so it can resume.
     */
    public void realNameOperation(RealNameOperationType type, OrderInfo info) {
        Logger.debug("realNameOperation --> "
                + "RealNameType : " + currentLoginAccount.getRealNameType()
                + " , isRealName : " + currentLoginAccount.isRealName()
                + " , RealNameOperationType : " + type);

        if (currentLoginAccount.isRealName()) {
            String key = "isAlreadyShowRealName-" + currentLoginAccount.getUserName();
            // This class only reads this flag; it defaults to false for a user that has never been
            // recorded.
            boolean isAlreadyRealName = SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw", key, false);
            Logger.debug("realNameOperation --> isAlreadyRealName : " + isAlreadyRealName);
            if (isAlreadyRealName) {
                switch (type) {
                    case Login:
                        onLoginResult();
                        break;
                    case Pay:
                        getPayChannelInfo(info);
                        break;
                    case RealNameInfo:
                        UiManager.getInstance().showRealNameConfirm(mActivity);
                        break;
                }
            } else {
                UiManager.getInstance().showRealName(mActivity, 2, type, info);
            }
        } else {
            UiManager.getInstance().showRealName(mActivity, 1, type, info);
        }
    }

    /**
     * 获取支付渠道支付类型
     */
    public void getPayChannelInfo(final OrderInfo orderInfo) {
        Logger.debug("getPayChannelInfo --> OrderInfo : " + orderInfo);
        // Posted to the UI thread so it can be called from network callbacks, since it shows a
        // dialog.
        mActivity.runOnUiThread(() -> {
            try {
                UiManager.getInstance().showLoadingDialog(mActivity, "正在获取支付信息...");
                ApiManager.getInstance().getPayState(orderInfo, new IApiCallback() {
                    @Override
                    public void onSuccess(final String data) {
                        mActivity.runOnUiThread(() -> {
                            UiManager.getInstance().dismissLoadingDialog();
                            // The order is completed with pay type and channel list before the pay
                            // screen sees it.
                            UiManager.getInstance().showPay(mActivity, parsePayChannel(orderInfo, data));
                        });
                    }

                    @Override
                    public void onFailed(final String msg) {
                        mActivity.runOnUiThread(() -> {
                            UiManager.getInstance().dismissLoadingDialog();
                            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                            // onResult also dismisses the loading dialog and reports the code to
                            // the game.
                            onResult(FawCode.COM_PAY_FAIL, msg);
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //禁止弹窗提示
    private void closeAndroidPDialog(Context context) {
        try {
            Class<?> aClass = ClassUtils.getInstance().loadClass(context, "android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            Logger.debug("反射失败 --> " + e.getMessage());
        }
        try {
            // Gets the process's current ActivityThread through its static accessor, then sets its
            // mHiddenApiWarningShown field to true on that object, so the platform treats its
            // hidden-API warning as already shown.
            Class<?> aClass = ClassUtils.getInstance().loadClass(context, "android.app.ActivityThread");
            Method declaredMethod = aClass.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            Logger.debug("反射失败 --> " + e.getMessage());
        }
    }

    /**
     * 解析支付方式及可用的支付渠道
     *
     * @param orderInfo 订单信息
     * @param data      服务端返回数据
     */
    private OrderInfo parsePayChannel(OrderInfo orderInfo, String data) {
        try {
            if (new JSONObject(data).getString("payState").equals("1")) {
                orderInfo.setPayType(PayChannel.InApp);
            } else {
                orderInfo.setPayType(PayChannel.H5);
            }

            // If payChannel is missing, this throws after the pay type has been set, so the order
            // is returned with its type but without a new channel list.
            JSONObject dataJson = new JSONObject(data).getJSONObject("payChannel");
            Iterator<String> it = dataJson.keys();
            List<PayChannel> channelList = new ArrayList<>();
            while (it.hasNext()) {
                String key = it.next();
                if (key.equals(PayChannel.Alipay.getValue())) {
                    channelList.add(PayChannel.Alipay);
                }
                if (key.equals(PayChannel.WeChat.getValue())) {
                    channelList.add(PayChannel.WeChat);
                }

                if (key.equals(PayChannel.IPayNowWeChatH5.getValue())) {
                    channelList.add(PayChannel.IPayNowWeChatH5);
                }
                if (key.equals(PayChannel.IPayNowWeChatApp.getValue())) {
                    channelList.add(PayChannel.IPayNowWeChatApp);
                }

                if (key.equals(PayChannel.TengtranWeChatApp.getValue())) {
                    channelList.add(PayChannel.TengtranWeChatApp);
                }

                if (key.equals(PayChannel.IPayNowAlipayH5.getValue())) {
                    channelList.add(PayChannel.IPayNowAlipayH5);
                }
                if (key.equals(PayChannel.IPayNowAlipayApp.getValue())) {
                    channelList.add(PayChannel.IPayNowAlipayApp);
                }

                if (key.equals(PayChannel.TengtranAlipayH5.getValue())) {
                    channelList.add(PayChannel.TengtranAlipayH5);
                }
                if (key.equals(PayChannel.TengtranAlipayApp.getValue())) {
                    channelList.add(PayChannel.TengtranAlipayApp);
                }
            }
            orderInfo.setPayChannelList(channelList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderInfo;
    }

    /**
     * init registers the shake callback before register starts listening; a shake forces the float
     * view to show and vibrates.
     */
    public void initSensor() {
        SensorManager.getInstance().init(mActivity, () -> {
            Logger.debug("摇一摇监听");
            FloatViewManager.getInstance().showFloat(true);
            SensorManager.getInstance().vibrate();
        });
        SensorManager.getInstance().register(mActivity);
    }

    /**
     * Runs on the UI thread after the config delay. It reports first activation if still pending,
     * notifies the channel implementation with the resolved channel id, and only then sets isInit
     * and tells the listener, so the game cannot log in before the channel SDK knows about init.
     */
    public void onInit() {
        Logger.debug("OnInit");
        mActivity.runOnUiThread(() -> {
            //第一次上报激活
            Boolean isFirstActiveAppReport = SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw", "isFirstActiveAppReport", true);
            Logger.debug("isFirstActiveAppReport : " + isFirstActiveAppReport);
            if (isFirstActiveAppReport) {
                ApiManager.getInstance().activeAppReport(new IApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Logger.debug("isFirstActiveAppReport Success");
                        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isFirstActiveAppReport", false);
                    }

                    @Override
                    public void onFailed(String msg) {
                        Logger.debug("isFirstActiveAppReport Failed , Message : " + msg);
                    }
                });
            }

            // getChannelId also refreshes mChannelInfo as a side effect.
            ImplManager.getInstance().channelSdkOnInit(mActivity, getChannelId(mActivity));

            isInit = true;
            mListener.onInit();
        });

    }

    private void initAliYunPhoneAuthConfig() {
        Logger.log("initAliYunPhoneAuthConfig");
        try {
            String userTreatyUrl = TreatyManager.getTreatyUrl(mActivity, TreatyType.USER_TREATY);
            String userPrivacyUrl = TreatyManager.getTreatyUrl(mActivity, TreatyType.USER_PRIVACY);
            String aliyunPhoneAuthSecret = MetaDataUtils.loadMetaDataValue(mActivity, "aliyunPhoneKey", "");
            // Without the meta-data key the phone-auth SDK is never initialised, which matches
            // login() not offering the auth dialog in that case.
            if (TextUtils.isEmpty(aliyunPhoneAuthSecret)) {
                Logger.debug("没有配置阿里云key");
                return;
            }
            // The path values are resource names, and the two colors are resolved from the
            // activity's resources at build time.
            AuthSDKConfig aliyunConfig = new AuthSDKConfig.Builder()
                    .withChannel(2)
                    .withAppSecret(aliyunPhoneAuthSecret)
                    .withUserTreatyUrl(userTreatyUrl)
                    .withUserPrivacyUrl(userPrivacyUrl)
                    .withLogoVisible(mConfigInfo.isShowSdkLogo())
                    .withLogoPicPath("faw_logo")
                    .withDialogBackgroundPath("faw_phone_auth_bg")
                    .withLogoWidth(80)
                    .withLogoHeight(30)
                    .withLoginButtonBackgroundPath("faw_bg_rc_gradient_theme_30")
                    .withAccountLoginPicPath("faw_pic_login_icon_account")
                    .withPhoneLoginPicPath("faw_pic_login_icon_phone")
                    .withTreatyCheckboxImagePath("faw_selector_treaty")
                    .withNormalTextColor(ResourceHelper.getColor(mActivity, "faw_normal_text"))
                    .withThemeColor(ResourceHelper.getColor(mActivity, "theme_brown"))
                    .withShowPrivacyAlert(true)
                    .withAgreedPrivacyAlertWithAutoLogin(true)
                    .build();
            AliyunPhoneAuth.getInstance().init(mActivity.getApplicationContext(), aliyunConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First stage of login, fed the raw server response and the typed password. It parses the
     * account, reports register and login to the channel, and saves or updates the local account
     * row. It then either shows the pending-deletion tip or continues to the binding and real-name
     * checks. isLogin stays false until onLoginResult(), so pay and role reports are rejected
     * meanwhile.
     */
    public void onLoginResult(String data, String password) {
        Logger.debug("onLoginResult");
        currentLoginAccount = new Gson().fromJson(data, UserAccount.class);
        // The full raw JSON is kept as the account's extension and later handed to the game in
        // ResultAccount.
        currentLoginAccount.setExtension(data);
        Logger.debug("Current Login Account Uid : " + currentLoginAccount.getUid());

        // The channel register event is sent only for accounts that registered by phone.
        if (currentLoginAccount.isPhoneRegister()) {
            ImplManager.getInstance().register(mActivity, currentLoginAccount.getUid());
        }
        ImplManager.getInstance().login(mActivity, currentLoginAccount.getUid());
        ImplManager.getInstance().appActive(mActivity);

        try {
            // retentionDays is optional: a missing key throws inside this block, which is logged,
            // and login continues.
            String retentionDays = new JSONObject(data).getString("retentionDays");
            ImplManager.getInstance().userRetention(mActivity, retentionDays);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LocalAccount localAccount = new LocalAccount();
        // An existing row for the same user name is reused so its other stored fields survive.
        // Account, auto-login, password, token and a millisecond timestamp are then overwritten.
        LocalAccount sqlAccount = SqlManager.getInstance().getAccountInfo(currentLoginAccount.getUserName());
        Logger.debug("Local Sql Account exists : " + (sqlAccount != null));
        if (sqlAccount != null) {
            localAccount = sqlAccount;
        }
        localAccount.setAccount(currentLoginAccount.getUserName());
        localAccount.setAutoLogin(true);
        localAccount.setPassword(password);
        localAccount.setToken(currentLoginAccount.getToken());
        localAccount.setDate(String.valueOf(System.currentTimeMillis()));
        Logger.debug("Local Account : " + currentLoginAccount.getUserName());
        SqlManager.getInstance().saveAccountInfo(localAccount);
        EventTrackManager.getInstance().setLoginUid(currentLoginAccount.getUid());
        // An account whose deletion is pending gets only the tip, and neither binding nor
        // real-name checks run from here.
        if (currentLoginAccount.isLogoutIng()) {
            Logger.debug("当前账号正处于注销中...");
            UiManager.getInstance().showAccountLogoutTip(mActivity);
        } else {
            checkPhoneBindingState();
        }
    }

    /**
     * Final stage of login. On the UI thread it hands a ResultAccount to the game, marks the
     * session logged in, and shows the float view. When the account's real-name type is 4 it
     * starts the timing heartbeat.
     */
    public void onLoginResult() {
        Logger.debug("onLoginResult");
        try {
            mActivity.runOnUiThread(() -> {
                ResultAccount resultAccount = new ResultAccount();
                resultAccount.setUid(currentLoginAccount.getUid());
                resultAccount.setUsername(currentLoginAccount.getUserName());
                resultAccount.setTrueName(currentLoginAccount.isRealName());
                resultAccount.setAdult(currentLoginAccount.getAdult());
                // The token given to the game comes from the account's sid, not from the token
                // saved to the local account.
                resultAccount.setToken(currentLoginAccount.getSid());
                resultAccount.setExtension(currentLoginAccount.getExtension());
                mListener.onLoginResult(resultAccount);
                isLogin = true;
                FloatViewManager.getInstance().init(mActivity);
                FloatViewManager.getInstance().showFloat();

                Logger.debug("RealName Type : " + currentLoginAccount.getRealNameType());
                // Any earlier scheduler is shut down first, so a repeat login leaves only one
                // heartbeat running.
                if (currentLoginAccount.getRealNameType().intValue() == 4) {
                    if (mHeartBeatService != null) {
                        mHeartBeatService.shutdown();
                        mHeartBeatService = null;
                    }
                    mHeartBeatService = Executors.newScheduledThreadPool(1);
                    // The first tick runs immediately, then one runs every minute on the scheduler
                    // thread; each tick asks the server only while checkLoginState holds.
                    mHeartBeatService.scheduleAtFixedRate(() -> {
                        try {
                            Logger.debug("心跳 --> " + System.currentTimeMillis());

                            if (checkLoginState()) {
                                ApiManager.getInstance().realNameTiming(currentLoginAccount.getUserName(), new IApiCallback() {
                                    @Override
                                    public void onSuccess(String data) {
                                        try {
                                            int loginTimeOut = new JSONObject(data).getInt("login_time_out");
                                            // The session is ended only when the server sets
                                            // login_time_out to 1 and the account is real-named;
                                            // otherwise the tick does nothing.
                                            if (loginTimeOut == 1 && currentLoginAccount != null) {
                                                //如果是已经实名认证过的就直接退出登录
                                                if (currentLoginAccount.isRealName()) {
                                                    logoutCurrentAccount();
                                                }
                                            }
                                        } catch (Exception e) {
                                            Logger.error(e);
                                        }

                                    }

                                    @Override
                                    public void onFailed(final String msg) {
                                        Logger.debug("心跳失败 --> " + msg);
                                        // Only failures whose message starts with this text force
                                        // a logout, and that message is shown as the toast.
                                        if (msg.startsWith("当前非未成年人法定游戏时间")) {
                                            if (checkLoginState()) forceLogoutCurrentAccount(msg);
                                        }
                                    }
                                });
                            } else {
                                Logger.debug("心跳失败 --> 当前用户尚未登录");
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }

                    }, 0, 1, TimeUnit.MINUTES);
                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Forwards the reported role event to the channel implementation, then stores the data and
     * tells the game. The store and listener call happen for every type, and types other than
     * these three make no channel call.
     */
    public void onSubmitGameRoleInfoResult(final FawUserExtraData extraData) {
        Logger.debug("onSubmitGameRoleInfoResult --> " + "FawUserExtraData : " + extraData);
        try {
            mActivity.runOnUiThread(() -> {
                //调用渠道上报
                switch (extraData.getType()) {
                    case CreateRole:
                        ImplManager.getInstance().createRole(mActivity, extraData.getRoleId());
                        break;
                    case LevelUp:
                        try {
                            // A level like "12" is sent as 12; a non-numeric level such as "Lv12"
                            // is logged and the channel call is skipped.
                            ImplManager.getInstance().roleLevel(mActivity, Integer.parseInt(extraData.getRoleLevel()));
                        } catch (NumberFormatException e) {
                            Logger.error(e);
                        }
                        break;
                    case ExitGame:
                        ImplManager.getInstance().exitGame(mActivity);
                        break;
                }

                currentUserExtraData = extraData;
                mListener.onEnterGameResult();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resumes the operation that the real-name screen interrupted, then always tells the game the
     * real-name step finished.
     */
    public void onRealNameResult(RealNameOperationType requestType, String data) {
        Logger.debug("onRealNameResult --> "
                + "requestType : " + requestType);
        mActivity.runOnUiThread(() -> {
            switch (requestType) {
                case Login:
                    getInstance().onLoginResult();
                    break;
                case Pay:
                    // For Pay, the order comes back as JSON from the real-name screen and is
                    // rebuilt here before fetching pay channels.
                    OrderInfo orderInfo = new Gson().fromJson(data, OrderInfo.class);
                    getInstance().getPayChannelInfo(orderInfo);
                    break;
                case RealNameInfo:
                    Logger.debug("ReadNameInfo Type");
                    break;
                case Nothing:
                    Logger.debug("Nothing Type");
                    break;
            }

            mListener.onRealNameResult();
        });
    }

    /**
     * Completion of a payment. For non-test accounts the channel is told here. The loading dialog
     * and pay screen are then closed, and the game receives the CP order id.
     */
    public void onPayResult(OrderInfo orderInfo) {
        Logger.debug("onPayResult --> OrderInfo : " + orderInfo);
        try {
            mActivity.runOnUiThread(() -> {
                // A test account's order was already reported in pay()
                if (!getCurrentLoginAccount().isTest()) {
                    ImplManager.getInstance().pay(mActivity, orderInfo);
                }
                UiManager.getInstance().dismissLoadingDialog();
                UiManager.getInstance().dismissUi(mActivity, UiOperationCode.Pay);
                mListener.onPayResult(orderInfo.getCpOrderId());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears login state, role data and the heartbeat on the UI thread, then tells the channel,
     * tracking and the game. Init state is kept, so login can be called again without re-running
     * init.
     */
    public void onLogoutResult() {
        Logger.debug("onLogoutResult");
        try {
            mActivity.runOnUiThread(() -> {
                ImplManager.getInstance().logout(mActivity);
                isLogin = false;
                currentLoginAccount = null;
                currentUserExtraData = null;
                if (mHeartBeatService != null) {
                    mHeartBeatService.shutdown();
                    mHeartBeatService = null;
                }
                FloatViewManager.getInstance().recycle();
                EventTrackManager.getInstance().trackEventLogout();
                mListener.onLogout();
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Also clears isInit, so after exit the SDK must be initialised again before login or pay are
     * accepted.
     */
    public void onExitResult() {
        Logger.debug("onExitResult");
        try {
            mActivity.runOnUiThread(() -> {
                isInit = false;
                isLogin = false;
                currentLoginAccount = null;
                if (mHeartBeatService != null) {
                    mHeartBeatService.shutdown();
                    mHeartBeatService = null;
                }
                FloatViewManager.getInstance().recycle();
                mListener.onExitResult();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Common failure path: posted to the UI thread so it can be called from network callbacks, and
     * it requires mActivity from init.
     */
    public void onResult(int code, String message) {
        Logger.debug("onResult"
                + " , code : " + code
                + " , message : " + message);
        try {
            mActivity.runOnUiThread(() -> {
                //错误码是-3，-4时关闭支付界面
                if (code == -3 || code == -4) {
                    UiManager.getInstance().dismissUi(mActivity, UiOperationCode.Pay);
                }
                //把dialog隐藏
                UiManager.getInstance().dismissLoadingDialog();
                mListener.onResult(code, message);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty order id is passed when no current order was set; the result is then offered to
     * payment, UI and treaty handling in turn.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("onActivityResult , OrderInfo : " + currentOrderInfo);
        try {
            String orderId = "";
            if (currentOrderInfo != null) {
                orderId = currentOrderInfo.getOrderId();
            }
            Logger.debug("onActivityResult , orderId : " + orderId);
            PayStrategyContext.onActivityResult(orderId, requestCode, resultCode, data);
            UiManager.getInstance().onActivityResult(requestCode, resultCode, data);
            TreatyManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onActivityCreate(Activity activity) {
        Logger.debug("onActivityCreate");
    }

    public void onActivityStart(Activity activity) {
        Logger.debug("onActivityStart");
    }

    public void onActivityPause(Activity activity) {
        Logger.debug("onActivityPause");
        try {
            ImplManager.getInstance().onActivityPause(activity);

            // The float view is hidden while paused and shown again in onActivityResume.
            FloatViewManager.getInstance().hideFloat();

            UiManager.getInstance().onActivityPause();

            TreatyManager.getInstance().onActivityPause();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onActivityResume(Activity activity) {
        Logger.debug("onActivityResume");
        try {
            ImplManager.getInstance().onActivityResume(activity);

            FloatViewManager.getInstance().showFloat();

            UiManager.getInstance().onActivityResume();

            TreatyManager.getInstance().onActivityResume();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onActivityStop(Activity activity) {
        Logger.debug("onActivityStop");
    }

    public void onActivityDestroy(Activity activity) {
        Logger.debug("onActivityDestroy");
        try {
            PayStrategyContext.onDestroy();

            UiManager.getInstance().onActivityDestroy();

            TreatyManager.getInstance().onActivityDestroy();

            ImplManager.getInstance().onActivityDestroy(activity);

            // Both send-code countdown timestamps are reset to 0, so a new activity starts without
            // a stored cooldown.
            SharedPreferencesUtils.saveCacheData(activity, "Base5aw", "ForgetPassLastSendCodeCountTime", 0L);
            SharedPreferencesUtils.saveCacheData(activity, "Base5aw", "PhoneCodeLoginLastSendCodeCountTime", 0L);

            FloatViewManager.getInstance().recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onActivityRestart(Activity activity) {
        Logger.debug("onActivityRestart");
    }

    public void onActivityNewIntent(Intent intent) {
        Logger.debug("onActivityNewIntent");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.debug("onRequestPermissionsResult"
                + " , RequestCode : " + requestCode
                + " , Permissions : " + Arrays.toString(permissions)
                + " , GrantResults : " + Arrays.toString(grantResults));
        try {
            ImplManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityWindowFocusChanged(boolean hasFocus) {
        Logger.debug("onActivityWindowFocusChanged"
                + " , hasFocus : " + hasFocus);
    }

    public void onActivityConfigurationChanged(Configuration config) {
        Logger.debug("onActivityConfigurationChanged");
    }

    public void onActivitySaveInstanceState(Bundle bundle) {
        Logger.debug("onActivitySaveInstanceState");
    }

    /**
     * Gives the channel implementation the application and the channel id read from that context,
     * before any activity exists.
     */
    public void onProxyApplicationCreate(Application application, Context context) {
        Logger.debug("onProxyApplicationCreate "
                + " , " + application
                + " , " + context);
        try {
            ImplManager.getInstance().applicationOnCreate(application, context, getChannelId(context));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void onProxyApplicationAttachBaseContext(Context context) {
        Logger.debug("onProxyApplicationAttachBaseContext "
                + " , " + context);
        try {
            // Runs before the channel implementation's init, so its setup happens after the
            // reflective flag change.
            closeAndroidPDialog(context);
            ImplManager.getInstance().init(context);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void onProxyApplicationTerminate() {
        Logger.debug("onProxyApplicationTerminate");
    }

    public void onProxyApplicationConfigurationChanged(Configuration config) {
        Logger.debug("onProxyApplicationConfigurationChanged"
                + " , " + config);
    }

    public ChannelInfo getChannelInfo() {
        return mChannelInfo;
    }

    /**
     * Resolves the channel with the "u8channel_" argument and replaces mChannelInfo each call, so
     * getChannelInfo returns whatever was last resolved.
     */
    public String getChannelId(Context context) {
        //渠道ID
        mChannelInfo = CommonFunctionUtils.getLogicChannel(context, "u8channel_");
        return mChannelInfo.getChannelId();
    }

    public String getUdId(Context context) {
        return UdIdUtils.createUdId(context);
    }

    public List<LocalAccount> getLocalAccountList() {
        // Reads from SqlManager on each call, so it needs the SqlManager init done in init.
        return SqlManager.getInstance().loadAccountData();
    }

    public SdkConfigInfo getConfigInfo() {
        return mConfigInfo;
    }

    public UserAccount getCurrentLoginAccount() {
        return currentLoginAccount;
    }

    public FawUserExtraData getCurrentUserExtraData() {
        return currentUserExtraData;
    }

    /**
     * While no config is set, a new default object is returned on each call and is not stored.
     */
    public RedPacketConfig getRedPacketConfig() {
        if (mRedPacketConfig == null) {
            return new RedPacketConfig();
        }
        return mRedPacketConfig;
    }

    /**
     * Returns null for unknown keys, and for every key before init loads the properties.
     */
    public String getDomainConfig(String key) {
        return domainConfig.get(key);
    }

    public HashMap<Long, String> getDownloadList() {
        return downloadList;
    }

    public void setCurrentOrderInfo(OrderInfo currentOrderInfo) {
        this.currentOrderInfo = currentOrderInfo;
    }

    public void setRedPacketConfig(RedPacketConfig mRedPacketConfig) {
        this.mRedPacketConfig = mRedPacketConfig;
    }

    /**
     * True only after both the config has arrived and onInit has run; during the 300 ms gap after
     * the config arrives it still returns false.
     */
    private boolean checkInitState() {
        try {
            if (mConfigInfo == null) {
                return false;
            }

            if (isInit) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Requires both the flag and the account, so the stage between onLoginResult(data, password)
     * and onLoginResult() counts as not logged in.
     */
    private boolean checkLoginState() {
        try {
            Logger.debug("checkLoginState --> " + "isLogin : " + isLogin + " , hasAccount : " + (currentLoginAccount != null));
            if (isLogin && currentLoginAccount != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * True when no saved accounts exist; a failure while loading the list is logged and yields
     * false.
     */
    private boolean isAppFirstLauncher() {
        Logger.debug("isAppFirstLauncher");
        try {
            boolean isEmpty = getLocalAccountList().size() == 0;
            if (isEmpty) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
