/*
 * Shows the red packet variant of the online service page, using its own layout resource. It is a
 * dialog sized to the screen, and initData loads "services2" into its ServiceOnlineWebView. The
 * dialog holds the web view but does not see the activity lifecycle, so the host must call the
 * onActivity methods to forward resume, pause, destroy and activity results. Each of those checks
 * for null, because mWebView is set only after initView has run. Dismissing through dismiss always
 * brings the floating view back.
 */
package com.fenvatro.sdk.ui.services.online.redPacket;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.ui.widget.webview.ServiceOnlineWebView;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;

/**
 * 红包模式在线客服
 */
public class RedPacketServiceOnlineDialog extends PBaseDialog<RedPacketServiceOnlinePresenter> implements RedPacketServiceOnlineContract.View {
    // Views
    private ImageView closeImg;
    private ServiceOnlineWebView mWebView;

    public RedPacketServiceOnlineDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected RedPacketServiceOnlinePresenter initPresenter() {
        return new RedPacketServiceOnlinePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_service_online");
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
        // The close image clears cached web content, disk included, and leaves teardown to the
        // presenter instead of calling dismiss here.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mWebView.clearCache(true);
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores the floating view after the base class has closed the dialog.
        FloatViewManager.getInstance().showFloat(true);
    }

    @Override
    protected int initDialogWidth() {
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
    /**
     * After destroy the web view must not be used again.
     */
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
