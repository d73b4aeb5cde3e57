/*
 * This is a deprecated full-screen dialog that POSTs the order price to its pay URL and lets the
 * page report back through a JavaScript bridge. The bridge holds the dialog only by WeakReference.
 * Through it the page can store a payment status with setPayFlag, or store one and close the
 * dialog with exitPay. onPageExit parses that status, and every value closes the dialog in the
 * same way.
 */
package com.zennerel.extension.payment.ui;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.zennerel.extension.common.models.DialogType;
import com.zennerel.extension.common.ui.base.BaseWebViewDialog;
import com.zennerel.extension.payment.models.OrderInfo;

import java.lang.ref.WeakReference;

/**
 * H5 支付页面框
 */
@Deprecated
public class H5PayWebDialog extends BaseWebViewDialog {

    private OrderInfo orderInfo;

    /**
     * Holds the raw status string the page last sent through the bridge. It stays null until the
     * page calls setPayFlag or exitPay.
     */
    private String payStatusCode;

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public H5PayWebDialog(Activity activity) {
        super(activity, DialogType.FullScreen);
    }

    @Override
    protected BaseJSBridge getJSBridge() {
        H5PayBridge h5PayBridge = new H5PayBridge("qiqu_pay");
        // The bridge keeps only a weak reference, so the page's bridge does not keep the dialog
        // alive by itself.
        h5PayBridge.setHostRef(this);
        return h5PayBridge;
    }

    @Override
    protected void initWidget() {
        initBackButton();
        initCloseButton();
    }

    @Override
    protected void initData() {
        super.initData();
        loadPayPage();
    }

    private void loadPayPage() {
        String url = orderInfo.getPayUrl();
        // The POST body is just "&money=" followed by the price. A price of 6 gives "&money=6".
        // orderInfo must be set before initData runs.
        String params = "&money=" + orderInfo.getPrice();
        mWebView.postUrl(url, params.getBytes());
    }

    @Override
    protected int getTitleBarPosition() {
        return 1;
    }

    @Override
    protected int getTitleBarLayoutId() {

        return loadLayout("hg6kw_layout_common_dialog_title_bar");
    }

    @Override
    protected void onPageStarted() {

    }

    @Override
    protected void onPageFinished() {

    }

    @Override
    protected void onPageExit() {
        // Stays -1 when the status is null or not an integer, because Integer.parseInt throws and
        // the exception is only printed.
        int code = -1;
        try {
            code = Integer.parseInt(payStatusCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a default branch exists, so every status code, including -1, just closes the
        // dialog.
        switch (code) {
            default:
                dismiss();
                break;
        }
    }

    public void setPayStatusCode(String payStatusCode) {
        this.payStatusCode = payStatusCode;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The close button follows the same exit path as the page's own exitPay call.
        if (view == mCloseImageView) {
            onPageExit();
        }
    }

    private static class H5PayBridge extends BaseJSBridge {

        private WeakReference<H5PayWebDialog> hostRef;

        public H5PayBridge(String name) {
            super(name);
        }

        public void setHostRef(H5PayWebDialog hostRef) {
            this.hostRef = new WeakReference<>(hostRef);
        }

        @JavascriptInterface
        public void setPayFlag(String paymentStatus) {
            // If the bridge was never given a host, or the dialog has already been collected, each
            // call does nothing.
            if (hostRef == null) return;
            H5PayWebDialog h5PayWebDialog = hostRef.get();
            if (h5PayWebDialog == null) {
                return;
            }
            h5PayWebDialog.setPayStatusCode(paymentStatus);
        }

        /**
         * Stores the status before closing, so onPageExit parses the value the page has just sent.
         */
        @JavascriptInterface
        public void exitPay(String paymentStatus) {
            if (hostRef == null) return;
            H5PayWebDialog h5PayWebDialog = hostRef.get();
            if (h5PayWebDialog == null) {
                return;
            }
            h5PayWebDialog.setPayStatusCode(paymentStatus);
            h5PayWebDialog.onPageExit();
        }
    }

}
