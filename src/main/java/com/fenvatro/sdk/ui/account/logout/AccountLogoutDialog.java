/*
 * Dialog that shows a web view opened on a named section, with a close image. Its size and
 * position depend on orientation. In portrait it is a full-width sheet at the bottom, two thirds
 * of the screen tall. In landscape it is two thirds of the screen wide, full height, and uses the
 * base gravity. initView must bind webView before initData uses it.
 */
package com.fenvatro.sdk.ui.account.logout;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvatro.sdk.ui.widget.webview.AccountLogoutWebView;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class AccountLogoutDialog extends BaseDialog implements AccountLogoutContract.View {

    public AppCompatImageView closeImage;
    public AccountLogoutWebView webView;

    public AccountLogoutDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_account_logout");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new AccountLogoutPresenter(mActivity, this);
    }

    @Override
    public final int initViewGravity() {
        // In portrait the dialog sits at the bottom. In landscape it uses BaseDialog's gravity.
        return ScreenUtils.isScreenPortrait(mActivity) ? Gravity.BOTTOM : super.initViewGravity();
    }

    @Override
    public final int initDialogWidth() {
        // The division runs first, so the width is truncated. A 2400 px wide landscape screen
        // gives 2400/3 = 800, then 800*2 = 1600 px. 2401 px gives the same 1600.
        return ScreenUtils.isScreenLandscape(mActivity) ? (DimensionsUtils.getPhoneWidthPixels(mActivity) / 3) * 2 : LayoutParams.MATCH_PARENT;
    }

    @Override
    public final int initDialogHeight() {
        // In portrait the height is two thirds of the screen, for example 2340/3 = 780, then 780*2
        // = 1560 px. In landscape it fills the height.
        return ScreenUtils.isScreenPortrait(mActivity) ? (DimensionsUtils.getPhoneHeightPixels(mActivity) / 3) * 2 : LayoutParams.MATCH_PARENT;
    }

    @Override
    public final void initView() {
        closeImage = rootView.findViewById(loadId("faw_close_img"));
        webView = rootView.findViewById(loadId("faw_web"));
        closeImage.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // Passes a section key to the custom web view rather than an address. How the key is
        // resolved is up to AccountLogoutWebView.
        webView.show("userLogout");
    }

    @Override
    public void onClick(View v) {
        // A close click detaches the presenter and stops. Other clicks go to BaseDialog.onClick.
        if (closeImage != null && v.getId() == closeImage.getId()) {
            ((AccountLogoutPresenter) mPresenter).onDetached();
            return;
        }
        super.onClick(v);
    }

}
