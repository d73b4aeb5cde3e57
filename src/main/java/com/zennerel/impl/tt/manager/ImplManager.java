/*
 * Connects the SDK's reporting hooks to the AppLog analytics library. channelSdkOnInit must run
 * first: it reads the debug flag, host and app id from manifest meta-data, builds an InitConfig,
 * starts AppLog and stores the channel id that payReport uses later. The login, register, pay,
 * logout, role and level reports then set the user id or send game events through
 * GameReportHelper, each catching and logging exceptions. The activity and permission callbacks do
 * nothing here.
 */
package com.zennerel.impl.tt.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.zennerel.extension.common.interfaces.IImplListener;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.impl.tt.utils.Logger;

import org.json.JSONObject;

public class ImplManager implements IImplListener {

    /**
     * Holds the literal "mobile-pay" until channelSdkOnInit replaces it with the real channel id;
     * payReport compares against that literal.
     */
    private String subChannelId = "mobile-pay";

    @Override
    public void applicationOnCreate(Application application, Context context, String channelId) {

    }

    @Override
    public void channelSdkOnInit(Context context, String channelId) {
        Logger.log("channelSdkOnInit --> Context : " + context + " , ChannelId : " + channelId);

        // A missing AppLog_Debug entry defaults to "false"; only the exact string "true" enables
        // debug below.
        String appLogDebug = MetaDataUtils.getMetaData(context, "AppLog_Debug", "false");
        String appLogHost = MetaDataUtils.getMetaData(context, "AppLog_Host", "");
        String appLogAid = MetaDataUtils.getMetaData(context, "AppLog_Aid");

        Logger.log("appLog_debug : " + appLogDebug + " , appLog_host : " + appLogHost + " , appLog_aid : " + appLogAid);

        // The aid read from meta-data and the channel id together form the AppLog config.
        InitConfig config = new InitConfig(appLogAid, channelId);

        this.subChannelId = channelId;

        config.setUriConfig(0);
        config.setImeiEnable(false);
        config.setAutoTrackEnabled(true);
        // With AppLog_Debug set to "true", both the config's logging and
        // AppLog.setEncryptAndCompress get true; any other value gives false to both.
        config.setLogEnable(appLogDebug.equals("true"));
        AppLog.setEncryptAndCompress(appLogDebug.equals("true"));
        config.setMacEnable(true);
        config.setAndroidIdEnabled(true);
        config.setEnablePlay(true);

        // AppLog is started only after every config option above has been set.
        AppLog.init(context, config);

    }

    @Override
    public void loginReport(Context context, String uuId) {
        Logger.log("loginReport --> Context : " + context + " , uuId : " + uuId);
        try {
            AppLog.setUserUniqueID(uuId);

            GameReportHelper.onEventLogin("login", true);

            // The identifiers below are read back from AppLog after the login event and are only
            // logged, one by one and then as a JSON object; nothing is returned.
            String ssid = AppLog.getSsid();

            String did = AppLog.getDid();
            String iid = AppLog.getIid();
            Logger.log("Tt --> ssid : " + ssid +  " device_id : " + did + " install_id : " + iid);
            String aid = AppLog.getAid();
            String udId = AppLog.getUdid();
            String clientUdId = AppLog.getClientUdid();
            String openUdId = AppLog.getOpenUdid();
            Logger.log("Tt --> aid : " + aid + " udId : " + udId + " ClientUdId : " + clientUdId + " OpenUdId : " + openUdId);
            JSONObject json = new JSONObject();
            json.put("Ssid", ssid);
            json.put("Did", did);
            json.put("Iid", iid);
            json.put("Aid", aid);
            json.put("udId", udId);
            json.put("ClientUdId", clientUdId);
            json.put("OpenUdId", openUdId);
            Logger.log("Tt --> JsonObject : " + json);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void registerReport(Context context, String uuId) {
        Logger.log("registerReport --> Context : " + context + " , uuId : " + uuId);
        try {
            AppLog.setUserUniqueID(uuId);

            GameReportHelper.onEventRegister("register", true);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void payReport(Context context, String orderId, String orderDesc, int price) {
        Logger.log("payReport --> Context : " + context + " , Price : " + price);
        try {
            // A zero or negative price is logged and dropped without sending a purchase event.
            if (price <= 0) {
                Logger.log("reportPay amount <= 0");
                return;
            }
            String type = "pay";
            // A missing or empty description and order id both fall back to "pay", so the product
            // name and id passed on are never null or empty.
            if (orderDesc == null || orderDesc.equals("")) {
                orderDesc = "pay";
            }
            if (orderId == null || orderId.equals("")) {
                orderId = "pay";
            }
            String productName = orderDesc;
            String productId = orderId;
            int number = 1;
            String channel = "mobile-pay";
            // The stored channel id is appended directly when it differs from the default; for
            // example, a channel id of "abc" gives "mobile-payabc", while the default gives just
            // "mobile-pay".
            if (!this.subChannelId.equals("mobile-pay")) {
                channel = "mobile-pay" + this.subChannelId;
            }
            String currency = "CNY";

            Logger.log("reportPay Deal Params -- > type : " + type + " , ProductName : " + productName + " , ProductId : " + productId
                    + " , number : " + number + " , channel :" + channel + " , currency : " + currency + " , Price : " + price);

            // Reports a single unit in CNY with the success flag set to true, and passes the price
            // on exactly as it was received.
            GameReportHelper.onEventPurchase(type, productName, productId, number, channel, currency, true, price);
        }
        catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void logoutReport(Context context) {
        Logger.log("logoutReport --> Context : " + context);
        try {
            // Logout only clears the user id; no logout event is sent.
            AppLog.setUserUniqueID(null);
        }
        catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void exitGameReport(Context context) {
        // 本平台无需上报退出游戏
    }

    @Override
    public void createRoleReport(Context context, String roleId) {
        Logger.log("createRoleReport --> Context : " + context + " , RoleId : " + roleId);
        try {
            // The role id is passed on as received, without the null or empty checks that
            // payReport applies to its arguments.
            GameReportHelper.onEventCreateGameRole(roleId);
        }
        catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void roleLevelReport(Context context, int level) {
        Logger.log("roleLevelReport --> Context : " + context + " , Level : " + level);
        try {
            GameReportHelper.onEventUpdateLevel(level);
        }
        catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityDestroy(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
