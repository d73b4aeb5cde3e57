/*
 * Shows a dialog sized to the screen, whose ServiceOnlineWebView opens the "services2" page, and
 * brings the floating view back when the dialog is dismissed. initData uses the mWebView that
 * initView binds, so the base dialog must call them in that order. The host activity forwards its
 * resume, pause, destroy and result callbacks to the public onActivity methods. Each of those
 * skips the web view while it is still null.
 */
package com.fenvatro.sdk.ui.services.online.normal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.ui.widget.webview.ServiceOnlineWebView;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;

/**
 * 普通模式在线客服
 */
public class ServiceOnlineDialog extends PBaseDialog<ServiceOnlinePresenter> implements ServiceOnlineContract.View {
    // Views
    private ImageView closeImg;
    /**
     * Set only in initView, so it stays null until the layout has been bound.
     */
    private ServiceOnlineWebView mWebView;

    public ServiceOnlineDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected ServiceOnlinePresenter initPresenter() {
        return new ServiceOnlinePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_service_online");
    }

    @Override
    protected void initView() {
        closeImg = (ImageView) rootView.findViewById(loadId("faw_close_img"));
        mWebView = rootView.findViewById(loadId("faw_web"));
        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mWebView.show("services2");
    }

    @Override
    public void onClick(View v) {
        // Close clears the web view cache, disk files included, and then hands teardown to the
        // presenter. Any other click goes to the base handler.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mWebView.clearCache(true);
            mPresenter.onDetached();
            return;
        }
        super.onClick(v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the base dismissal, so the floating view comes back whenever this dialog
        // closes through dismiss.
        FloatViewManager.getInstance().showFloat(true);
    }

    @Override
    protected int initDialogWidth() {
        // Width and height both come from the screen's pixel size, so the dialog fills the
        // display.
        return DimensionsUtils.getPhoneWidthPixels(mActivity);
    }

    @Override
    protected int initDialogHeight() {
        return DimensionsUtils.getPhoneHeightPixels(mActivity);
    }

    // Activity 生命周期函数
    public void onActivityResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }
    public void onActivityPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }
    public void onActivityDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
