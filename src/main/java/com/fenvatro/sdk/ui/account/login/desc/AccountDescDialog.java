/*
 * Full-screen dialog that shows a fixed web page in an embedded web view, with a close image on
 * top. initView binds both widgets from the inflated root, and initData uses the bound web view,
 * so initView must run before initData. Clicks on the close image detach the presenter.
 */
package com.fenvatro.sdk.ui.account.login.desc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvatro.sdk.ui.widget.webview.AccountDescWebView;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class AccountDescDialog extends BaseDialog implements AccountDescContract.View {

    public AppCompatImageView closeImage;
    public AccountDescWebView webView;

    public AccountDescDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_account_desc");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new AccountDescPresenter(mActivity, this);
    }

    @Override
    public final int initDialogWidth() {
        // Width and height both use MATCH_PARENT, so the dialog covers the whole window in either
        // orientation.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final int initDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final void initView() {
        closeImage = rootView.findViewById(loadId("faw_close_img"));
        webView = rootView.findViewById(loadId("faw_web"));
        closeImage.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // Throws if webView is still null, which happens when initView has not run or the layout
        // lacks that id.
        webView.loadUrl("https://m.agreement.example/xieyi/102330.html?buoy=1");
    }

    @Override
    public void onClick(View v) {
        // A close click detaches the presenter and returns early, so BaseDialog.onClick never sees
        // it. Any other click goes to the base handler.
        if (closeImage != null && v.getId() == closeImage.getId()) {
            ((AccountDescPresenter) mPresenter).onDetached();
            return;
        }
        super.onClick(v);
    }

}
