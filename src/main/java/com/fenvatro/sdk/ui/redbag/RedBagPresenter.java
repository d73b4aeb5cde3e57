/*
 * Implements the red-packet presenter by turning account and role data from ChannelManager into
 * ApiManager requests, then parsing each JSON reply into calls on the view passed in. The only
 * state kept is the container view, which is used just to dismiss the dialog. Red-packet loading
 * first checks whether the role's server appears in the configured activity list and otherwise
 * shows the empty frame. Claiming a packet updates the caller's RedPacketInfo object and hands it
 * back with its list position. Parse failures are caught and turned into empty frames or
 * requestFailed messages rather than thrown.
 */
package com.fenvatro.sdk.ui.redbag;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.GiftInfo;
import com.fenvatro.sdk.models.RedPacketConfig;
import com.fenvatro.sdk.models.RedPacketInfo;
import com.fenvatro.sdk.models.RedPacketReward;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.ui.redbag.view.gift.Gift;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedBagPresenter implements RedBagContract.Presenter {

    /**
     * Set by the dialog at construction and cleared by onDetached after dismissing, so the
     * presenter keeps no dialog reference once closed.
     */
    private RedBagContract.ContentView mView;

    public RedBagPresenter(RedBagContract.ContentView view) {
        mView = view;
    }

    @Override
    public void onDetached() {
        mView.dismiss();

        mView = null;
    }

    @Override
    public void getMineInfo(RedBagContract.MineView view) {
        try {
            // Name and phone-bind state come from the local account and are shown before the
            // request; the remaining fields arrive in the callback.
            UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
            view.setUserName(account.getUserName());
            if (account.isBindMobile()) {
                view.setMobileInfo(false, account.getMobile());
            } else {
                view.setMobileInfo(true, "请点击绑定手机");
            }
            ApiManager.getInstance().getMineInfo(account.getUid(), account.getUserName(), new IApiCallback() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // bonus defaults to "0.0" when absent, while the other strings default to
                        // empty through optString and sendRewardNum defaults to 0 through optInt.
                        String bonus = jsonObject.optString("bonus", "0.0");
                        String avatar = jsonObject.optString("avatar");
                        String nickName = jsonObject.optString("nickName");
                        String wdRule = jsonObject.optString("wdRule");
                        String vName = jsonObject.optString("vName");
                        String ruleList = jsonObject.optString("ruleList");
                        // A missing or 0 banService shows customer service; any other value hides
                        // it.
                        boolean isShowService = jsonObject.optInt("banService") == 0;
                        int sendRewardNum = jsonObject.optInt("sendRewardNum");

                        view.setRedPacketAmount(bonus);
                        view.setWeChatInfo(avatar, nickName, wdRule, vName);
                        view.showExchangeConfigData(ruleList);
                        view.showCustomerServiceOnline(isShowService);
                        // The anchor flag is read from ChannelManager again at reply time, not
                        // from the account captured before the request.
                        view.showSendReward(ChannelManager.getInstance().getCurrentLoginAccount().isAnchor(), sendRewardNum);
                    } catch (Exception e) {
                        // A reply that is not valid JSON is only printed; the view keeps the name
                        // and phone already set.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    view.requestFailed(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGiftList(RedBagContract.GiftFrame view, int i) {
        // The page number is passed to the API unchanged.
        Logger.log("Get Gift List --> Page : " + i);
        try {
            ApiManager.getInstance().getGiftList(i, new IApiCallback() {
                @Override
                public void onSuccess(String data) {
                    try {
                        List<GiftInfo> giftInfoList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(data);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is taken in its string form and parsed into
                            // GiftInfo by Gson.
                            GiftInfo giftInfo = new Gson().fromJson(jsonArray.getString(i), GiftInfo.class);
                            giftInfoList.add(giftInfo);
                        }
                        Logger.log("Data List : " + giftInfoList);
                        int count = jsonObject.getInt("count");
                        // For example, count 9 gives 1 page, count 10 gives 1, and count 25 gives
                        // (25 + 9) / 10 = 3.
                        int maxPage = 1;
                        if (count >= 10) {
                            // 10 gifts per page, rounded up
                            maxPage = (count + 9) / 10;
                        }
                        Logger.log("max Page : " + maxPage);
                        view.showGift(giftInfoList, maxPage);
                    } catch (Exception e) {
                        // A reply without list or count is printed and shows the empty frame.
                        e.printStackTrace();
                        view.showEmptyFrame();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    // A failed request also shows the empty frame, and msg is not passed on.
                    view.showEmptyFrame();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGiftCode(Gift view, GiftInfo giftInfo) {
        Logger.log("Get Gift Code --> Gift : " + giftInfo);
        // The loading text goes to the gift view; on success the loading dialog is closed through
        // UiManager.
        view.showLoading("正在领取");
        ApiManager.getInstance().getGiftCode(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(),
                giftInfo.getGiftId(), new IApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // Loading is closed before parsing, so it closes even when cdk is
                            // missing and the catch reports the error.
                            UiManager.getInstance().dismissLoadingDialog();
                            JSONObject jsonObject = new JSONObject(data);
                            String cdk = jsonObject.getString("cdk");
                            // The code is stored on the caller's GiftInfo, so the same object
                            // reaches showGiftCode with its code set.
                            giftInfo.setCode(cdk);
                            Logger.log("GiftInfo : " + giftInfo);
                            view.showGiftCode(giftInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.requestFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        view.requestFailed(msg);
                    }
                });
    }

    @Override
    public void getRegBagList(RedBagContract.RedPacketFrame view) {
        // Without extra role data no request is made and the empty frame is shown; the account is
        // read first but used only after this check.
        FawUserExtraData extraData = ChannelManager.getInstance().getCurrentUserExtraData();
        UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
        if (extraData == null) {
            view.showEmptyFrame();
            return;
        }
        ApiManager.getInstance().getRegBagList(account.getUid(),
                account.getUserName(),
                extraData.getServerId(),
                extraData.getRoleId(),
                extraData.getRoleLevel(),
                extraData.getRoleCreateTime(),
                new IApiCallback() {

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            RedPacketConfig config = new Gson().fromJson(jsonObject.getString("config"), RedPacketConfig.class);
                            Logger.log("RedPacketConfig : " + config);
                            // The config is stored globally before the server check, so it is kept
                            // even when this server is not in the event.
                            ChannelManager.getInstance().setRedPacketConfig(config);
                            // A missing liverReward key throws into the catch and shows the empty
                            // frame; a JSON null is read as the text null, which Gson turns into a
                            // null reward, so showRedPacket is chosen below.
                            RedPacketReward reward = new Gson().fromJson(jsonObject.getString("liverReward"), RedPacketReward.class);
                            Logger.log("RedPacketReward : " + reward);

                            String serId = extraData.getServerId();
                            Logger.log("ServerId : " + serId);
                            String activityServer = config.getActivityServer();
                            List<String> serverList = new ArrayList<>();
                            // activityServer holds an array in string form; splitting on commas
                            // and stripping brackets and quotes leaves the bare ids, so
                            // ["101","102"] yields 101 and 102.
                            String[] split = activityServer.split(",");
                            Logger.log("split : " + Arrays.toString(split));
                            for (String match : split) {
                                serverList.add(match.replace("[", "").replaceAll("]", "").replaceAll("\"", ""));
                            }
                            Logger.log("serverList : " + serverList);
                            // The role's server id must equal one entry exactly; otherwise the
                            // empty frame is shown and none of the packet lists are built.
                            if (serverList.contains(serId)) {
                                List<RedPacketInfo> newRedPacketList = new ArrayList<>();
                                // Each packet group is optional and a missing key leaves its list
                                // empty; newReward is a single object, while the other four keys
                                // hold arrays.
                                if (jsonObject.has("newReward")) {
                                    RedPacketInfo redPacketInfo = new Gson().fromJson(jsonObject.getString("newReward"), RedPacketInfo.class);
                                    newRedPacketList.add(redPacketInfo);
                                }
                                Logger.log("新手红包列表 : " + newRedPacketList);

                                List<RedPacketInfo> levelRedPacketList = new ArrayList<>();
                                if (jsonObject.has("level")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("level");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        RedPacketInfo redPacketInfo = new Gson().fromJson(jsonArray.getString(i), RedPacketInfo.class);
                                        levelRedPacketList.add(redPacketInfo);
                                    }
                                }
                                Logger.log("等级红包列表 : " + levelRedPacketList);

                                List<RedPacketInfo> payRedPacketList = new ArrayList<>();
                                if (jsonObject.has("pay")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("pay");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        RedPacketInfo redPacketInfo = new Gson().fromJson(jsonArray.getString(i), RedPacketInfo.class);
                                        payRedPacketList.add(redPacketInfo);
                                    }
                                }
                                Logger.log("充值红包列表 : " + payRedPacketList);

                                List<RedPacketInfo> lightningRedPacketList = new ArrayList<>();
                                if (jsonObject.has("lt")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("lt");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        RedPacketInfo redPacketInfo = new Gson().fromJson(jsonArray.getString(i), RedPacketInfo.class);
                                        lightningRedPacketList.add(redPacketInfo);
                                    }
                                }
                                Logger.log("闪电红包列表 : " + lightningRedPacketList);

                                List<RedPacketInfo> carveRedPacketList = new ArrayList<>();
                                if (jsonObject.has("carve")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("carve");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        RedPacketInfo redPacketInfo = new Gson().fromJson(jsonArray.getString(i), RedPacketInfo.class);
                                        carveRedPacketList.add(redPacketInfo);
                                    }
                                }
                                Logger.log("瓜分红包列表 : " + carveRedPacketList);

                                // All five lists reach the view together before the choice of
                                // which panel to display.
                                view.setRedPacketData(config, newRedPacketList,
                                        levelRedPacketList,
                                        payRedPacketList,
                                        lightningRedPacketList,
                                        carveRedPacketList);
                                // A reward takes precedence, so the view shows it instead of the
                                // packet list.
                                if (reward != null) {
                                    view.showReward(reward);
                                } else {
                                    view.showRedPacket();
                                }
                            } else {
                                view.showEmptyFrame();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.showEmptyFrame();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        Logger.log("getRegBagList --> Failed : " + msg);
                        // Failures show the empty frame; msg is only logged.
                        view.showEmptyFrame();
                    }
                });
    }

    @Override
    public void receiveRedPacket(RedBagContract.RedPacketView view, int position, RedPacketInfo redPacketInfo) {
        Logger.log("Receive RedPacket --> Position : " + position + " RedPacketInfo : " + redPacketInfo);
        try {
            FawUserExtraData extraData = ChannelManager.getInstance().getCurrentUserExtraData();
            UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
            // Loading is shown before the request, and the account, packet and role fields are
            // read while the call's arguments are built.
            view.showLoading("正在领取...");
            ApiManager.getInstance().receiveRegBag(account.getUid(),
                    account.getUserName(),
                    redPacketInfo.getPacketType(),
                    redPacketInfo.getPacketId(),
                    extraData.getServerId(),
                    extraData.getServerName(),
                    extraData.getRoleId(),
                    extraData.getRoleLevel(),
                    extraData.getRoleName(),
                    extraData.getRoleCreateTime(),
                    new IApiCallback() {
                        @Override
                        public void onSuccess(String data) {
                            Logger.log("Receiver RedPacket Data : " + data);
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // The award text is written into the caller's object and its state
                                // set to 1; the same object is then returned with the position it
                                // was claimed at.
                                redPacketInfo.setPacketAward(jsonObject.getString("award"));
                                redPacketInfo.setPacketState(1);
                                view.receiveRedPacketSuccess(position, redPacketInfo);
                            } catch (Exception e) {
                                // A reply without award, or one that is not JSON, is reported
                                // through requestFailed with the parse message.
                                view.requestFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            view.requestFailed(msg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receiveCarveRedPacket(RedBagContract.RedPacketView view, int position, RedPacketInfo redPacketInfo) {
        Logger.log("Receive Carve RedPacket --> Position : " + position + " RedPacketInfo : " + redPacketInfo);
        // Sends the same request as receiveRedPacket, including the packet type from the info;
        // only the success callback differs, going to receiveCarveRedPacketSuccess.
        try {
            FawUserExtraData extraData = ChannelManager.getInstance().getCurrentUserExtraData();
            UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
            view.showLoading("正在领取...");
            ApiManager.getInstance().receiveRegBag(account.getUid(),
                    account.getUserName(),
                    redPacketInfo.getPacketType(),
                    redPacketInfo.getPacketId(),
                    extraData.getServerId(),
                    extraData.getServerName(),
                    extraData.getRoleId(),
                    extraData.getRoleLevel(),
                    extraData.getRoleName(),
                    extraData.getRoleCreateTime(),
                    new IApiCallback() {
                        @Override
                        public void onSuccess(String data) {
                            Logger.log("Receiver Carve RedPacket Data : " + data);
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // The caller's object is updated in the same way as for an
                                // ordinary packet before it is handed back.
                                redPacketInfo.setPacketAward(jsonObject.getString("award"));
                                redPacketInfo.setPacketState(1);
                                view.receiveCarveRedPacketSuccess(position, redPacketInfo);
                            } catch (Exception e) {
                                view.requestFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            view.requestFailed(msg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
