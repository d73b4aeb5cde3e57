/*
 * Sets up a dialog sized MATCH_PARENT both ways, holding a title bar and a web view opened with
 * the "services2" key. The title background is picked from the current user account's red packet
 * flag. initView binds the views and wires the close button, and initData reads those views, so it
 * depends on initView having run first. Close clicks go to the presenter, dismiss tears the web
 * view down, and onActivityPause and onActivityResume pass pause and resume on to the web view.
 */
package com.fenvatro.sdk.ui.services.online;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.ui.service.online.ServiceOnlineConfig;
import com.fenvatro.sdk.ui.widget.webview.ServiceOnlineWebView;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class ServiceOnlineDialog extends BaseDialog implements ServiceOnlineContract.View {

    //标题栏
    public ConstraintLayout titleLayout;
    //关闭按钮
    public AppCompatImageView closeImage;
    public ServiceOnlineWebView webView;
    public final ServiceOnlineConfig config;

    public ServiceOnlineDialog(Activity activity, ServiceOnlineConfig config) {
        super(activity);
        this.config = config;
    }

    @Override
    public void dismiss() {
        // The dialog is dismissed first, then the page is blanked, child views removed and the web
        // view destroyed, after which that web view cannot be reused.
        super.dismiss();
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public final void initData() {
        // With no user account the expression short-circuits to false, so the default theme
        // background is used and no null is dereferenced.
        boolean showRedPacketFloat = FawSdkManager.getInstance().userAccount != null
                && FawSdkManager.getInstance().userAccount.isShowRedPacketFloat();
        if (showRedPacketFloat) {
            titleLayout.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_red_packet"));
        } else {
            titleLayout.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme"));
        }
        webView.show("services2");
    }

    @Override
    public final int initDialogHeight() {
        // Both dimensions return MATCH_PARENT, so the dialog asks for its full parent size.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final int initDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_services_online");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new ServiceOnlinePresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        titleLayout = rootView.findViewById(loadId("faw_title_layout"));
        closeImage = rootView.findViewById(loadId("faw_close_img"));
        webView = rootView.findViewById(loadId("faw_web"));
        closeImage.setOnClickListener(this);
    }

    public void onActivityPause() {
        // The web view stays null until initView binds it, so a pause or resume passed in earlier
        // is ignored.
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
        // Only the close button is handled here and kept from the base handler; every other click
        // falls through to super.onClick.
        if (closeImage != null && v.getId() == closeImage.getId()) {
            ((ServiceOnlinePresenter) mPresenter).onDetached();
            return;
        }
        super.onClick(v);
    }
}
