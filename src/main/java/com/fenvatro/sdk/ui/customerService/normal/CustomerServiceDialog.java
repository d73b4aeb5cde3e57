/*
 * Hosts a customer-service web page inside a full-screen dialog. The base dialog supplies the
 * layout through initLayoutId, initView then binds the close image and wraps the layout's WebView
 * in a CustomerServiceWebView, and initData loads the page keyed "services2" into that wrapper.
 * The host activity is expected to forward its resume, pause, destroy and result callbacks to the
 * onActivity methods, which relay them to the wrapper. Closing goes through UiManager rather than
 * dismissing directly, and a call to dismiss restores the floating view.
 */
package com.fenvatro.sdk.ui.customerService.normal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.customerService.CustomerServiceWebView;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.models.DialogType;
import com.zennerel.extension.common.ui.base.dialog.BaseDialog;

public class CustomerServiceDialog extends BaseDialog {
    private ImageView closeImg;

    public CustomerServiceDialog(Activity activity) {
        super(activity, DialogType.FullScreen);
    }

    /**
     * Set only in initView; it stays null if a lookup or cast there throws, which is why each
     * lifecycle forwarder below checks it first.
     */
    private CustomerServiceWebView mWebView;

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_customer_service");
    }

    @Override
    protected void initView() {
        try {
            closeImg = (ImageView) rootView.findViewById(loadId("faw_close_img"));
            WebView webView = (WebView) rootView.findViewById(loadId("faw_web"));
            mWebView = new CustomerServiceWebView(mActivity, webView);
            // The dialog is its own click listener, so taps on the close image reach onClick.
            closeImg.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        mWebView.show("services2");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Called after the base dismissal, so the floating view reappears whichever path invoked
        // dismiss.
        FloatViewManager.getInstance().showFloat(true);
    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            // The web cache is cleared before the UI is dismissed under the CustomerServiceOnline
            // code.
            mWebView.clearWebCache();
            UiManager.getInstance().dismissUi(mActivity, UiOperationCode.CustomerServiceOnline);
        }
    }

    public void onActivityResume() {
        Logger.log("Customer Service --> onActivityResume");
        try {
            if (mWebView != null) {
                mWebView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityPause() {
        Logger.log("Customer Service --> onActivityPause");
        try {
            if (mWebView != null) {
                mWebView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityDestroy() {
        Logger.log("Customer Service --> onActivityDestroy");
        try {
            if (mWebView != null) {
                mWebView.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("Customer Service --> onActivityResult , " + requestCode + " , " + resultCode + " , " + data);
        try {
            if (mWebView != null) {
                // Forwarded unchanged; an exception from the wrapper is printed and swallowed so
                // the host activity's callback carries on.
                mWebView.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
