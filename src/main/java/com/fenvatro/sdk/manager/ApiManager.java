/*
 * Sends the SDK's account, payment, role-reporting and red-packet or gift requests to one server
 * through a single shared instance. init must run first, because it creates the ChannelHttpManger
 * and stores the Activity that the request methods use. Each request method builds a new parameter
 * map in the shared mDataMap field, often filled with user, role or channel details read from
 * ChannelManager, and passes it to ChannelHttpManger.request with a method name. Failures go
 * straight to the caller's onFailed. Successes pass through initCommandHttpCallback, which either
 * hands the data to onSuccess or, on REQUEST_CALLBACK_ERROR, forces a logout of the current
 * account on the main thread instead.
 */
package com.fenvatro.sdk.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.interfaces.callback.IPacketExchangeCallback;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorRewardGear;
import com.fenvatro.sdk.models.redPacket.live.LiveRedPacketModel;
import com.zennerel.extension.common.utils.Md5Util;
import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.manager.ChannelHttpManger;
import com.zennerel.extension.net.models.HttpCode;
import com.zennerel.extension.payment.models.OrderInfo;

import java.util.HashMap;

/**
 * Results reach callers only through the callback passed to each method, since every public
 * request method returns void.
 */
public class ApiManager {
    // 单例模式
    private volatile static ApiManager instance;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private ApiManager() {
    }

    /**
     * Double-checked locking: the first check skips the lock once the instance exists, the second
     * check inside the lock stops two threads that both saw null from each creating one, and the
     * volatile field lets other threads see the fully built object.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stays null until init runs, and every request method calls request on it, so calling any
     * request before init throws a NullPointerException.
     */
    private ChannelHttpManger mChannelHttpManger;// HTTP请求管理类
    /**
     * After init, only implGetPayInfo reads this, to look up the channel id and the implementation
     * SDK name.
     */
    private Activity mActivity;// 主上下文对象
    /**
     * Each request method replaces this with a new map and then fills it key by key. Because it is
     * a shared field rather than a local, request methods must not run at the same time on
     * different threads, or one request's parameters could land in another's map.
     */
    private HashMap<String, String> mDataMap;// 请求参数对象
    /**
     * Every request in this class goes to this one base URL, and only the method name passed to
     * request differs.
     */
    private final String mBaseUrl = "https://sdk-api.example";// 请求BaseUrl

    /**
     * Must run before any request. It keeps the Activity, reads the channel id for it from
     * ChannelManager, and builds the HTTP manager from the app id, app key, that channel id and a
     * fixed SDK version string. It then sets the event-tracking session id. Calling it again
     * replaces the manager, so later requests use the new credentials.
     */
    public void init(Activity activity, String appId, String appKey, String sessionId) {
        mActivity = activity;
        String channelId = ChannelManager.getInstance().getChannelId(mActivity);
        mChannelHttpManger = new ChannelHttpManger(activity, appId, appKey, channelId, "5.4.5");
        mChannelHttpManger.setEventTrackSessionId(sessionId);
    }

    /**
     * 请求逻辑处理，避免重复代码
     */
    private void initCommandHttpCallback(final IApiCallback callback, HttpCode httpCode, String msg, String data) {
        // Only REQUEST_CALLBACK_ERROR is treated specially. For that code the caller's callback is
        // never invoked, and the current account is force-logged-out with the server message,
        // posted to the main looper so the logout runs on the main thread. Every other code counts
        // as success.
        if (httpCode == HttpCode.REQUEST_CALLBACK_ERROR) {
            Handler handler = new Handler(Looper.getMainLooper());
            // 已在主线程执行，无需再创建Looper
            handler.post(() -> ChannelManager.getInstance().forceLogoutCurrentAccount(msg));
        } else {
            // The raw data string is forwarded unchanged, and callers parse it themselves because
            // this layer does no parsing or checking of the body.
            callback.onSuccess(data);
        }
    }

    /**
     * 获取上报开关请求
     */
    public void switchState(final IApiCallback callback) {
        // The request carries no parameters of its own, so an empty map is passed rather than
        // null.
        mDataMap = new HashMap<>();
        // Every request below follows the same pattern: onSuccess goes through
        // initCommandHttpCallback, and onFailed forwards only the message.
        mChannelHttpManger.request(mBaseUrl, "sdk.game.switchState", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                // The failure's HttpCode is dropped, so callers can tell failures apart only by
                // the message text.
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 激活APP上报请求
     */
    public void activeAppReport(final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Reads ChannelManager's channel info three times and dereferences it each time, so that
        // info must already be set when this runs.
        mDataMap.put("decryptChannel", ChannelManager.getInstance().getChannelInfo().getDecryptionChannelId());
        mDataMap.put("unDecryptChannel", ChannelManager.getInstance().getChannelInfo().getEncryptionChannel());
        mDataMap.put("oldChannel", ChannelManager.getInstance().getChannelInfo().getU8OldChannel());
        mChannelHttpManger.request(mBaseUrl, "sdk.game.initsdk", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 账号登录请求
     */
    public void login(String userName, String userPass, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", userName);
        // The password is replaced by its MD5 digest before it enters the map, so only the digest
        // is sent. register and both reset methods hash the same way, so the same plain password
        // always produces the same submitted value.
        mDataMap.put("passwd", Md5Util.getMd5String(userPass));
        mChannelHttpManger.request(mBaseUrl, "sdk.user.login", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 一键登录服务端校验
     */
    public void requestVerifyPhoneAuthToken(String token, String carrier, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Token and carrier are forwarded untouched. This method only passes a token obtained
        // elsewhere to sdk.user.mobileOneKeyLogin.
        mDataMap.put("carrier", carrier);
        mDataMap.put("token", token);
        mChannelHttpManger.request(mBaseUrl, "sdk.user.mobileOneKeyLogin", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 手机token登录请求
     */
    public void phoneTokenLogin(String mobile, String token, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // The mobile number doubles as the username, so both keys carry the same value.
        mDataMap.put("username", mobile);
        mDataMap.put("mobile", mobile);
        mDataMap.put("token", token);
        mChannelHttpManger.request(mBaseUrl, "sdk.user.mobileTokenLogin", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 手机短信登录请求
     */
    public void phoneSmsLogin(String userName, String mobile, String smsCode, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Username and mobile are separate arguments here, unlike in phoneTokenLogin, so the
        // username sent may differ from the phone number.
        mDataMap.put("username", userName);
        mDataMap.put("mobile", mobile);
        mDataMap.put("code", smsCode);
        mChannelHttpManger.request(mBaseUrl, "sdk.user.mobileSmsLogin", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 注册账号请求
     */
    public void register(String userName, String userPass, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", userName);
        mDataMap.put("passwd", Md5Util.getMd5String(userPass));
        mChannelHttpManger.request(mBaseUrl, "sdk.user.reg", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 发送绑定手机号验证请求
     */
    public void sendSmsCode(String userName, String mobile, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Username is optional and is left out entirely when null rather than sent empty, while
        // mobile is always sent. The sid is added only while an account is logged in, so the call
        // works both before and after login.
        if (userName != null) {
            mDataMap.put("username", userName);
        }
        mDataMap.put("mobile", mobile);

        if (ChannelManager.getInstance().getCurrentLoginAccount() != null) {
            mDataMap.put("sid", ChannelManager.getInstance().getCurrentLoginAccount().getSid());
        }
        mChannelHttpManger.request(mBaseUrl, "sdk.user.code", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String userName, String mobile, String event, final IApiCallback callback) {
        // Differs from the three-argument overload in two ways: it calls
        // sdk.user.checkMobileSendSms instead of sdk.user.code, and it adds an event value. The
        // null-username and logged-in sid rules are the same.
        mDataMap = new HashMap<>();
        if (userName != null) {
            mDataMap.put("username", userName);
        }
        mDataMap.put("mobile", mobile);
        mDataMap.put("event", event);

        if (ChannelManager.getInstance().getCurrentLoginAccount() != null) {
            mDataMap.put("sid", ChannelManager.getInstance().getCurrentLoginAccount().getSid());
        }
        mChannelHttpManger.request(mBaseUrl, "sdk.user.checkMobileSendSms", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 验证短信验证码是否和手机号匹配
     */
    public void checkSmsCode(String mobile, String smsCode, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("mobile", mobile);
        mDataMap.put("code", smsCode);
        // The event is fixed to resetPwd whatever the caller intends, so this check always runs
        // under the password-reset event.
        mDataMap.put("event", "resetPwd");

        if (ChannelManager.getInstance().getCurrentLoginAccount() != null) {
            mDataMap.put("sid", ChannelManager.getInstance().getCurrentLoginAccount().getSid());
        }
        mChannelHttpManger.request(mBaseUrl, "sdk.user.checkSmsMatchMobile", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 通过手机号修改密码
     */
    public void resetAccountPassByMobile(String token, String mobile, String userPass, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // The token argument is sent as given, together with the mobile number and the MD5 of the
        // new password. The sid is attached only when an account is logged in, so this works with
        // or without one.
        mDataMap.put("token", token);
        mDataMap.put("mobile", mobile);
        mDataMap.put("passwd", Md5Util.getMd5String(userPass));

        if (ChannelManager.getInstance().getCurrentLoginAccount() != null) {
            mDataMap.put("sid", ChannelManager.getInstance().getCurrentLoginAccount().getSid());
        }
        mChannelHttpManger.request(mBaseUrl, "sdk.user.resetPwd", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 修改密码
     */
    public void resetAccountPass(String userName, String userPass, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Unlike resetAccountPassByMobile, no token or code is sent, only the username, the new
        // password digest and the optional sid.
        mDataMap.put("username", userName);
        mDataMap.put("passwd", Md5Util.getMd5String(userPass));

        if (ChannelManager.getInstance().getCurrentLoginAccount() != null) {
            mDataMap.put("sid", ChannelManager.getInstance().getCurrentLoginAccount().getSid());
        }
        mChannelHttpManger.request(mBaseUrl, "sdk.user.updatePwd", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 绑定手机号请求
     */
    public void bindMobilePhone(String userName, String mobile, String smsCode, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // The SMS code goes under the key code, the same key phoneSmsLogin uses. The sid follows
        // the same logged-in-only rule as the other account calls.
        mDataMap.put("username", userName);
        mDataMap.put("mobile", mobile);
        mDataMap.put("code", smsCode);
        if (ChannelManager.getInstance().getCurrentLoginAccount() != null) {
            mDataMap.put("sid", ChannelManager.getInstance().getCurrentLoginAccount().getSid());
        }
        mChannelHttpManger.request(mBaseUrl, "sdk.user.bindMobile", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 向服务端上报角色信息
     */
    public void reportGameInfo(FawUserExtraData mFawUserExtraData, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Requires a logged-in account: uid and userName are read straight from
        // getCurrentLoginAccount without a null check, so calling this before login throws.
        mDataMap.put("uid", ChannelManager.getInstance().getCurrentLoginAccount().getUid());
        mDataMap.put("roleName", mFawUserExtraData.getRoleName());
        mDataMap.put("userName", ChannelManager.getInstance().getCurrentLoginAccount().getUserName());
        mDataMap.put("roleID", mFawUserExtraData.getRoleId());
        mDataMap.put("roleLevel", mFawUserExtraData.getRoleLevel());
        mDataMap.put("serverId", mFawUserExtraData.getServerId());
        mDataMap.put("serverName", mFawUserExtraData.getServerName());
        mDataMap.put("payLevel", mFawUserExtraData.getRechargeLevel());
        // Role creation time is the only field given a fallback. Null becomes an empty string,
        // while other getters that return null put null into the map.
        mDataMap.put("roleCreateTime", mFawUserExtraData.getRoleCreateTime() == null ? "" : mFawUserExtraData.getRoleCreateTime());
        mDataMap.put("extends", mFawUserExtraData.getExtension());

        // Maps the report type to the server's event name; for example, ExitGame is sent as
        // leaveGame and CreateRole as create. Any other type leaves event out of the map entirely,
        // and the request is still sent.
        switch (mFawUserExtraData.getType()) {
            case SelectServer:
                mDataMap.put("event", "selectServer");
                break;
            case EnterGame:
                mDataMap.put("event", "enterGame");
                break;
            case LevelUp:
                mDataMap.put("event", "levelUp");
                break;
            case ExitGame:
                mDataMap.put("event", "leaveGame");
                break;
            case CreateRole:
                mDataMap.put("event", "create");
                break;
            default:
                break;
        }

        // Every report type goes to the single sdk.game.enterGame method, so the event value is
        // the only thing that tells the reports apart.
        mChannelHttpManger.request(mBaseUrl, "sdk.game.enterGame", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 查询后台支付开关状态
     */
    public void getPayState(OrderInfo orderInfo, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Needs a logged-in account, because the username comes from getCurrentLoginAccount
        // without a null check. Only the username and price are sent.
        mDataMap.put("username", ChannelManager.getInstance().getCurrentLoginAccount().getUserName());
        mDataMap.put("price", orderInfo.getPrice());
        mChannelHttpManger.request(mBaseUrl, "sdk.pay.getPayState", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 在服务端获取订单请求
     */
    public void getOrderInfo(String channel, OrderInfo orderInfo, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Copies the order fields one to one into server keys; for example, getProductName becomes
        // goodsName, getProductId becomes goodsID and getCpOrderId becomes cpOrder. payChannel is
        // the caller's channel argument, and the username again requires a logged-in account.
        mDataMap.put("username", ChannelManager.getInstance().getCurrentLoginAccount().getUserName());
        mDataMap.put("price", orderInfo.getPrice());
        mDataMap.put("payChannel", channel);
        mDataMap.put("serverName", orderInfo.getServerName());
        mDataMap.put("serverId", orderInfo.getServerId());
        mDataMap.put("roleName", orderInfo.getRoleName());
        mDataMap.put("roleID", orderInfo.getRoleId());
        mDataMap.put("roleLevel", orderInfo.getRoleLevel());
        mDataMap.put("goodsName", orderInfo.getProductName());
        mDataMap.put("goodsID", orderInfo.getProductId());
        mDataMap.put("cpOrder", orderInfo.getCpOrderId());
        mDataMap.put("extends", orderInfo.getExtension());
        mChannelHttpManger.request(mBaseUrl, "sdk.pay.getAppOrder", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 查询订单是否支付成功
     */
    public void checkPayResult(OrderInfo orderInfo, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Looks the order up by its order id. The channel here is the order's pay-channel value,
        // not the SDK channel id that implGetPayInfo sends.
        mDataMap.put("order_id", orderInfo.getOrderId());
        mDataMap.put("channel", orderInfo.getPayChannel().getValue());
        mChannelHttpManger.request(mBaseUrl, "sdk.pay.query", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 下发支付信息
     */
    public void implGetPayInfo(OrderInfo orderInfo, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("order_id", orderInfo.getOrderId());
        // The channel here is the SDK channel id from ChannelManager, so mActivity must have been
        // set by init.
        mDataMap.put("channel", ChannelManager.getInstance().getChannelId(mActivity));
        // For two specific implementation SDK names a matching sdkchannel value is added, and any
        // other name sends no sdkchannel. getImplSdkName must not return null, because equals is
        // called on its result, and it is read once for each check.
        if (ChannelConfigs.getImplSdkName(mActivity).equals("KuaiShou")) {
            mDataMap.put("sdkchannel", "kschannel");
        }
        if (ChannelConfigs.getImplSdkName(mActivity).equals("Tt")) {
            mDataMap.put("sdkchannel", "ttchannel");
        }
        mChannelHttpManger.request(mBaseUrl, "sdk.pay.channelReturn", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 实名认证请求
     */
    public void realNameUser(String userName, String realName, String idCard, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Sends the real name and ID card number exactly as given, with no hashing or
        // reformatting, unlike the password fields.
        mDataMap.put("username", userName);
        mDataMap.put("realName", realName);
        mDataMap.put("idCard", idCard);
        mChannelHttpManger.request(mBaseUrl, "sdk.user.realName", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 实名认证计时
     */
    public void realNameTiming(String userName, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Only the username is sent, and whatever the server reports comes back as the raw success
        // data.
        mDataMap.put("username", userName);
        mChannelHttpManger.request(mBaseUrl, "sdk.realName.timing", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 获取红包主播信息接口
     */
    public void getMineInfo(String uid, String username, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Unlike most activity calls, uid and username come from the arguments, so this does not
        // read the current login account. Server and role fields are added only when extra data
        // has been stored, and each one calls getCurrentUserExtraData again.
        mDataMap.put("username", username);
        mDataMap.put("uid", uid);
        if (ChannelManager.getInstance().getCurrentUserExtraData() != null) {
            mDataMap.put("serverId", ChannelManager.getInstance().getCurrentUserExtraData().getServerId());
            mDataMap.put("roleId", ChannelManager.getInstance().getCurrentUserExtraData().getRoleId());
            mDataMap.put("roleName", ChannelManager.getInstance().getCurrentUserExtraData().getRoleName());
            mDataMap.put("roleLevel", ChannelManager.getInstance().getCurrentUserExtraData().getRoleLevel());
        }
        mChannelHttpManger.request(mBaseUrl, "sdk.activity.my", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 获取微信绑定所需要的code接口
     */
    public void getWeChatBindCode(String apiUserName, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Only the username argument is sent, and the returned code arrives inside the success
        // data for the caller to parse.
        mDataMap.put("username", apiUserName);
        mChannelHttpManger.request(mBaseUrl, "sdk.activity.getBindCode", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 绑定支付宝
     */
    public void bindingAlipay(String alipayNum, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Needs a logged-in account for the username. The account number argument is sent
        // unchanged under zfbAccount.
        mDataMap.put("username", ChannelManager.getInstance().getCurrentLoginAccount().getUserName());
        mDataMap.put("zfbAccount", alipayNum);
        mChannelHttpManger.request(mBaseUrl, "sdk.activity.bindZfb", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 查询用户余额金额
     */
    public void redPacketDetails(final IApiCallback callback) {
        // The account is read once and must be non-null. Anchor accounts are sent to the _liver
        // variant, so wdDetail becomes wdDetail_liver.
        UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
        mDataMap = new HashMap<>();
        mDataMap.put("username", account.getUserName());
        String api = "sdk.activity.wdDetail";
        if (account.isAnchor()) {
            api = "sdk.activity.wdDetail_liver";
        }
        mChannelHttpManger.request(mBaseUrl, api, mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 用户余额兑换
     */
    public void exChangeAmount(String payAmount, String serverId, String serverName, String roleId, String roleGrade, String roleName, String createRoleTime, int rewardType, final IPacketExchangeCallback callback) {
        // Needs a logged-in account for the username and uid. rewardType is converted with
        // String.valueOf, so 2 is sent as "2", and anchor accounts call exchange_liver instead of
        // exchange.
        UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
        mDataMap = new HashMap<>();
        mDataMap.put("amount", payAmount);
        mDataMap.put("username", account.getUserName());
        mDataMap.put("createTime", createRoleTime);
        mDataMap.put("roleName", roleName);
        mDataMap.put("roleId", roleId);
        mDataMap.put("serverId", serverId);
        mDataMap.put("serverName", serverName);
        mDataMap.put("roleLevel", roleGrade);
        mDataMap.put("rewardType", String.valueOf(rewardType));
        mDataMap.put("uid", account.getUid());
        String api = "sdk.activity.exchange";
        if (account.isAnchor()) {
            api = "sdk.activity.exchange_liver";
        }
        mChannelHttpManger.request(mBaseUrl, api, mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                // An IPacketExchangeCallback is passed where an IApiCallback is expected, so it
                // must extend that interface. Success takes the same shared path as every other
                // request.
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                // A null callback is tolerated on this path. A message that begins with
                // NotReachTarget is treated as a notice: the NotReachTarget: text is removed and
                // the rest goes to onShowMessage, so "NotReachTarget:Level 30 required" shows
                // "Level 30 required". If the colon is missing nothing is removed, and replace
                // strips every occurrence, not only the leading one.
                if (callback != null) {
                    if (msg.startsWith("NotReachTarget")) {
                        String message = msg.replace("NotReachTarget:", "");
                        callback.onShowMessage(message);
                    } else {
                        callback.onFailed(msg);
                    }
                }
            }
        });
    }

    /**
     * 主播发红包接口
     */
    public void sendReward(String userName, String money, String num, String time, String level, String title, String playType, String firstPayLimit, AnchorReward vipReward, final IApiCallback callback) {
        // vipReward must be non-null because its id is read. Every other argument is sent as a
        // string without checks. Both sendReward overloads post to sdk.activity.sendRewardV2, and
        // this one fills in money, level limit, title, play type and first-pay limit.
        mDataMap = new HashMap<>();
        mDataMap.put("username", userName);
        mDataMap.put("num", num);
        mDataMap.put("ttl", time);
        mDataMap.put("liverRewardType", String.valueOf(vipReward.getId()));
        mDataMap.put("money", money);
        mDataMap.put("levelLimit", level);
        mDataMap.put("title", title);
        mDataMap.put("playType", playType);
        mDataMap.put("firstPayLimit", firstPayLimit);
        mChannelHttpManger.request(mBaseUrl, "sdk.activity.sendRewardV2", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 主播随机发放梯度红包
     */
    public void sendReward(String userName, String num, String time, AnchorReward vipReward, AnchorRewardGear gear, final IApiCallback callback) {
        // Sends the same key set as the other overload, but money, levelLimit, title, playType and
        // firstPayLimit are empty strings. Only num, ttl, the reward type id and the optional gear
        // carry values.
        mDataMap = new HashMap<>();
        mDataMap.put("username", userName);
        mDataMap.put("num", num);
        mDataMap.put("ttl", time);
        mDataMap.put("liverRewardType", String.valueOf(vipReward.getId()));
        // gearId is sent only when a gear is given. With a null gear, the request carries no gear
        // at all and only the empty fields below.
        if (gear != null) {
            mDataMap.put("gearId", String.valueOf(gear.getId()));
        }
        mDataMap.put("money", "");
        mDataMap.put("levelLimit", "");
        mDataMap.put("title", "");
        mDataMap.put("playType", "");
        mDataMap.put("firstPayLimit", "");
        mChannelHttpManger.request(mBaseUrl, "sdk.activity.sendRewardV2", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 用户领取直播红包信息
     */
    public void getLiveRewardList(final IApiCallback callback) {
        // Username and uid come from the logged-in account, which must be set. Role fields are
        // added only when extra data exists, and roleCreateTime is passed through as returned,
        // without the empty-string fallback that reportGameInfo uses.
        UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
        mDataMap = new HashMap<>();
        mDataMap.put("username", account.getUserName());
        mDataMap.put("uid", account.getUid());
        if (ChannelManager.getInstance().getCurrentUserExtraData() != null) {
            mDataMap.put("roleId", ChannelManager.getInstance().getCurrentUserExtraData().getRoleId());
            mDataMap.put("serverId", ChannelManager.getInstance().getCurrentUserExtraData().getServerId());
            mDataMap.put("roleLevel", ChannelManager.getInstance().getCurrentUserExtraData().getRoleLevel());
            mDataMap.put("roleCreateTime", ChannelManager.getInstance().getCurrentUserExtraData().getRoleCreateTime());
        }
        mChannelHttpManger.request(mBaseUrl, "sdk.activity.getLiverRewardList", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 用户领取红包收益详情
     */
    public void getLiveUserGainDetailList(int num, int currentPage, final IApiCallback callback) {
        // The paging values are sent as strings, so num=20 and currentPage=2 go out as "20" and
        // "2". The username requires a logged-in account.
        UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
        mDataMap = new HashMap<>();
        mDataMap.put("username", account.getUserName());
        mDataMap.put("num", String.valueOf(num));
        mDataMap.put("page", String.valueOf(currentPage));
        mChannelHttpManger.request(mBaseUrl, "sdk.activity.getGainRewardDetail", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 主播查看红包领取详情
     */
    public void getLiveAnchorGainDetailList(LiveRedPacketModel data, final IApiCallback callback) {
        // grantId is the red-packet model's id as a string. Inside the callback below, data names
        // the response body, which hides this method's LiveRedPacketModel parameter.
        UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
        mDataMap = new HashMap<>();
        mDataMap.put("username", account.getUserName());
        mDataMap.put("grantId", String.valueOf(data.getId()));
        mChannelHttpManger.request(mBaseUrl, "sdk.activity.geRewardGainLog", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 用户领取直播红包
     */
    public void gainAnchorPacket(LiveRedPacketModel data, final IApiCallback callback) {
        // Claims the red packet identified by grantId for the logged-in account. When extra data
        // is present, this sends the fullest role set of the live red-packet calls, including
        // roleName and serverName.
        UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
        mDataMap = new HashMap<>();
        mDataMap.put("uid", account.getUid());
        mDataMap.put("username", account.getUserName());
        mDataMap.put("grantId", String.valueOf(data.getId()));
        if (ChannelManager.getInstance().getCurrentUserExtraData() != null) {
            mDataMap.put("roleId", ChannelManager.getInstance().getCurrentUserExtraData().getRoleId());
            mDataMap.put("roleName", ChannelManager.getInstance().getCurrentUserExtraData().getRoleName());
            mDataMap.put("roleLevel", ChannelManager.getInstance().getCurrentUserExtraData().getRoleLevel());
            mDataMap.put("roleCreateTime", ChannelManager.getInstance().getCurrentUserExtraData().getRoleCreateTime());
            mDataMap.put("serverId", ChannelManager.getInstance().getCurrentUserExtraData().getServerId());
            mDataMap.put("serverName", ChannelManager.getInstance().getCurrentUserExtraData().getServerName());
        }
        mChannelHttpManger.request(mBaseUrl, "sdk.activity.gainReward", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 注册礼包列表请求
     */
    public void getRegBagList(String uid, String userName, String serverId, String roleId, String roleLevel, String createRoleTime, final IApiCallback callback) {
        // All values come from the arguments, so no login state is read. createRoleTime is sent
        // under createTime, the same key that receiveRegBag and exChangeAmount use.
        mDataMap = new HashMap<>();
        mDataMap.put("username", userName);
        mDataMap.put("roleId", roleId);
        mDataMap.put("createTime", createRoleTime);
        mDataMap.put("roleLevel", roleLevel);
        mDataMap.put("serverId", serverId);
        mDataMap.put("uid", uid);
        mChannelHttpManger.request(mBaseUrl, "sdk.activity.userGain", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 领取注册红包
     */
    public void receiveRegBag(String uid, String userName, int rewardType, int rewardId, String serverId, String serverName, String roleId, String roleLevel, String roleName, String createRoleTime, final IApiCallback callback) {
        // rewardType and rewardId are converted with String.valueOf, so 1 and 42 become "1" and
        // "42". The role and server fields match getRegBagList, with roleName and serverName
        // added.
        mDataMap = new HashMap<>();
        mDataMap.put("username", userName);
        mDataMap.put("rewardType", String.valueOf(rewardType));
        mDataMap.put("rewardId", String.valueOf(rewardId));
        mDataMap.put("createTime", createRoleTime);
        mDataMap.put("roleId", roleId);
        mDataMap.put("roleLevel", roleLevel);
        mDataMap.put("roleName", roleName);
        mDataMap.put("serverId", serverId);
        mDataMap.put("serverName", serverName);
        mDataMap.put("uid", uid);
        mChannelHttpManger.request(mBaseUrl, "sdk.activity.getReward", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 查询礼包列表请求
     */
    public void getGiftList(int currentPage, final IApiCallback callback) {
        // The page size is fixed at ten items and only the page number varies. No username or role
        // data is sent.
        mDataMap = new HashMap<>();
        mDataMap.put("page", String.valueOf(currentPage));
        mDataMap.put("num", "10");
        mChannelHttpManger.request(mBaseUrl, "sdk.activity.getGiftList", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * 在H5点击礼包信息请求
     */
    public void getGiftCode(String userName, String giftId, final IApiCallback callback) {
        // The username and giftId are sent exactly as given, and the result, such as a code, comes
        // back only in the success data.
        mDataMap = new HashMap<>();
        mDataMap.put("username", userName);
        mDataMap.put("giftId", giftId);
        mChannelHttpManger.request(mBaseUrl, "sdk.activity.getCdk", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode httpCode, String msg, String data) {
                initCommandHttpCallback(callback, httpCode, msg, data);
            }

            @Override
            public void onFailed(HttpCode httpCode, String msg) {
                callback.onFailed(msg);
            }
        });
    }
}
