/*
 * Dialog that hosts the floating-menu web page for a given service type. initView finds the back
 * button, close button and web view in the layout and wraps the WebView in a FloatViewWebView,
 * then initData loads the service page, so initView has to run first. Back walks through the page
 * history and closes the dialog once it reaches the start; close always clears the web cache and
 * closes it. Dismissing shows the floating icon again, and the onActivity methods pass the host
 * activity's lifecycle and results on to the web view.
 */
package com.fenvatro.sdk.ui.floatview.web;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.models.DialogType;
import com.zennerel.extension.common.ui.base.dialog.BaseDialog;

public class FloatViewWebDialog extends BaseDialog {
    private FloatViewWebView mWebView;

    private ImageView backImg;

    private ImageView closeImg;

    /**
     * Service type passed to FloatViewWebView.show, which puts it in the page URL and in its
     * signature.
     */
    private String service;

    public FloatViewWebDialog(Activity activity, String service) {
        super(activity, DialogType.FloatWeb5aw);
        this.service = service;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_float_view_web");
    }

    @Override
    protected void initView() {
        try {
            // Any lookup failure is caught and printed and leaves the fields null; onClick and the
            // lifecycle methods check for null before using them.
            backImg = rootView.findViewById(loadId("faw_back_img"));
            closeImg = rootView.findViewById(loadId("faw_close_img"));

            WebView webView = rootView.findViewById(loadId("faw_web"));
            mWebView = new FloatViewWebView(mActivity, webView);

            backImg.setOnClickListener(this);
            closeImg.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        mWebView.show(service);
    }

    @Override
    public void onClick(View v) {
        if (backImg != null && v.getId() == backImg.getId()) {
            // Back steps through the page history first and closes the dialog only when there is
            // nothing left to go back to.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                mWebView.clearWebCache();
                UiManager.getInstance().dismissUi(mActivity, UiOperationCode.FloatWeb);
            }
        } else if (closeImg != null && v.getId() == closeImg.getId()) {
            mWebView.clearWebCache();
            UiManager.getInstance().dismissUi(mActivity, UiOperationCode.FloatWeb);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on any dismissal of this dialog, so the floating icon is shown again after the web
        // page closes.
        FloatViewManager.getInstance().showFloat(true);
    }

    /**
     * Activity onResume
     */
    public void onActivityResume() {
        // Passes the host activity's resume on to the web view and does nothing if initView did
        // not create it; the three methods below work the same way.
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
                mWebView.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
