/*
 * Bridge for the customer-service page that adds no JavaScript methods beyond whatever
 * BaseJavaScripts provides.
 */
package com.fenvatro.sdk.ui.widget.webview.bridge;

import android.content.Context;

import com.garnelin.web.BaseJavaScripts;

/**
 * @description: 客服界面WebJsBridge
 */
public class ServiceOnlineBridge extends BaseJavaScripts {

  public ServiceOnlineBridge(Context mContext) {
    super(mContext);
  }

}
