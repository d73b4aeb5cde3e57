/*
 * Presenter for the floating red-packet window: it asks the server for red-packet, welfare,
 * "mine", gift and live-packet data through the shared HttpRequestManager, parses the JSON replies
 * with org.json and Gson, and hands the results to the contract View or to the frame passed in.
 * Some replies are only persisted through SqlDataManager, and a ChannelEvent posted with
 * postMessage then decides which frame appears (data, anchor, limit, empty, gift). Each request
 * first replaces HttpRequestManager.params and then sends it, so building and sending must stay
 * together. The coupon and timed-reward fields keep their values between calls, so initWealData
 * and applyCoupon can show the last known state at once.
 */
package com.fenvatro.sdk.ui.floating.redPacket;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.PacketExchangeCallbackForwarder;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.SqlDataManager;
import com.fenvatro.sdk.ApiCallbackAdapter;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.interfaces.callback.IPacketExchangeCallback;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.fenvatro.sdk.models.packet.MineConfig;
import com.fenvatro.sdk.models.packet.RedPacketConfig;
import com.fenvatro.sdk.models.packet.receive.ReceivePacketDetailsType;
import com.fenvatro.sdk.models.packet.receive.ReceivePacketInfo;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorPacketModel;
import com.fenvatro.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.fenvatro.sdk.models.sql.SqlGiftModel;
import com.fenvatro.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.fenvatro.sdk.models.sql.redPacket.SqlRedPacketModel;
import com.fenvatro.sdk.models.ui.realname.RealNameConfig;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.exchange.PacketExchangeFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.user.LiveGainUserDetailFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.root.MineRootFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.root.PacketRootFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.weal.WealFrame;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.manager.ThreadPoolManager;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every request method reads the current user from FawSdkManager.userAccount and the role from
 * FawSdkManager.extraData at call time, and answers asynchronously through an IApiCallback or
 * IPacketExchangeCallback that updates the view.
 */
public class RedPacketFloatingPresenter extends PBasePresneter<RedPacketFloatingContract.View> implements RedPacketFloatingContract.Presenter {

    /**
     * 优惠活动
     */
    public boolean couponActive = true;
    /**
     * Empty until initWealData gets a reply; then it holds the server's "lotteryImg" or, if that
     * key is absent, the image URL cached in the "Base5aw" preferences.
     */
    public String couponImageUrl = "";
    /**
     * Set to true only by a "signUpStatus" of 1 or a successful applyCoupon; a failed sign-up or a
     * missing role resets it to false.
     */
    public boolean couponSignedUp = false;
    /**
     * Rule text from the server's "rule" key; stays empty if the key is absent.
     */
    public String couponRule = "";

    /**
     * 定时奖励
     */
    public boolean timedActive = true;
    /**
     * Kept as the text the server sends, so "0.00" is shown unchanged until a reply supplies
     * "sumMoney".
     */
    public String timedSumMoney = "0.00";
    /**
     * Rule text from the server's "rewardRule" key.
     */
    public String timedRule = "";

    /**
     * Passes the activity and view to PBasePresneter; mView and mActivity used below come from
     * there.
     */
    public RedPacketFloatingPresenter(Activity activity, RedPacketFloatingContract.View mView) {
        super(activity, mView);
    }

    /**
     * Loads the red-packet config with the role's user and role data, persists every packet group
     * the reply contains, and then posts the event that picks the frame to show.
     */
    @Override
    public void loadRedPacketConfigAndData() {
        FawUserExtraData extraData = FawSdkManager.getInstance().extraData;
        UserAccount userAccount = FawSdkManager.getInstance().userAccount;
        // With no role data there is nothing to query, so the empty frame is chosen and no request
        // is sent.
        if (extraData == null) {
            postMessage(new ChannelEvent(ChannelCode.RED_PACKET_EMPTY_FRAME));
            return;
        }
        mView.showLoading("正在读取红包相关信息");
        HttpRequestManager coreManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String content) {
                // Loading is hidden before parsing starts, so the spinner also goes away when
                // parsing throws and the catch block shows the empty frame.
                mView.hideLoading();
                try {
                    JSONObject json = new JSONObject(content);
                    // getString throws when "config" is missing, which lands in the catch and
                    // shows the empty frame. The parsed config is stored globally before the
                    // server check, so it is kept even when this server turns out to be inactive.
                    RedPacketConfig redPacketConfig = new Gson().fromJson(json.getString("config"), RedPacketConfig.class);
                    Logger.debug("RedPacketConfig : " + redPacketConfig);
                    FawSdkManager.getInstance().redPacketConfig = redPacketConfig;

                    // A JSON null under "liverReward" reaches Gson as the text "null" and comes
                    // back as a null model, which is the case tested before choosing the anchor
                    // frame below. A missing key instead throws and ends in the empty frame.
                    AnchorPacketModel anchorPacketModel = new Gson().fromJson(json.getString("liverReward"), AnchorPacketModel.class);
                    Logger.debug("AnchorRedPacket : " + anchorPacketModel);

                    // Packets are stored only when the role's server id is in the config's active
                    // list; any other server shows the empty frame and persists nothing.
                    if (redPacketConfig.getActiveServerList().contains(extraData.getServerId())) {

                        // "newReward" is a single object, while the other keys below are arrays
                        // whose elements are each parsed and saved one by one; a key that is
                        // absent is skipped and the store keeps whatever it already held.
                        if (json.has("newReward")) {
                            SqlDataManager.getInstance().saveRedPacket(new Gson().fromJson(json.getString("newReward"), SqlRedPacketModel.class));
                        }
                        Logger.debug("新手红包列表 : " + SqlDataManager.getInstance().getRedPacketsByType(1));

                        if (json.has("level")) {
                            JSONArray array = json.getJSONArray("level");
                            for (int i = 0; i < array.length(); i++) {
                                SqlDataManager.getInstance().saveRedPacket(new Gson().fromJson(array.getString(i), SqlRedPacketModel.class));
                            }
                        }
                        // The list built here, and the similar ones below, only feed the debug
                        // log: it gathers the stored records of types 14, 3 and 10, in that order.
                        // If "level" held two entries, saveRedPacket runs twice before the list is
                        // read back.
                        SqlDataManager levelManager = SqlDataManager.getInstance();
                        ArrayList<SqlRedPacketModel> levelList = new ArrayList<>();
                        levelList.addAll(levelManager.getRedPacketsByType(14));
                        levelList.addAll(levelManager.getRedPacketsByType(3));
                        levelList.addAll(levelManager.getRedPacketsByType(10));
                        Logger.debug("等级红包列表 : " + levelList);

                        if (json.has("pay")) {
                            JSONArray array = json.getJSONArray("pay");
                            for (int i = 0; i < array.length(); i++) {
                                SqlDataManager.getInstance().saveRedPacket(new Gson().fromJson(array.getString(i), SqlRedPacketModel.class));
                            }
                        }
                        // Collects the stored records of types 20, 2, 18 and 19 after the "pay"
                        // array has been saved; it is used only for logging.
                        SqlDataManager payManager = SqlDataManager.getInstance();
                        ArrayList<SqlRedPacketModel> payList = new ArrayList<>();
                        payList.addAll(payManager.getRedPacketsByType(20));
                        payList.addAll(payManager.getRedPacketsByType(2));
                        payList.addAll(payManager.getRedPacketsByType(18));
                        payList.addAll(payManager.getRedPacketsByType(19));
                        Logger.debug("充值红包列表 : " + payList);

                        if (json.has("lt")) {
                            JSONArray array = json.getJSONArray("lt");
                            for (int i = 0; i < array.length(); i++) {
                                SqlDataManager.getInstance().saveRedPacket(new Gson().fromJson(array.getString(i), SqlRedPacketModel.class));
                            }
                        }
                        // Collects the stored records of the seven types 4 to 9 and 11 after the
                        // "lt" array has been saved; like the other lists, it is only logged.
                        SqlDataManager flashManager = SqlDataManager.getInstance();
                        ArrayList<SqlRedPacketModel> flashList = new ArrayList<>();
                        flashList.addAll(flashManager.getRedPacketsByType(4));
                        flashList.addAll(flashManager.getRedPacketsByType(5));
                        flashList.addAll(flashManager.getRedPacketsByType(6));
                        flashList.addAll(flashManager.getRedPacketsByType(7));
                        flashList.addAll(flashManager.getRedPacketsByType(8));
                        flashList.addAll(flashManager.getRedPacketsByType(9));
                        flashList.addAll(flashManager.getRedPacketsByType(11));
                        Logger.debug("闪电红包列表 : " + flashList);

                        if (json.has("carve")) {
                            JSONArray array = json.getJSONArray("carve");
                            for (int i = 0; i < array.length(); i++) {
                                SqlDataManager.getInstance().saveRedPacket(new Gson().fromJson(array.getString(i), SqlRedPacketModel.class));
                            }
                        }
                        // Collects the stored records of types 12 and 13 after the "carve" array
                        // has been saved.
                        SqlDataManager carveManager = SqlDataManager.getInstance();
                        ArrayList<SqlRedPacketModel> carveList = new ArrayList<>();
                        carveList.addAll(carveManager.getRedPacketsByType(12));
                        carveList.addAll(carveManager.getRedPacketsByType(13));
                        Logger.debug("瓜分红包列表 : " + carveList);

                        if (json.has("login")) {
                            JSONArray array = json.getJSONArray("login");
                            for (int i = 0; i < array.length(); i++) {
                                SqlDataManager.getInstance().saveRedPacket(new Gson().fromJson(array.getString(i), SqlRedPacketModel.class));
                            }
                        }
                        // Reads back the stored type 15 records after the "login" array is saved,
                        // for the log only.
                        Logger.debug("登录红包列表 : " + String.valueOf(new ArrayList<>(SqlDataManager.getInstance().getRedPacketsByType(15))));

                        if (json.has("timeLimited")) {
                            JSONArray array = json.getJSONArray("timeLimited");
                            for (int i = 0; i < array.length(); i++) {
                                SqlDataManager.getInstance().saveRedPacket(new Gson().fromJson(array.getString(i), SqlRedPacketModel.class));
                            }
                        }
                        // Reads back the stored type 17 records after the "timeLimited" array is
                        // saved, for the log only.
                        Logger.debug("限时好礼红包列表 : " + String.valueOf(new ArrayList<>(SqlDataManager.getInstance().getRedPacketsByType(17))));

                        // Frame choice for an active server: a role that may take part and has an
                        // anchor model gets the anchor frame carrying that model. A role that may
                        // take part without one gets the data frame. A role that may not take part
                        // gets the limit frame.
                        if (redPacketConfig.isRoleParticipate()) {
                            if (anchorPacketModel != null) {
                                postMessage(new ChannelEvent(ChannelCode.RED_PACKET_ANCHOR_FRAME, anchorPacketModel));
                            } else {
                                postMessage(new ChannelEvent(ChannelCode.RED_PACKET_DATA_FRAME));
                            }
                        } else {
                            postMessage(new ChannelEvent(ChannelCode.RED_PACKET_LIMIT_FRAME));
                        }
                    } else {
                        postMessage(new ChannelEvent(ChannelCode.RED_PACKET_EMPTY_FRAME));
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    mView.toastMessage(e.getMessage());
                    postMessage(new ChannelEvent(ChannelCode.RED_PACKET_EMPTY_FRAME));
                }
            }

            @Override
            public void onFailed(String message) {
                Logger.error(message);
                mView.toastMessage(message);
                postMessage(new ChannelEvent(ChannelCode.RED_PACKET_EMPTY_FRAME));
            }
        };
        // params is a field on the shared HttpRequestManager instance, and every method here replaces
        // it. Build it immediately before request so another call cannot overwrite it in between.
        coreManager.params = MapFactory.createMap(coreManager);
        coreManager.params.put("username", userAccount.getUserName());
        coreManager.params.put("roleId", extraData.getRoleId());
        coreManager.params.put("createTime", extraData.getRoleCreateTime());
        coreManager.params.put("roleLevel", extraData.getRoleLevel());
        coreManager.params.put("serverId", extraData.getServerId());
        coreManager.params.put("uid", userAccount.getUid());
        // The reply goes through ApiCallbackAdapter, which forwards to the callback above.
        coreManager.sendRequest("sdk.activity.userGain", coreManager.params, new ApiCallbackAdapter(callback));
    }

    /**
     * Shows the cached coupon and timed-reward state at once, then asks the server for fresh
     * status when a role is present.
     */
    @Override
    public void initWealData(WealFrame frame) {
        // Pushing the cached fields first lets the frame show the last known state while the
        // request runs, or while nothing is requested at all.
        frame.changeCouponActivityStatus(couponActive, couponImageUrl, couponSignedUp, couponRule);
        frame.changeTimedActivityStatus(timedActive, timedSumMoney, timedRule);

        UserAccount userAccount = FawSdkManager.getInstance().userAccount;
        FawUserExtraData extraData = FawSdkManager.getInstance().extraData;

        // Without a server id and role id there is no role to query, so both activities are shown
        // as active with no sign-up, the fields are reset to match, and no request is sent.
        if (extraData == null || extraData.getServerId() == null
                || TextUtils.isEmpty(extraData.getServerId())
                || extraData.getRoleId() == null
                || TextUtils.isEmpty(extraData.getRoleId())) {
            couponActive = true;
            couponSignedUp = false;
            timedActive = true;
            frame.changeCouponActivityStatus(true, couponImageUrl, false, couponRule);
            frame.changeTimedActivityStatus(true, timedSumMoney, timedRule);
            return;
        }

        HttpRequestManager coreManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject json = new JSONObject(content);
                    // 优惠活动数据
                    couponActive = json.optInt("lotteryStatus", 0) == 0;
                    // The fallback is read from the "Base5aw" preferences, so it is only used when
                    // the reply has no "lotteryImg" key.
                    couponImageUrl = json.optString("lotteryImg", SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw", "CouponContentImageUrl", ""));
                    // Only exactly 1 counts as signed up; 0, 2 or a missing key all give false.
                    couponSignedUp = json.optInt("signUpStatus", 0) == 1;
                    couponRule = json.optString("rule", "");

                    // 定时奖励数据
                    timedActive = json.optInt("rewardStatus", 0) == 0;
                    timedSumMoney = json.optString("sumMoney", "0.00");
                    timedRule = json.optString("rewardRule", "");

                    frame.changeCouponActivityStatus(couponActive, couponImageUrl, couponSignedUp, couponRule);
                    frame.changeTimedActivityStatus(timedActive, timedSumMoney, timedRule);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }

            // On failure the frame is given the cached values again, so it keeps showing the last
            // known state.
            @Override
            public void onFailed(String message) {
                frame.changeCouponActivityStatus(couponActive, couponImageUrl, couponSignedUp, couponRule);
                frame.changeTimedActivityStatus(timedActive, timedSumMoney, timedRule);
            }
        };
        coreManager.params = MapFactory.createMap(coreManager);
        coreManager.params.put("uid", userAccount.getUid());
        coreManager.params.put("username", userAccount.getUserName());
        coreManager.params.put("serverId", extraData.getServerId());
        coreManager.params.put("roleId", extraData.getRoleId());
        coreManager.sendRequest("sdk.welfare.initLottery", coreManager.params, new ApiCallbackAdapter(callback));
    }

    /**
     * Signs the current role up for the coupon activity and updates the cached sign-up flag from
     * the result.
     */
    @Override
    public void applyCoupon(WealFrame frame) {
        UserAccount userAccount = FawSdkManager.getInstance().userAccount;
        FawUserExtraData extraData = FawSdkManager.getInstance().extraData;

        // Sign-up needs a server id and role id; without them the user is told to enter the game
        // first and no request is sent.
        if (extraData == null || extraData.getServerId() == null
                || TextUtils.isEmpty(extraData.getServerId())
                || extraData.getRoleId() == null
                || TextUtils.isEmpty(extraData.getRoleId())) {
            frame.toastMessage("请先进入游戏游玩后,再进行报名.");
            return;
        }

        HttpRequestManager coreManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String message) {
                frame.toastMessage("报名成功，开始升级吧!");
                // Caching true here means a later initWealData shows the signed-up state before
                // its own reply arrives.
                couponSignedUp = true;
                frame.changeCouponActivityStatus(couponActive, couponImageUrl, couponSignedUp, couponRule);
            }

            @Override
            public void onFailed(String message) {
                frame.toastMessage(message);
                // Any failure clears the cached flag, even if an earlier sign-up had set it.
                couponSignedUp = false;
                frame.changeCouponActivityStatus(couponActive, couponImageUrl, couponSignedUp, couponRule);
            }
        };
        coreManager.params = MapFactory.createMap(coreManager);
        coreManager.params.put("uid", userAccount.getUid());
        coreManager.params.put("username", userAccount.getUserName());
        coreManager.params.put("serverId", extraData.getServerId());
        coreManager.params.put("roleId", extraData.getRoleId());
        coreManager.params.put("roleName", extraData.getRoleName());
        coreManager.params.put("roleLevel", extraData.getRoleLevel());
        coreManager.sendRequest("sdk.welfare.lotterySignUp", coreManager.params, new ApiCallbackAdapter(callback));
    }

    /**
     * Shows the VIP info FawSdkManager already holds, then refreshes it on a pool thread; this
     * frame is not given the refreshed value by this method.
     */
    @Override
    public void loadMineVipInfo(MineRootFrame frame) {
        frame.initVipLevel(FawSdkManager.getInstance().getVipInfo());
        ThreadPoolManager.getInstance().execute(() -> FawSdkManager.getInstance().loadVipInfo());
    }

    /**
     * Fills the account part of the "mine" page from local data at once, then requests the server
     * config, balance and rule text for it.
     */
    @Override
    public void getMineInfo(MineRootFrame frame) {
        UserAccount userAccount = FawSdkManager.getInstance().userAccount;
        frame.setUserName(userAccount.getUserName());
        // The first argument is true only when no mobile is bound, and in that case a prompt is
        // shown in place of the number.
        if (userAccount.isBindMobile()) {
            frame.setMobileInfo(false, userAccount.getMobile());
        } else {
            frame.setMobileInfo(true, "请点击绑定手机");
        }

        HttpRequestManager coreManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject json = new JSONObject(content);
                    // The rule list is passed on to the frame as raw text and is not parsed here.
                    String rules = json.optString("ruleList", "");
                    // When "config" is missing, optString gives an empty string and Gson returns
                    // null, so the setter call throws; the catch then only logs, and the frame
                    // keeps its earlier data.
                    MineConfig config = new Gson().fromJson(json.optString("config"), MineConfig.class);
                    config.setTotalAmount(json.optString("bonus", "0.0"));
                    // A "banService" value the server does not send counts as 0.
                    config.setIsHideCustomerServiceOnline(json.optInt("banService", 0));

                    String liverConfig = json.optString("liverConfig");
                    Logger.debug("LiverConfig : " + liverConfig);
                    AnchorConfig anchorConfig = new Gson().fromJson(liverConfig, AnchorConfig.class);
                    Logger.debug("AnchorConfig : " + anchorConfig);

                    // The anchor config is pushed before the mine config and the rules, so a later
                    // failure in those steps still leaves the anchor part updated.
                    frame.updateAnchorConfig(anchorConfig);

                    frame.updateMineConfig(config);
                    frame.showExchangeConfigData(rules);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            @Override
            public void onFailed(String message) {
                frame.toastMessage(message);
            }
        };
        coreManager.params = MapFactory.createMap(coreManager);
        coreManager.params.put("username", userAccount.getUserName());
        coreManager.params.put("uid", userAccount.getUid());
        // Role fields are added only when role data exists, so the request also works before a
        // role is chosen.
        if (FawSdkManager.getInstance().extraData != null) {
            coreManager.params.put("serverId", FawSdkManager.getInstance().extraData.getServerId());
            coreManager.params.put("roleId", FawSdkManager.getInstance().extraData.getRoleId());
            coreManager.params.put("roleName", FawSdkManager.getInstance().extraData.getRoleName());
            coreManager.params.put("roleLevel", FawSdkManager.getInstance().extraData.getRoleLevel());
        }
        coreManager.sendRequest("sdk.activity.my", coreManager.params, new ApiCallbackAdapter(callback));
    }

    /**
     * Claims one red packet with the full user and role data and, on success, marks the model as
     * received with its award amount. typeName is not sent; it is passed back to the frame so it
     * knows which list to update.
     */
    @Override
    public void receiveRedPacket(PacketRootFrame frame, int typeName, SqlRedPacketModel model) {
        FawUserExtraData extraData = FawSdkManager.getInstance().extraData;
        UserAccount userAccount = FawSdkManager.getInstance().userAccount;

        frame.showLoading("正在领取...");

        HttpRequestManager.getInstance().getReward(
                userAccount.getUid(),
                userAccount.getUserName(),
                model.getRewardType(),
                model.getPacketId(),
                extraData.getServerId(),
                extraData.getServerName(),
                extraData.getRoleId(),
                extraData.getRoleLevel(),
                extraData.getRoleName(),
                extraData.getRoleCreateTime(), new IApiCallback() {
                    @Override
                    public void onSuccess(String content) {
                        Logger.debug("Receiver RedPacket Data : " + content);
                        try {
                            JSONObject json = new JSONObject(content);
                            // getString throws when "award" is missing, so the model is not marked
                            // as received and the exception text is shown.
                            model.setAwardAmount(json.getString("award"));
                            // State 1 is set only after the award amount is read, and before the
                            // frame is told of the success.
                            model.setState(1);
                            frame.receiveRedPacketSuccess(typeName, model);

                            // Here "showWindow" is read as a number, and only 1 opens the
                            // follow-up dialog, after the success has already been shown.
                            int showWindow = json.optInt("showWindow", 0);
                            if (showWindow == 1) {
                                UiManager.getInstance().showPacketLoginNotRecharge();
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                            frame.toastMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        frame.toastMessage(message);
                    }
                });
    }

    /**
     * Same claim flow as receiveRedPacket, but for a carve packet identified by its list position,
     * with its own success callback and follow-up dialog.
     */
    @Override
    public void receiveCarveRedPacket(PacketRootFrame frame, int position, SqlRedPacketModel model) {
        FawUserExtraData extraData = FawSdkManager.getInstance().extraData;
        UserAccount userAccount = FawSdkManager.getInstance().userAccount;

        frame.showLoading("正在领取...");

        HttpRequestManager.getInstance().getReward(
                userAccount.getUid(),
                userAccount.getUserName(),
                model.getRewardType(),
                model.getPacketId(),
                extraData.getServerId(),
                extraData.getServerName(),
                extraData.getRoleId(),
                extraData.getRoleLevel(),
                extraData.getRoleName(),
                extraData.getRoleCreateTime(), new IApiCallback() {
                    @Override
                    public void onSuccess(String content) {
                        Logger.debug("Receiver Carve RedPacket Data : " + content);
                        try {
                            JSONObject json = new JSONObject(content);
                            model.setAwardAmount(json.getString("award"));
                            model.setState(1);
                            frame.receiveCarveRedPacketSuccess(position, model);

                            // Read as text, so a numeric 1 from the server becomes "1" and still
                            // matches; any other value, or a missing key, opens nothing.
                            String showWindow = json.optString("showWindow", "0");
                            if (showWindow.equals("1")) {
                                UiManager.getInstance().showPacketLoginNotQualified();
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                            frame.toastMessage(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        frame.toastMessage(message);
                    }
                });
    }

    /**
     * Exchanges a reward amount. It goes ahead only when the cached "isExchangeConfirmRealName"
     * flag is set and the account is real-name verified; otherwise it starts the matching
     * real-name flow and sends no request.
     */
    @Override
    public void exchange(PacketExchangeFrame frame, Activity context, int rewardId, String amount) {
        // The flag defaults to false, so with no cached value the code always takes the real-name
        // check branch at the end.
        Boolean isExchangeConfirmRealName = SharedPreferencesUtils.loadCacheData(context, "Base5aw", "isExchangeConfirmRealName", Boolean.FALSE);
        Logger.debug("isExchangeConfirmRealName : " + isExchangeConfirmRealName);
        if (isExchangeConfirmRealName) {
            if (FawSdkManager.getInstance().userAccount.isRealName()) {
                Logger.debug("rewardType : " + rewardId);
                frame.showLoading("正在兑换中...");
                FawUserExtraData extraData = FawSdkManager.getInstance().extraData;
                HttpRequestManager coreManager = HttpRequestManager.getInstance();
                // The forwarder splits the reply three ways: success and failure go to the frame,
                // while onShowMessage hides the loading and opens a dialog with the server text.
                IPacketExchangeCallback callback = new IPacketExchangeCallback() {
                    @Override
                    public void onSuccess(String message) {
                        frame.exchangeSuccess();
                    }

                    @Override
                    public void onFailed(String message) {
                        frame.exchangeFailed(message);
                    }

                    @Override
                    public void onShowMessage(String content) {
                        frame.hideLoading();
                        UiManager.getInstance().showPacketExchangeNotReachTarget(content);
                    }
                };
                UserAccount userAccount = FawSdkManager.getInstance().userAccount;
                // Starts from an empty HashMap rather than MapFactory.createMap(coreManager), so the
                // map holds only the keys put below.
                coreManager.params = new HashMap<>();
                // amount is already text; String.valueOf keeps the call form the same as for
                // rewardType, which converts an int.
                coreManager.params.put("amount", String.valueOf(amount));
                coreManager.params.put("username", userAccount.getUserName());
                coreManager.params.put("createTime", extraData.getRoleCreateTime());
                coreManager.params.put("roleName", extraData.getRoleName());
                coreManager.params.put("roleId", extraData.getRoleId());
                coreManager.params.put("serverId", extraData.getServerId());
                coreManager.params.put("serverName", extraData.getServerName());
                coreManager.params.put("roleLevel", extraData.getRoleLevel());
                coreManager.params.put("rewardType", String.valueOf(rewardId));
                coreManager.params.put("uid", userAccount.getUid());
                // Anchor accounts use the liver exchange method and all others the normal one; the
                // parameters are the same for both.
                coreManager.sendRequest(userAccount.isAnchor() ? "sdk.activity.exchange_liver" : "sdk.activity.exchange",
                        coreManager.params, new PacketExchangeCallbackForwarder(callback));
            } else {
                // A verified-flag user without real name gets a failure message and then the
                // real-name screen.
                frame.exchangeFailed("用户尚未实名,请先进行实名认证");
                UiManager.getInstance().showRealName(new RealNameConfig(RealNameOperationType.Nothing, 0));
            }
        } else {
            // With the flag unset, FawSdkManager performs the real-name check in place of the
            // exchange.
            FawSdkManager.getInstance().handleRealNameCheck(new RealNameConfig(RealNameOperationType.RealNameInfo));
        }
    }

    /**
     * showLoading marks a foreground load that shows a spinner and then opens the gift frame; when
     * false it is a quiet refresh that only updates the stored gifts.
     */
    @Override
    public void loadGiftData(boolean showLoading) {
        if (showLoading) {
            mView.showLoading("正在读取礼包列表");
        }
        HttpRequestManager coreManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String content) {
                mView.hideLoading();
                try {
                    JSONObject json = new JSONObject(content);
                    // getJSONArray throws when "list" is missing, which skips the storing and
                    // shows the exception text.
                    JSONArray array = json.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        SqlGiftModel giftModel = new Gson().fromJson(array.getString(i), SqlGiftModel.class);
                        // Each gift is saved one at a time, so if a later element fails to parse,
                        // the earlier ones stay saved.
                        SqlDataManager.getInstance().saveGift(giftModel);
                    }

                    Logger.debug("Refresh Sql Data " + SqlDataManager.getInstance().getAllGifts());

                    // Only a foreground load switches to the gift frame; a quiet refresh leaves
                    // the current frame as it is.
                    if (showLoading) {
                        postMessage(new ChannelEvent(ChannelCode.GIFT_DATA_FRAME));
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    mView.toastMessage(e.getMessage());
                }
            }

            @Override
            public void onFailed(String message) {
                // A failed foreground load shows the error and the empty gift frame; a failed
                // quiet refresh only hides the loading.
                if (showLoading) {
                    mView.toastMessage(message);
                    postMessage(new ChannelEvent(ChannelCode.GIFT_EMPTY_FRAME));
                } else {
                    mView.hideLoading();
                }
            }
        };
        coreManager.params = MapFactory.createMap(coreManager);
        // Always asks for page 1 with 10 items, so at most the first ten gifts are fetched here.
        coreManager.params.put("page", String.valueOf(1));
        coreManager.params.put("num", String.valueOf(10));
        coreManager.sendRequest("sdk.activity.getGiftList", coreManager.params, new ApiCallbackAdapter(callback));
    }

    /**
     * Fills the live-packet list frame, with loading and errors shown on the frame itself; without
     * role data it shows an enter-the-game message and sends no request.
     */
    @Override
    public void getLiveRedPacketList(LiveFrame frame) {
        if (FawSdkManager.getInstance().extraData != null) {
            frame.showLoading("正在读取红包列表");
            HttpRequestManager.getInstance().getLiverRewardList(new IApiCallback() {
                @Override
                public void onSuccess(String content) {
                    try {
                        ArrayList<SqlLiveRedPacketModel> list = new ArrayList<>();
                        JSONObject json = new JSONObject(content);
                        // A reply without "rewardList" leaves the list empty, which ends in the
                        // no-packets message and not in an error.
                        if (json.has("rewardList")) {
                            JSONArray array = json.getJSONArray("rewardList");
                            for (int i = 0; i < array.length(); i++) {
                                list.add(new Gson().fromJson(array.optString(i), SqlLiveRedPacketModel.class));
                            }
                        }
                        // Loading is hidden only once the whole reply has parsed; on a parse error
                        // the catch shows the empty message.
                        frame.hideLoading();

                        if (!list.isEmpty()) {
                            frame.showLiveRePacketList(list);
                        } else {
                            frame.showEmptyData("暂无红包可领取");
                        }

                    } catch (Exception e) {
                        Logger.error(e);
                        frame.toastMessage(e.getMessage());
                        frame.showEmptyData("暂无红包可领取");
                    }
                }

                @Override
                public void onFailed(String message) {
                    frame.toastMessage(message);
                    frame.showEmptyData("暂无红包可领取");
                }
            });
        } else {
            frame.showEmptyData("请进入游戏后查看红包活动");
        }
    }

    /**
     * Fetches the same live-packet list as getLiveRedPacketList, but uses the presenter's view for
     * loading and toasts, and lets the caller pick a visible load or a quiet refresh.
     */
    @Override
    public void loadLiveRedPacketData(LiveFrame frame, boolean showLoading) {
        if (FawSdkManager.getInstance().extraData != null) {
            if (showLoading) {
                mView.showLoading("正在读取红包列表");
            }
            HttpRequestManager.getInstance().getLiverRewardList(new IApiCallback() {
                @Override
                public void onSuccess(String content) {
                    // Loading is hidden first, so it is cleared even when the parse below fails.
                    mView.hideLoading();
                    try {
                        ArrayList<SqlLiveRedPacketModel> list = new ArrayList<>();
                        JSONObject json = new JSONObject(content);
                        if (json.has("rewardList")) {
                            JSONArray array = json.getJSONArray("rewardList");
                            for (int i = 0; i < array.length(); i++) {
                                list.add(new Gson().fromJson(array.optString(i), SqlLiveRedPacketModel.class));
                            }
                        }
                        if (!list.isEmpty()) {
                            frame.showLiveRePacketList(list);
                        } else {
                            frame.showEmptyData("暂无红包可领取");
                        }

                    } catch (Exception e) {
                        Logger.error(e);
                        mView.toastMessage(e.getMessage());
                        frame.showEmptyData("暂无红包可领取");
                    }
                }

                @Override
                public void onFailed(String message) {
                    // A failed visible load shows the error and the empty message; a failed quiet
                    // refresh only hides the loading and keeps the list already shown.
                    if (showLoading) {
                        mView.toastMessage(message);
                        frame.showEmptyData("暂无红包可领取");
                    } else {
                        mView.hideLoading();
                    }
                }
            });
        } else {
            frame.showEmptyData("请进入游戏后查看红包活动");
        }
    }

    /**
     * Loads one page of claim records of the liver type; page is 1-based, and pageSize is both the
     * requested count and the size used to detect the last page.
     */
    @Override
    public void getLiveRedPacketGainDetail(LiveGainUserDetailFrame frame, int pageSize, int page) {
        frame.showLoading("正在读取记录");
        HttpRequestManager coreManager = HttpRequestManager.getInstance();
        ReceivePacketDetailsType detailsType = ReceivePacketDetailsType.liver;
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String content) {
                frame.hideLoading();
                try {
                    ArrayList<ReceivePacketInfo> list = new ArrayList<>();
                    JSONObject json = new JSONObject(content);
                    if (json.has("list")) {
                        JSONArray array = json.getJSONArray("list");
                        for (int i = 0; i < array.length(); i++) {
                            list.add(new Gson().fromJson(array.getString(i), ReceivePacketInfo.class));
                        }
                    }

                    // An empty page means no records when it is the first page, and the end of the
                    // list on any later page.
                    if (list.isEmpty()) {
                        if (page == 1) {
                            frame.showEmptyData();
                        } else {
                            frame.noMoreData();
                        }
                        return;
                    }

                    frame.showData(list);
                    // A short page ends paging: with pageSize 20, a reply of 7 shows them and then
                    // noMoreData. A full page of 20 leaves paging open, and if it was the last,
                    // the next request returns empty and ends it at the branch above.
                    if (list.size() != pageSize) {
                        frame.noMoreData();
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    frame.toastMessage("接口请求失败" + e.getMessage());
                }
            }

            @Override
            public void onFailed(String message) {
                frame.toastMessage(message);
                // A failure is treated like an empty page: the first page shows the empty view,
                // while a later page just stops paging.
                if (page == 1) {
                    frame.showEmptyData();
                } else {
                    frame.noMoreData();
                }
            }
        };
        UserAccount userAccount = FawSdkManager.getInstance().userAccount;
        // A plain map, so the request carries only the four keys below.
        coreManager.params = new HashMap<>();
        coreManager.params.put("username", userAccount.getUserName());
        coreManager.params.put("num", String.valueOf(pageSize));
        coreManager.params.put("page", String.valueOf(page));
        coreManager.params.put("type", detailsType.getName());
        coreManager.sendRequest("sdk.activity.detailList", coreManager.params, new ApiCallbackAdapter(callback));
    }

    /**
     * Loads the claim log of one anchor packet, sending its packet id as "grantId", and shows the
     * result in the live frame.
     */
    @Override
    public void getAnchorGainDetail(LiveFrame frame, SqlLiveRedPacketModel anchorRedPacket) {
        HttpRequestManager coreManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onFailed(String message) {
                frame.toastMessage(message);
            }

            @Override
            public void onSuccess(String content) {
                // The whole reply is first mapped onto the model, and the nested "liverConfig" is
                // then parsed on its own into the model's anchor config.
                LiveAnchorGainDetailModel model = new Gson().fromJson(content, LiveAnchorGainDetailModel.class);
                try {
                    JSONObject json = new JSONObject(content);
                    // If the nested config cannot be parsed, the error is only logged and the
                    // model is still shown without it.
                    model.setAnchor(new Gson().fromJson(json.optString("liverConfig"), LiveAnchorGainDetailModel.AnchorConfig.class));
                } catch (Exception e) {
                    Logger.error(e);
                }
                frame.showLiveAnchorDetail(model);
            }
        };
        UserAccount userAccount = FawSdkManager.getInstance().userAccount;
        coreManager.params = new HashMap<>();
        coreManager.params.put("username", userAccount.getUserName());
        coreManager.params.put("grantId", String.valueOf(anchorRedPacket.getPacketId()));
        coreManager.sendRequest("sdk.activity.geRewardGainLog", coreManager.params, new ApiCallbackAdapter(callback));
    }
}
