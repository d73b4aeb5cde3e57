/*
 * Sets up a dialog sized MATCH_PARENT both ways, holding a web view opened with the "vip" key and
 * a close button routed to the presenter. initView binds both views before initData uses the web
 * view. dismiss destroys the web view, and onActivityPause and onActivityResume pass lifecycle
 * changes on to it.
 */
package com.fenvatro.sdk.ui.services.vip;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvatro.sdk.ui.widget.webview.ServiceOnlineWebView;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class VipAuthDialog extends BaseDialog implements VipAuthContract.View {

    //关闭按钮
    public AppCompatImageView closeImage;
    public ServiceOnlineWebView webView;

    public VipAuthDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void dismiss() {
        // Order matters: the dialog closes first, then the page is replaced with a blank one and
        // the web view destroyed, leaving it unusable.
        super.dismiss();
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public final void initData() {
        webView.show("vip");
    }

    @Override
    public final int initDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final int initDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_services_vip_auth");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new VipAuthPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        closeImage = rootView.findViewById(loadId("faw_close_img"));
        webView = rootView.findViewById(loadId("faw_web"));
        closeImage.setOnClickListener(this);
    }

    public void onActivityPause() {
        // Guards against pause or resume arriving before initView has bound the web view.
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onActivityResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button skips the base click handler.
        if (closeImage != null && v.getId() == closeImage.getId()) {
            ((VipAuthPresenter) mPresenter).onDetached();
            return;
        }
        super.onClick(v);
    }
}
