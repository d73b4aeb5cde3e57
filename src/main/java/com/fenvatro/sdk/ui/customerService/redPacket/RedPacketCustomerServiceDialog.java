/*
 * Runs the same full-screen customer-service flow as the normal variant, but inflates the
 * red-packet layout and dismisses under the red-packet operation code. initView binds the close
 * image and wraps the layout's WebView in a CustomerServiceWebView, and initData then loads the
 * page keyed "services2" into it. The activity hosting the dialog must forward its resume, pause,
 * destroy and activity-result callbacks to the onActivity methods, and each relays to the wrapper
 * only once it exists. Dismissing the dialog re-shows the floating view.
 */
package com.fenvatro.sdk.ui.customerService.redPacket;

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

public class RedPacketCustomerServiceDialog extends BaseDialog {

    /**
     * Set in initView; onClick checks it for null because a failed lookup there leaves it unset.
     */
    private ImageView closeImg;

    public RedPacketCustomerServiceDialog(Activity activity) {
        super(activity, DialogType.FullScreen);
    }

    /**
     * Null until initView succeeds, hence the null check in each lifecycle forwarder.
     */
    private CustomerServiceWebView mWebView;

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_customer_service_red_packet");
    }

    @Override
    protected void initView() {
        try {
            closeImg = (ImageView) rootView.findViewById(loadId("faw_close_img"));
            WebView webView = (WebView) rootView.findViewById(loadId("faw_web"));
            mWebView = new CustomerServiceWebView(mActivity, webView);
            // Clicks on the close image are routed to this dialog's onClick.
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
        // Runs after the base dismissal, so the floating view returns whichever caller invoked
        // dismiss.
        FloatViewManager.getInstance().showFloat(true);
    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            // The cache is cleared first, then UiManager dismisses the UI registered as
            // CustomerServiceOnlineRedPacket.
            mWebView.clearWebCache();
            UiManager.getInstance().dismissUi(mActivity, UiOperationCode.CustomerServiceOnlineRedPacket);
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
                // Forwarded unchanged; exceptions from the wrapper are printed and swallowed so
                // the host activity's callback is not interrupted.
                mWebView.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
