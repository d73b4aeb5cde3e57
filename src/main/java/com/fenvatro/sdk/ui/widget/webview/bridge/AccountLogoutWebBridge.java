/*
 * Gives a web page one JavaScript-callable logout: it turns off auto-login for the current user
 * name, closes the account-logout screen, then logs the SDK out, logging any exception instead of
 * throwing.
 */
package com.fenvatro.sdk.ui.widget.webview.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.SqlDataManager;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.web.BaseJavaScripts;

/**
 * @description: 账号注销WebJsBridge
 */
public class AccountLogoutWebBridge extends BaseJavaScripts{

  public AccountLogoutWebBridge(Context context) {
    super(context);
  }

  @JavascriptInterface
  public void logout(){
    Logger.debug("AccountLogoutWebBridge --> logout");
    try {
      // If userAccount is null this throws, and the dismiss and logout steps below are skipped.
      SqlDataManager.getInstance().updateAutoLogin(FawSdkManager.getInstance().userAccount.getUserName(),false);
      UiManager.getInstance().dismissAccountLogout();
      FawSdkManager.getInstance().logout();
    } catch (Exception e) {
      Logger.error(e);
    }
  }

}
