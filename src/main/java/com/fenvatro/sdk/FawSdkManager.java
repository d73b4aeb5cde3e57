/*
 * Singleton that runs the SDK session (init, login, real-name gating, payment, role info,
 * heartbeat, exit) and reports outcomes to channelListener. Its public fields are shared session
 * state; activity, channelListener and, for logged-in paths, sdkConfig must be set before these
 * entry points run, since they post to activity.runOnUiThread and call the listener. Login goes
 * onLoginResult, then checkPhoneBinding, handleRealNameCheck, notifyLoginSuccess and handleLogin,
 * which sets isLoggedIn and loads per-user configs. Payment goes pay, then the real-name check or
 * getPayChannelInfo, showPaymentDialog, and later onPayResult. Logout and exit clear the account
 * and cancel the heartbeat.
 */
package com.fenvatro.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvatro.sdk.interfaces.listener.IChannelListener;
import com.fenvatro.sdk.models.FawCode;
import com.fenvatro.sdk.models.SdkConfigInfo;
import com.fenvatro.sdk.models.account.ResultAccount;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.account.VipInfo;
import com.fenvatro.sdk.models.activities.ActivitiesConfig;
import com.fenvatro.sdk.models.activities.ActivitiesType;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.operation.BindingPhoneOperationType;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.fenvatro.sdk.models.packet.RedPacketConfig;
import com.fenvatro.sdk.models.packet.timed.TimedPacketConfigModel;
import com.fenvatro.sdk.models.sql.SqlUserAccount;
import com.fenvatro.sdk.models.ui.phone.binding.PhoneBindingConfig;
import com.fenvatro.sdk.models.ui.realname.RealNameConfig;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.welmefen.base.manager.ImplManager;
import com.welmefen.base.models.ReportType;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.zennerel.extension.common.manager.ThreadPoolManager;
import com.zennerel.extension.common.utils.ChannelUtils;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;
import com.zennerel.extension.payment.models.OrderInfo;

import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FawSdkManager {
    /**
     * Volatile so that a thread passing the unsynchronized first check in getInstance sees a fully
     * constructed manager.
     */
    public static volatile FawSdkManager instance;
    /**
     * Used as Context for preferences, meta-data and channel reports, and as the target of
     * runOnUiThread. Every callback entry point dereferences it, so it must be non-null first.
     */
    public Activity activity;
    /**
     * Must be non-null for isSdkInitialized to pass; handleLogin also reads the app id and game
     * name from it.
     */
    public SdkConfigInfo sdkConfig;
    /**
     * Assigned in onLoginResult before the user is treated as logged in, and set to null on logout
     * and exit. isUserLoggedIn also requires isLoggedIn.
     */
    public UserAccount userAccount;
    /**
     * Latest role data from onSubmitGameRoleInfoResult. It supplies serverId and roleId to the
     * heartbeat and activity-config requests, and is cleared on logout but kept on exit.
     */
    public FawUserExtraData extraData;
    public TimedPacketConfigModel timedPacketConfig;
    public HashMap paramMap;
    public boolean isInit = false;
    public boolean isLoggedIn = false;
    /**
     * Handle of the repeating heartbeat task. It is cancelled before startHeartbeat schedules a
     * new one, and on logout and exit.
     */
    public ScheduledFuture heartbeatFuture;

    public IChannelListener channelListener;
    /**
     * Read through getVipInfo, which puts an empty VipInfo in place when this is null.
     */
    public VipInfo vipInfo;

    public ActivitiesConfig activitiesConfig;
    /**
     * Read through getRedPacketConfig, which hands out an empty config while this is null.
     */
    public RedPacketConfig redPacketConfig;

    public OrderInfo orderInfo;

    public FawSdkManager() {
        Logger.debug("Constructor");
        try {
            if (paramMap == null) {
                paramMap = new HashMap();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Shows a loading view, then requests sdk.pay.getPayState with the user's name and the order
     * price. The reply goes to a PayOrderCallback bound to this manager and the order. It reads
     * userAccount, so a user must be logged in; it is reached only from getPayChannelInfo on the
     * UI thread. A fresh map replaces the shared params so keys from an earlier request are not
     * sent.
     */
    private void showPaymentDialog(OrderInfo info) {
        UiManager.getInstance().showLoading("正在获取支付信息...");

        HttpRequestManager requestManager = HttpRequestManager.getInstance();
        PayOrderCallback callback = new PayOrderCallback(this, info);
        requestManager.params = new HashMap<>();

        UserAccount account = FawSdkManager.getInstance().userAccount;
        requestManager.params.put("username", account.getUserName());
        requestManager.params.put("price", info.getPrice());

        requestManager.sendRequest("sdk.pay.getPayState", requestManager.params, new PayOrderRequestCallback(callback));
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating a manager.
     */
    public static FawSdkManager getInstance() {
        if (instance == null) {
            synchronized (FawSdkManager.class) {
                if (instance == null) {
                    instance = new FawSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Application-level setup: it registers the activity lifecycle handler, prepares the Unicorn
     * customer-service options from the QiYuAppKey meta-data, then passes the application and its
     * channel to ImplManager. A failure while building the options is only logged, so the channel
     * application setup on the last line still runs.
     */
    public final void onProxyApplicationCreate(Application application, Context context) {
        Logger.debug("onProxyApplicationCreate  , " + application + " , " + context);

        // 注册生命周期回调
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(this));

        // 初始化七鱼客服配置
        CustomerServiceManager qiyuManager = CustomerServiceManager.getInstance();
        Context applicationContext = application.getApplicationContext();
        try {
            qiyuManager.appKey = MetaDataUtils.loadMetaDataValue(applicationContext, "QiYuAppKey", "");
            Logger.debug("七鱼 --> onProxyCreate AppKey : " + qiyuManager.appKey);
            qiyuManager.options = new YSFOptions();
            qiyuManager.options.statusBarNotificationConfig = new StatusBarNotificationConfig();
            YSFOptions options = qiyuManager.options;
            options.statusBarNotificationConfig.notificationExtraType = NotificationExtraTypeEnum.MESSAGE;
            options.isPullMessageFromServer = true;
            // Server message pulling is enabled with a count of 100, and default message loading
            // is disabled.
            options.pullMessageCount = 100;
            options.isDefaultLoadMsg = false;
            options.autoTrackUser = true;
        } catch (Exception e) {
            Logger.error("初始化七鱼客服 SDK 失败", e);
        }

        ImplManager.getInstance().applicationCreate(application, ChannelUtils.readChannel(application.getApplicationContext()));
    }

    /**
     * The isInit flip and listener call are posted to the UI thread, while channelSdkInit and the
     * first-activation request run at once on the calling thread. So the channel init can start
     * before isInit is true. isSdkInitialized additionally needs sdkConfig, which this method does
     * not set.
     */
    public final void onInit() {
        Logger.debug("OnInit");
        activity.runOnUiThread(() -> {
            isInit = true;
            channelListener.onInit();
        });

        ImplManager.getInstance().channelSdkInit(activity, ChannelUtils.readChannel(activity));

        // 是否首次激活上报 , 默认为true
        Boolean isOpenFirstActivation = SharedPreferencesUtils.loadCacheData(activity, "Base5aw", "isFirstActiveAppReport", Boolean.TRUE);
        Logger.debug("isFirstActiveAppReport : " + isOpenFirstActivation);
        // This method only reads the cached flag. The sdk.game.initsdk request is sent with an
        // empty parameter map whenever the flag is true.
        if (isOpenFirstActivation) {
            HttpRequestManager requestManager = HttpRequestManager.getInstance();
            FirstActivationReportCallback callback = new FirstActivationReportCallback(this);
            requestManager.params = new HashMap();
            requestManager.sendRequest("sdk.game.initsdk", requestManager.params, new LegacyRequestCallback(callback));
        }

    }

    /**
     * Resets the session on the UI thread and then notifies the listener. Unlike handleLogout it
     * also clears isInit, so pay and logout are refused until onInit runs again. It leaves
     * extraData, timedPacketConfig and the customer-service login untouched.
     */
    public final void onExitResult() {
        Logger.debug("onExitResult");
        try {
            activity.runOnUiThread(() -> {
                isInit = false;

                CountdownManager.getInstance().dismissAllViews();

                isLoggedIn = false;

                userAccount = null;

                if (heartbeatFuture != null) {
                    ThreadPoolManager.getInstance().cancelScheduledTask(heartbeatFuture);
                }

                channelListener.onExitResult();
            });
        } catch (Exception exception) {
            Logger.error(exception);
        }
    }

    public final void onLoginResult(String accountJson, String password) {
        Logger.debug("onLoginResult : " + accountJson);
        // The raw JSON is parsed into the account, and the same string is kept as its extension so
        // handleLogin can pass it unchanged to the listener.
        userAccount = new Gson().fromJson(accountJson, UserAccount.class);

        // 保存原始json
        userAccount.setExtension(accountJson);

        Logger.debug("Current Login Account : " + userAccount);
        // Register is reported only for phone registrations; Login and Active are reported for
        // every login.
        if (userAccount.isPhoneRegister()) {
            ImplManager.getInstance().eventReport(activity, ReportType.Register, userAccount.getUid());
        }
        ImplManager.getInstance().eventReport(activity, ReportType.Login, userAccount.getUid());
        ImplManager.getInstance().eventReport(activity, ReportType.Active);
        try {
            // If retentionDays is missing, getString throws and the error is logged. Only the
            // Retention report is skipped, since the other reports were already sent.
            JSONObject jsonObject = new JSONObject(accountJson);
            String retentionDays = jsonObject.getString("retentionDays");
            ImplManager.getInstance().eventReport(activity, ReportType.Retention, retentionDays);
        } catch (Exception e) {
            Logger.error(e);
        }

        // Stores the username, the given password and the account token locally before any phone
        // or real-name gating.
        SqlDataManager.getInstance().saveAccount(new SqlUserAccount(userAccount.getUserName(), password, userAccount.getToken()));

        // 记录登录用户的UID
        EventTrackerHolder eventTrackManager = EventTrackerHolder.INSTANCE;
        // The tracker is only asked to record the uid when isReady reports it set up; otherwise a
        // warning is logged and login continues.
        String uid = userAccount.getUid();
        if (!eventTrackManager.isReady()) {
            Logger.warn("埋点失败，EventTrackManager 未初始化");
        } else {
            eventTrackManager.eventTrackManager.setLoginUid(uid);
        }

        // An account marked as being deactivated gets the tip view and stops here. isLoggedIn
        // stays false, and neither checkPhoneBinding nor handleLogin runs from this method.
        if (userAccount.isLogoutIng()) {
            Logger.debug("当前账号正处于注销中...");
            UiManager.getInstance().showAccountLogoutTip();
        } else {
            checkPhoneBinding();
        }

    }

    /**
     * The final step of the login gate. It is called once phone binding and real-name checks are
     * satisfied, and runs handleLogin on the UI thread.
     */
    public final void notifyLoginSuccess() {
        Logger.debug("onLoginResult --> 回调外部登录成功处理逻辑");
        try {
            activity.runOnUiThread(this::handleLogin);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Resumes the operation that triggered real-name verification. For Pay, param is the order
     * serialized as JSON and is parsed back before the payment continues.
     * channelListener.onRealNameResult is called for every type. For Login, handleLogin is posted
     * again, so it runs after the listener's onRealNameResult.
     */
    public final void onRealNameResult(RealNameOperationType realNameType, String param) {
        Logger.debug("onRealNameResult --> requestType : " + realNameType);

        activity.runOnUiThread(() -> {

            switch (realNameType) {
                case Login:
                    notifyLoginSuccess();
                    break;

                case Pay:
                    OrderInfo orderInfo = new Gson().fromJson(param, OrderInfo.class);
                    getPayChannelInfo(orderInfo);
                    break;

                case RealNameInfo:
                    Logger.debug("ReadNameInfo Type");
                    break;

                case Nothing:
                    Logger.debug("Nothing Type");
                    break;
                default:
                    break;
            }

            channelListener.onRealNameResult();
        });
    }

    public final void onLogoutResult() {
        Logger.debug("onLogoutResult");
        try {
            activity.runOnUiThread(this::handleLogout);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Reports the logout, signs out of Unicorn and removes the unread listener, then clears the
     * session fields and cancels the heartbeat. The listener is told last, so it sees the cleared
     * state. A Unicorn failure is logged and does not stop the rest.
     */
    private void handleLogout() {

        ImplManager.getInstance().eventReport(activity, ReportType.Logout);

        // 注销七鱼账号
        CustomerServiceManager qiyuManager = CustomerServiceManager.getInstance();
        try {
            Unicorn.logout();
            Logger.debug("七鱼 --> 用户已登出");
            Unicorn.toggleNotification(false);
            // Passing false removes the unread-count listener that handleLogin registered with
            // true.
            Unicorn.addUnreadCountChangeListener(qiyuManager.unreadListener, false);
            qiyuManager.userInfo = null;
        } catch (Exception e) {
            Logger.error("七鱼 --> 用户登出异常", e);
        }

        CountdownManager.getInstance().dismissAllViews();

        isLoggedIn = false;

        userAccount = null;

        extraData = null;

        timedPacketConfig = null;

        Logger.debug("停止心跳");
        if (heartbeatFuture != null) {
            ThreadPoolManager.getInstance().cancelScheduledTask(heartbeatFuture);
        }

        // 打点
        EventTrackerHolder eventTrackManager = EventTrackerHolder.INSTANCE;
        if (!eventTrackManager.isReady()) {
            Logger.warn("埋点失败，EventTrackManager 未初始化");
        } else {
            eventTrackManager.eventTrackManager.trackEventLogout();
        }

        channelListener.onLogout();
    }

    /**
     * Builds the ResultAccount for the listener, using the account's sid as the token. This
     * differs from getToken, which onLoginResult saved locally. Cached gifts and red packets are
     * deleted before the listener is called.
     */
    private void handleLogin() {
        ResultAccount resultAccount = new ResultAccount();
        resultAccount.setUid(userAccount.getUid());
        resultAccount.setUsername(userAccount.getUserName());
        resultAccount.setTrueName(userAccount.isRealName());
        resultAccount.setAdult(userAccount.getAdult());
        resultAccount.setToken(userAccount.getSid());

        // 设置原始数据
        resultAccount.setExtension(userAccount.getExtension());

        SqlDataManager.getInstance().deleteAllGifts();
        SqlDataManager.getInstance().deleteAllRedPackets();

        channelListener.onLoginResult(resultAccount);

        // Set only after channelListener.onLoginResult returns, so isUserLoggedIn is still false
        // inside that callback. It must precede loadVipInfo and loadActivitiesConfig, which return
        // early when not logged in.
        isLoggedIn = true;

        // The flag is keyed by uid, so each user on the device has a separate timed-packet
        // animation setting, and it is set to true on every login.
        String isShowTimedPacketFloatAnimKey = "isShowTimedPacketFloatAnim-" + userAccount.getUid();
        SharedPreferencesUtils.saveCacheData(activity, "Base5aw", isShowTimedPacketFloatAnimKey, Boolean.TRUE);

        // 加载Vip配置信息
        loadVipInfo();

        // 加载活动配置信息
        loadActivitiesConfig();

        CountdownManager.getInstance().toggleFloatView(true);

        // 七鱼客服登录
        CustomerServiceManager qiyuManager = CustomerServiceManager.getInstance();
        String uid = userAccount.getUid();
        String maskName = userAccount.getMaskName();
        String userName = userAccount.getUserName();
        Logger.debug("七鱼 --> 调用登录接口 , UserId : " + uid + " , Username : "
                + maskName + " , Account : " + userName);
        YSFUserInfo currentUserInfo = qiyuManager.userInfo;
        // If Unicorn already holds a different uid, that session is logged out first. The same uid
        // keeps its session, and its user info is rebuilt below.
        if (currentUserInfo != null && currentUserInfo.userId != null) {
            Logger.debug("七鱼 --> 已存在用户信息 , " + qiyuManager.userInfo.userId);
            // 已登录的是其他用户时先登出
            if (!qiyuManager.userInfo.userId.equals(uid)) {
                try {
                    Unicorn.logout();
                    Logger.debug("七鱼 --> 用户已登出");
                    Unicorn.toggleNotification(false);
                    Unicorn.addUnreadCountChangeListener(qiyuManager.unreadListener, false);
                    qiyuManager.userInfo = null;
                } catch (Exception e) {
                    Logger.error("七鱼 --> 用户登出异常", e);
                }
            }
        }
        qiyuManager.userInfo = new YSFUserInfo();
        qiyuManager.userInfo.userId = uid;
        JSONArray userData = new JSONArray();
        try {
            // The CRM extra data carries the masked name under real_name and the username under
            // account, labelled 用户账号. The JSON array string becomes userInfo.data.
            CustomerServiceManager.removeExtraData("real_name", userData);
            userData.put(CustomerServiceManager.buildExtraParam("real_name", maskName, ""));
            CustomerServiceManager.removeExtraData("account", userData);
            userData.put(CustomerServiceManager.buildExtraParam("account", userName, "用户账号"));
        } catch (Exception e) {
            Logger.error("七鱼 --> 添加用户信息异常", e);
        }
        qiyuManager.userInfo.data = userData.toString();
        Logger.debug("七鱼 --> 当前用户的CRM拓展信息 : " + qiyuManager.userInfo.data);
        // Turns on notifications and registers the unread listener for the new user, then reads
        // the current unread count. The float view badge is updated only when the count is above
        // zero.
        Unicorn.toggleNotification(true);
        Unicorn.addUnreadCountChangeListener(qiyuManager.unreadListener, true);
        qiyuManager.unreadCount = Unicorn.getUnreadCount();
        Logger.debug("七鱼 --> 未读信息数量 : " + qiyuManager.unreadCount);
        if (qiyuManager.unreadCount > 0) {
            CountdownManager.getInstance().updateUnreadMessage(qiyuManager.unreadCount, true);
        }

        // The mobile number goes to customer service only when the account has one bound. Game
        // info, including sdkConfig's app id and name, is always sent, so sdkConfig must be
        // non-null here.
        if (userAccount.isBindMobile()) {
            CustomerServiceManager.getInstance().updateUserInfo(userAccount.getUid(), userAccount.getMobile());
        }
        CustomerServiceManager.getInstance().updateGameInfo(userAccount.getUid(), sdkConfig.getAppId(), sdkConfig.getGameName());

        // 实名认证逻辑
        Logger.debug("RealName Type : " + userAccount.getRealNameType());
        // Only real-name type 4 starts the periodic heartbeat; other types log in without it.
        if (userAccount.getRealNameType() == 4) {
            startHeartbeat();
        }
    }

    /**
     * Reports a result code to the listener on the UI thread, after dismissing the loading view
     * for every code. The payment view is also closed for pay failure or cancel. pay and logout
     * use this to report refused calls.
     */
    public final void onResult(int code, String msg) {
        Logger.debug("onResult , code : " + code + " , message : " + msg);
        try {
            activity.runOnUiThread(() -> {
                if (code == FawCode.COM_PAY_FAIL || code == FawCode.COM_PAY_CANCEL) {
                    UiManager.getInstance().dismissPay();
                }

                UiManager.getInstance().dismissLoading();
                channelListener.onResult(code, msg);
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Closing the payment UI and notifying the listener are posted to the UI thread. The
     * test-account branch and backend report run immediately on the calling thread, and both
     * dereference userAccount, so a user must still be logged in.
     */
    public final void onPayResult(OrderInfo info) {
        Logger.debug("onPayResult --> OrderInfo : " + info);
        // Inside recharges are completed silently; only other orders report their CP order id to
        // the listener.
        activity.runOnUiThread(() -> {
            UiManager.getInstance().dismissLoading();
            UiManager.getInstance().dismissPay();

            // 内部充值不回调CP
            if (info.isInsideRecharge()) {
                Logger.debug("内部充值，不需要回调CP");
            } else {
                channelListener.onPayResult(info.getCpOrderId());
            }
        });

        // Test accounts never send the backend report. For them, the channel Pay event is sent
        // here only for inside recharges, because other orders were reported inside pay.
        if (userAccount.isTest()) {
            // 向渠道发送支付事件上报（测试包），非内部充值已在下单时上报
            if (info.isInsideRecharge()) {
                ImplManager.getInstance().eventReport(activity, ReportType.Pay, new Gson().toJson(info));
            }
            return;
        }

        // 向SDK后台上报支付状态
        HttpRequestManager requestManager = HttpRequestManager.getInstance();
        PayReportCallback payReportCallback = new PayReportCallback(this, info);
        requestManager.params = new HashMap<>();
        requestManager.params.put("order_id", info.getOrderId());
        // Two distinct ImplSdkName values each add their own sdkchannel parameter. Any other
        // value, including a missing one, sends only order_id.
        if (MetaDataUtils.loadMetaDataValue(requestManager.activity, "ImplSdkName", "").equals("KuaiShou")) {
            requestManager.params.put("sdkchannel", "kschannel");
        }
        if (MetaDataUtils.loadMetaDataValue(requestManager.activity, "ImplSdkName", "").equals("Tt")) {
            requestManager.params.put("sdkchannel", "ttchannel");
        }
        requestManager.sendRequest(
                "sdk.pay.channelReturn",
                requestManager.params,
                new PayReportRequestCallback(payReportCallback)
        );
    }

    /**
     * Entry point for game payments. It refuses with COM_PAY_FAIL when the SDK is not initialized
     * or no user is logged in, in that order, and reports through onResult.
     */
    public final void pay(OrderInfo info) {
        Logger.debug("Pay --> OrderInfo : " + info);
        if (!isSdkInitialized()) {
            onResult(FawCode.COM_PAY_FAIL, "Sdk初始化未完成");
            return;
        }
        if (!isUserLoggedIn()) {
            onResult(FawCode.COM_PAY_FAIL, "账号尚未登录");
            return;
        }

        Logger.debug("Pay --> Current Login Account : " + userAccount);

        // Only missing fields are filled. For example, an order with a null uid and username "a"
        // gets the account's uid and keeps "a".
        if (info.getUid() == null) {
            info.setUid(userAccount.getUid());
        }
        if (info.getUserName() == null) {
            info.setUserName(userAccount.getUserName());
        }

        // Inside recharges skip real-name gating and go straight to the payment dialog. Other
        // orders go through handleRealNameCheck, which may hold the payment until verification
        // ends.
        if (info.isInsideRecharge()) {
            // 如果是内购充值 , 则不需要校验实名认证
            getPayChannelInfo(info);
        } else {
            if (userAccount.isTest()) {
                ImplManager.getInstance().eventReport(activity, ReportType.Pay, new Gson().toJson(info));
            }
            handleRealNameCheck(new RealNameConfig(RealNameOperationType.Pay, info));
        }
    }

    /**
     * Both the flag and the account are required, because userAccount is set in onLoginResult
     * before handleLogin sets the flag.
     */
    public final boolean isUserLoggedIn() {
        Logger.debug("查询用户登录状态 --> 状态 : " + isLoggedIn + " , 已登录的用户信息 : " + userAccount);
        return isLoggedIn && userAccount != null;
    }

    public final boolean isSdkInitialized() {
        Logger.debug("查询Sdk初始化状态 --> 状态 : " + isInit + " , Sdk配置 : " + sdkConfig);
        return isInit && sdkConfig != null;
    }

    /**
     * Same guard order as pay, but failures are reported as COM_LOGOUT_FAIL; when both pass it
     * runs the logout flow.
     */
    public final void logout() {
        Logger.debug("logout --> isInit : " + isInit);
        if (!isSdkInitialized()) {
            onResult(FawCode.COM_LOGOUT_FAIL, "Sdk初始化未完成");
            return;
        }

        if (!isUserLoggedIn()) {
            onResult(FawCode.COM_LOGOUT_FAIL, "账号尚未登录");
            return;
        }

        onLogoutResult();
    }

    public final void startHeartbeat() {
        Logger.debug("停止心跳");
        // Cancelling the earlier task first keeps a repeated login from leaving two heartbeat
        // schedules running.
        if (heartbeatFuture != null) {
            ThreadPoolManager.getInstance().cancelScheduledTask(heartbeatFuture);
        }
        Logger.debug("开始心跳");

        // 0秒延后执行第一次 , 每60秒重复一次
        heartbeatFuture = ThreadPoolManager.getInstance().scheduleAtFixedRate(this::sendHeartbeat, 0, 1, TimeUnit.MINUTES);
    }

    /**
     * Runs on each scheduled tick and reads the current account and role data at that moment.
     * serverId is sent only when non-empty, while roleId falls back to "0". For example, role data
     * with serverId "" and roleId null sends uid, username and roleId=0.
     */
    private void sendHeartbeat() {
        HttpRequestManager requestManager = HttpRequestManager.getInstance();
        HeartbeatCallback heartbeatCallback = new HeartbeatCallback(this);

        // Runs on the scheduler thread, so it fills its own map rather than the shared
        // requestManager.params that UI-thread requests use.
        HashMap<String, String> params = new HashMap<>();

        UserAccount account = FawSdkManager.getInstance().userAccount;
        params.put("uid", account.getUid());
        params.put("username", account.getUserName());

        FawUserExtraData extraData = FawSdkManager.getInstance().extraData;
        if (extraData != null && extraData.getServerId() != null && !TextUtils.isEmpty(extraData.getServerId())) {
            params.put("serverId", extraData.getServerId());
        }
        if (extraData != null && extraData.getRoleId() != null && !TextUtils.isEmpty(extraData.getRoleId())) {
            params.put("roleId", extraData.getRoleId());
        } else {
            params.put("roleId", "0");
        }

        requestManager.sendRequest("sdk.realName.timing", params, new HeartbeatRequestCallback(heartbeatCallback));
    }

    /**
     * Can be called from any thread; the dialog and loading view are always created on the UI
     * thread.
     */
    public final void getPayChannelInfo(OrderInfo info) {
        Logger.debug("getPayChannelInfo --> OrderInfo : " + info);

        activity.runOnUiThread(() -> showPaymentDialog(info));
    }

    /**
     * Sends a channel event for CreateRole, LevelUp and ExitGame; other types send none. The role
     * data is stored for every type before the listener is told.
     */
    public final void onSubmitGameRoleInfoResult(FawUserExtraData fawUserExtraData) {
        Logger.debug("onSubmitGameRoleInfoResult --> FawUserExtraData : " + fawUserExtraData);
        try {
            activity.runOnUiThread(() -> {
                // 向渠道发送事件上报
                switch (fawUserExtraData.getType()) {

                    case CreateRole:
                        ImplManager.getInstance().eventReport(activity, ReportType.CreateRole, fawUserExtraData.getRoleId());
                        break;

                    case LevelUp:
                        ImplManager.getInstance().eventReport(activity, ReportType.RoleLevelUp, fawUserExtraData.getRoleLevel());
                        break;

                    case ExitGame:
                        ImplManager.getInstance().eventReport(activity, ReportType.ExitGame);
                        break;

                    default:
                        break;
                }

                this.extraData = fawUserExtraData;
                channelListener.onEnterGameResult();
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /*
     *   1）判断是否已实名认证；
     *   2）已实名认证，继续登录/支付业务逻辑；
     *   3）未实名认证，显示实名认证界面。
     * */
    public final void handleRealNameCheck(RealNameConfig realNameConfig) {
        // Routes by whether the account is verified. Verified Login shows the dialog at position 2
        // until the per-username flag is set, then logs in directly. RealNameInfo shows the
        // confirm view, and Pay proceeds to the payment dialog. Unverified users of any type get
        // the dialog at position 1, and this method does not continue the login or payment itself.
        if (userAccount.isRealName()) {
            // 已实名认证
            switch (realNameConfig.getType()) {
                case Login:

                    String isAlreadyShowRealNameKey = "isAlreadyShowRealName-" + userAccount.getUserName();
                    // This method only reads the flag. It is keyed by username, so each account on
                    // the device is tracked separately.
                    boolean isAlreadyRealName = SharedPreferencesUtils.loadCacheData(activity, "Base5aw", isAlreadyShowRealNameKey, Boolean.FALSE);
                    Logger.debug("realNameOperation --> isAlreadyRealName : " + isAlreadyRealName);

                    if (isAlreadyRealName) {
                        // 已显示过实名弹窗，直接回调登录成功
                        notifyLoginSuccess();
                    } else {
                        realNameConfig.setPosition(2);
                        UiManager.getInstance().showRealName(realNameConfig);
                    }
                    break;

                case RealNameInfo:
                    UiManager.getInstance().showRealNameConfirm();
                    break;

                case Pay:
                    getPayChannelInfo(realNameConfig.getOrderInfo());
                    break;

                default:
                    break;
            }
        } else {
            // 未实名认证
            realNameConfig.setPosition(1);
            UiManager.getInstance().showRealName(realNameConfig);
        }
    }

    /**
     * 检查手机号是否需要绑定
     */
    public final void checkPhoneBinding() {

        // 是否总是忽略绑定手机提醒，按当前登录用户的用户名缓存
        String isAlwaysIgnoreBindingPhoneKey = "isAlwaysIgnoreBindingPhoneTip-" + userAccount.getUserName();
        // Keyed by username, so ignoring the tip for one account does not affect another.
        Boolean isAlwaysIgnoreBindingPhone = SharedPreferencesUtils.loadCacheData(activity,
                "Base5aw",
                isAlwaysIgnoreBindingPhoneKey,
                Boolean.FALSE);
        Logger.debug("是否永久忽略不提醒绑定手机 : " + isAlwaysIgnoreBindingPhone);
        if (isAlwaysIgnoreBindingPhone) {
            // Jump -> 检测实名认证
            handleRealNameCheck(new RealNameConfig(RealNameOperationType.Login));
            return;
        }

        // Both the ignore flag and an already bound mobile lead to the same real-name check for
        // Login. Only unbound users who have not opted out see the binding view.
        if (userAccount.isBindMobile()) {
            // Jump -> 检测实名认证
            handleRealNameCheck(new RealNameConfig(RealNameOperationType.Login));
            return;
        }

        UiManager.getInstance().showPhoneBinding(new PhoneBindingConfig(0, BindingPhoneOperationType.Login));
    }

    /**
     * 加载用户VIP信息
     */
    public final void loadVipInfo() {
        // Does nothing unless a user is logged in; otherwise it requests sdk.vip.info for the
        // username with a fresh shared parameter map.
        Logger.debug("Load Account Vip Info");
        if (!isUserLoggedIn()) {
            Logger.warn("loadAccountVipInfo --> 尚未登录或者当前登录用户信息为空");
            return;
        }

        HttpRequestManager requestManager = HttpRequestManager.getInstance();
        String userName = userAccount.getUserName();
        VipInfoCallback vipInfoCallback = new VipInfoCallback(this);
        requestManager.params = new HashMap<>();
        requestManager.params.put("username", userName);

        requestManager.sendRequest("sdk.vip.info", requestManager.params, new VipInfoRequestCallback(vipInfoCallback));
    }

    /**
     * Never returns null. On a miss it shows a toast, stores an empty VipInfo and reloads on the
     * thread pool. Later calls then see the stored placeholder and neither toast nor reload again.
     * Toast needs a Looper thread, so call it from the UI thread.
     */
    public final VipInfo getVipInfo() {
        if (vipInfo == null) {
            Toast.makeText(activity, "读取VIP配置信息异常", Toast.LENGTH_SHORT).show();

            vipInfo = new VipInfo();
            ThreadPoolManager.getInstance().execute(this::loadVipInfo);
        }
        return vipInfo;
    }

    /**
     * 加载开启的活动接口信息
     */
    public final void loadActivitiesConfig() {
        // Requests sdk.activity.publicConfig for the logged-in user. Users who show the red packet
        // float ask for the redEnvelope type and also send serverId, which is "" when no role has
        // been submitted. Everyone else asks for the vip type without serverId.
        Logger.debug("Load Account Activities Config");
        if (!isUserLoggedIn()) {
            Logger.warn("loadAccountActivitiesConfig --> 尚未登录或者当前登录用户信息为空");
            return;
        }

        HttpRequestManager requestManager = HttpRequestManager.getInstance();
        String userName = FawSdkManager.getInstance().userAccount.getUserName();
        String serverId = FawSdkManager.getInstance().extraData != null
                ? FawSdkManager.getInstance().extraData.getServerId() : "";

        ActivitiesType activitiesType;
        if (FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
            // 开启红包功能 , 活动类型填写 : redEnvelope
            activitiesType = ActivitiesType.redEnvelope;
        } else {
            // 开启Vip功能 , 则活动类型填写 : vip
            activitiesType = ActivitiesType.vip;
        }

        ActivitiesConfigCallback activitiesConfigCallback = new ActivitiesConfigCallback(this);
        requestManager.params = new HashMap<>();
        requestManager.params.put("username", userName);

        switch (activitiesType) {
            case redEnvelope:
                requestManager.params.put("serverId", serverId);
                break;
            default:
                break;
        }

        requestManager.params.put("type", activitiesType.getName());

        // Unlike the other requests here, the reply goes through ApiCallbackWrapper around the
        // ActivitiesConfigCallback.
        requestManager.sendRequest("sdk.activity.publicConfig", requestManager.params, new ApiCallbackWrapper(activitiesConfigCallback));
    }

    /**
     * 获取活动接口配置model
     */
    public final ActivitiesConfig getActivitiesConfig() {
        // Same placeholder pattern as getVipInfo: one toast and background reload, then the stored
        // empty config is returned until replaced.
        if (activitiesConfig == null) {
            Toast.makeText(activity, "读取活动配置信息异常", Toast.LENGTH_SHORT).show();

            activitiesConfig = new ActivitiesConfig();
            ThreadPoolManager.getInstance().execute(this::loadActivitiesConfig);
        }
        return activitiesConfig;
    }

    /**
     * 获取红包配置model
     */
    public final RedPacketConfig getRedPacketConfig() {
        // Unlike the other getters, a miss is not stored and triggers no reload, so each call
        // while the field is null gets a new empty config.
        return redPacketConfig == null ? new RedPacketConfig() : redPacketConfig;
    }
}
