/*
 * Handles the server reply to either a login request or an SMS code request. A non-null phone with
 * a null smsCode marks a request that only sends an SMS code, so both of its outcomes just show a
 * toast. Otherwise, a failure is reported as a login error. A success either completes login or,
 * when the account is not verified, opens a real-name dialog. Submitting that dialog posts the
 * name and id card to the sign-in endpoint, with a RealNameVerifyCallback handling the reply.
 */
package com.zennerel.sdk;

import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.manager.ApiManager;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.utils.Logger;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public final class RealNameCallback implements IApiCallback {
  
  public final MergeManager manager;
  
  public final String phone;

  public final String smsCode;
  
  public final String userName;
  
  public final String password;
  
  public RealNameCallback(MergeManager manager, String phone, String smsCode, String userName, String password) {
    this.manager = manager;
    this.phone = phone;
    this.smsCode = smsCode;
    this.userName = userName;
    this.password = password;
  }
  
  @Override
  public final void onFailed(String errorMessage) {
    manager.dismissLoadingDialog();
    if(phone != null && smsCode == null) {
      manager.showToast("短信验证码发送失败 , "+errorMessage);
      return;
    }
    manager.showToast(errorMessage);
    // After the toast, login failures are reported to the merge layer with code 404103.
    manager.onResult(404103,"登录失败 , "+errorMessage);
  }

  @Override
  public final void onSuccess(String subCode, String loginData) {
    manager.dismissLoadingDialog();
    if(phone != null && smsCode == null) {
      manager.showToast("短信验证码发送成功");
      return;
    }

    try {
      JSONObject loginJson = new JSONObject(loginData);

      String userName = this.userName;
      String userPassword = this.password;
      // A missing "isRealName" flag counts as already verified
      boolean isRealName = !loginJson.has("isRealName") || loginJson.getInt("isRealName") == 1;

      // When present, the user name and password from the response replace the ones the request
      // was made with.
      if(loginJson.has("user")) {
        userName = loginJson.optString("user");
      }

      if(loginJson.has("pwd")) {
        userPassword = loginJson.optString("pwd");
      }

      if(isRealName) {
        // Verified accounts have their credentials cached under GameEmergency before the raw login
        // data is handed on.
        SharedPreferencesUtils.saveCacheData(manager.getGameActivity(),"GameEmergency", "username", userName);
        SharedPreferencesUtils.saveCacheData(manager.getGameActivity(),"GameEmergency", "password", userPassword);
        manager.handleLoginResult(loginData);
        return;
      }

      RealNameDialogManager.getInstance().showRealNameDialog(manager.getGameActivity(), userName, userPassword, (String userName1, String password, String realName, String idCard) -> {
        manager.showLoadingDialog(manager.getGameActivity(),"实名认证中...");
        ApiManager apiManager = ApiManager.getInstance();
        RealNameVerifyCallback verifyCallback = new RealNameVerifyCallback(manager, userName1, password);
        try {
          // Copying baseParams through toString gives a separate object, so the added fields do
          // not end up in the shared base parameters.
          JSONObject jsonParams = new JSONObject(apiManager.baseParams.toString());
          jsonParams.put("user", userName1);
          jsonParams.put("pwd", password);
          jsonParams.put("name", realName);
          jsonParams.put("idcard", idCard);
          // The path is ussignin/appId/channelId/packageId, and the full URL puts the ussignin
          // subdomain in front of the API domain.
          String url = "ussignin/" + MergeManager.getInstance().appId + "/" + MergeManager.getInstance().config.getChannelId() + "/" + MergeManager.getInstance().config.getPackageId();
          String fullUrl = "https://ussignin." + apiManager.domain + "/" + url;
          apiManager.post(jsonParams, verifyCallback, fullUrl, url);
        } catch (Exception ex) {
          Logger.error(ex);
        }
      });
    } catch (Exception e) {
      Logger.error(e);
    }
  }
}
