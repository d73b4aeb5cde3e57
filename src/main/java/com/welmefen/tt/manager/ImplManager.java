/*
 * An ImplProxy subclass that sends SDK init and game events to the ByteDance AppLog and conversion
 * libraries. channelSdkInit reads a debug flag, host and app id from manifest meta-data, keeps the
 * channel id, and builds an InitConfig before starting BDConvert and AppLog. eventReport lets the
 * parent class handle each event first, then maps the ReportType to an AppLog user-id change or a
 * GameReportHelper event. channelId is written only during init and read only by pay events.
 */
package com.welmefen.tt.manager;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.welmefen.base.manager.ImplProxy;
import com.welmefen.base.models.ReportType;
import com.welmefen.base.utils.Logger;
import com.zennerel.extension.common.utils.MetaDataUtils;

import org.json.JSONObject;

/**
 * @description: ttimpl 接入
 */
public class ImplManager extends ImplProxy {

  /**
   * Set from bLevel only when init gets past the app-id check; otherwise null, and pay events then
   * use the bare payment type.
   */
  public String channelId;

  @Override
  public void channelSdkInit(Context context, String bLevel) {
    super.channelSdkInit(context,bLevel);
    boolean appLog_debug = MetaDataUtils.loadMetaDataValue(context, "AppLog_Debug", false);
    String appLog_host = MetaDataUtils.loadMetaDataValue(context, "AppLog_Host", "");
    String appLog_aid = MetaDataUtils.loadMetaDataValue(context, "AppLog_Aid", "");
    // If the string read gives an empty value, the id is read again as an int and 0, the default,
    // means none; e.g. an int read of 12345 becomes "12345", while 0 becomes empty.
    if (TextUtils.isEmpty(appLog_aid)){
      appLog_aid = String.valueOf(MetaDataUtils.loadMetaDataValue(context, "AppLog_Aid", 0));
      if ("0".equals(appLog_aid)) {
        appLog_aid = "";
      }
    }
    Logger.debug("Tt channelSdkInit --> appLog_debug : " + appLog_debug + " , appLog_host : " + appLog_host + " , appLog_aid : " + appLog_aid);
    // Without an app id nothing below runs: channelId stays unset and AppLog is not initialised.
    if (TextUtils.isEmpty(appLog_aid)) {
      Logger.warn("头条AppId为空");
      return;
    }
    Logger.debug("Tt channelSdkInit --> ChannelId : " + bLevel);
    channelId = bLevel;
    // bLevel serves both as the AppLog channel and as the suffix later appended to the pay type.
    InitConfig config = new InitConfig(appLog_aid, bLevel);
    config.setUriConfig(0);
    // Device identifiers: MAC and Android ID collection are turned on below, while IMEI, ICCID,
    // serial number, GAID and operator info are off.
    config.setImeiEnable(false);
    config.setAutoTrackEnabled(true);
    // One meta-data flag drives both library logging and AppLog's encrypt-and-compress setting, so
    // they are on or off together.
    config.setLogEnable(appLog_debug); // 开发过程可以打开，正式时需要关闭
    AppLog.setEncryptAndCompress(appLog_debug);  //同上
    config.setMacEnable(true);
    config.setAndroidIdEnabled(true);
    config.setIccIdEnabled(false);
    config.setSerialNumberEnable(false);

    config.setGaidEnabled(false);
    config.setGaidTimeOutMilliSeconds(2000);

    config.setOperatorInfoEnabled(false);
    config.setEnablePlay(true);
    //SDK初始化
    BDConvert.getInstance().init(context, AppLog.getInstance());
    // BDConvert receives the AppLog instance first, then AppLog is initialised with the assembled
    // config.
    AppLog.init(context, config);
  }

  @Override
  public void eventReport(Context context, ReportType reportType, String params) {
    // Parent handling runs before any AppLog call for this event.
    super.eventReport(context, reportType, params);
    Logger.debug("Tt eventReport --> ReportType : " + reportType + " , Extension : " + params);
    // A null reportType throws NullPointerException here; types not listed take no action.
    switch (reportType) {
      case Login:
        //登录成功透传用户id
        AppLog.setUserUniqueID(params);
        GameReportHelper.onEventLogin("login", true);

        // These identifiers, and the JSON built from them below, go only to the debug log.
        String ssid = AppLog.getSsid();
        String device_id = AppLog.getDid();
        String install_id = AppLog.getIid();
        Logger.debug("Tt --> ssid : " + ssid + " device_id : " + device_id + " install_id : " + install_id);

        String aid = AppLog.getAid();
        String udId = AppLog.getUdid();
        String ClientUdId = AppLog.getClientUdid();
        String OpenUdId = AppLog.getOpenUdid();
        Logger.debug("Tt --> aid : " + aid + " udId : " + udId + " ClientUdId : " + ClientUdId + " OpenUdId : " + OpenUdId);

        try {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("Ssid", ssid);
          jsonObject.put("Did", device_id);
          jsonObject.put("Iid", install_id);
          jsonObject.put("Aid", aid);
          jsonObject.put("udId", udId);
          jsonObject.put("ClientUdId", ClientUdId);
          jsonObject.put("OpenUdId", OpenUdId);
          Logger.debug("Tt --> JsonObject : " + jsonObject);
        } catch (Exception e) {
          Logger.error(e);
        }

        break;
      case Register:
        //注册返回是透传用户id
        AppLog.setUserUniqueID(params);
        GameReportHelper.onEventRegister("register", true);
        break;
      case Pay:
        /**
         * productName(String) 商品名称
         * productId(String) 商品id
         * number(Int) 商品数量
         * price(Int) 价格
         */
        try {
          // E.g. {"price":600} reports product name and id "pay", number 1, price 600 and the
          // payment type; bad JSON is only logged.
          JSONObject jsonObject = new JSONObject(params);
          String productName = jsonObject.optString("productName", "pay");
          String productId = jsonObject.optString("productId", "pay");
          int number = jsonObject.optInt("number", 1);
          String paymentType = "mobile-pay";
          // e.g. channelId "7" gives "mobile-pay7", with no separator added.
          if (channelId != null) {
            paymentType += channelId;
          }
          String currencyType = "CNY";
          int price = jsonObject.optInt("price", 0);
          if (price <= 0) {
            Logger.error("Tt Pay Price Lower than 0");
            // A missing or non-positive price skips the report; return has the same effect as
            // break since nothing follows the switch.
            return;
          }

          GameReportHelper.onEventPurchase("pay", productName, productId, number, paymentType,
              currencyType,
              true, price);
        } catch (Exception e) {
          Logger.error(e);
        }

        break;
      case Logout:
        // Clears the user id set at login or registration.
        AppLog.setUserUniqueID(null);
        break;
      case CreateRole:
        // params is passed through unchanged as the role value.
        GameReportHelper.onEventCreateGameRole(params);
        break;
      case RoleLevelUp:
        try {
          // params must be a decimal integer string such as "12"; anything else, including null,
          // throws NumberFormatException and the level event is skipped.
          GameReportHelper.onEventUpdateLevel(Integer.parseInt(params));
        } catch (NumberFormatException e) {
          Logger.error(e);
        }
        break;
    }

  }

}
