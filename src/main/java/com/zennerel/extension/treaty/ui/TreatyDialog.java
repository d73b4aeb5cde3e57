/*
 * Shows a full-screen dialog that loads the page for one TreatyType into a wrapped WebView and
 * closes it when the close icon is tapped. initLayoutId, initView and initData are hooks for the
 * base dialog, and initData depends on the title layout and web wrapper that initView assigns. The
 * host activity forwards its resume, pause, destroy and result callbacks through the onActivity
 * methods, which pass them to the WebView wrapper once it exists.
 */
package com.zennerel.extension.treaty.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.treaty.manager.TreatyConfigs;
import com.zennerel.extension.treaty.models.TreatyType;
import com.zennerel.extension.treaty.utils.Logger;

public class TreatyDialog extends PBaseDialog<TreatyPresenter> implements TreatyContract.View {

    /**
     * Fixed at construction; selects which URL TreatyConfigs returns in initData.
     */
    private final TreatyType type;

    private ConstraintLayout titleLayout;
    private AppCompatImageView closeImg;

    private TreatyWebView mWebView ;

    public TreatyDialog(Activity activity, TreatyType type) {
        super(activity);
        this.type = type;
    }

    protected int initLayoutId() {
        return loadLayout("treaty_dialog");
    }

    protected void initView() {
        titleLayout = rootView.findViewById(loadId("treaty_title_layout"));
        closeImg = rootView.findViewById(loadId("treaty_close_img"));
        WebView webView = rootView.findViewById(loadId("treaty_web"));

        // Wraps the raw WebView from the layout so that page loading, cache clearing and lifecycle
        // calls all go through TreatyWebView.
        mWebView = new TreatyWebView(mActivity, webView);

        closeImg.setOnClickListener(this);
    }

    protected void initData() {
        // Tints the title bar with the theme highlight colour, resolved by name through loadColor.
        titleLayout.setBackgroundColor(mActivity.getResources().getColor(loadColor("theme_high_light")));

        mWebView.show(TreatyConfigs.getTreatyUrl(mActivity, type));
    }

    @Override
    public void onClick(View v) {
        // The null check covers a click arriving before initView has assigned closeImg.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mWebView.clearWebCache();
            dismiss();
        }
    }

    @Override
    protected TreatyPresenter initPresenter() {
        return new TreatyPresenter(mActivity, this);
    }

    // Activity lifecycle forwarding to the WebView
    // ==========================================================================================================
    public void onActivityResume() {
        Logger.log("Treaty --> onActivityResume");
        // Each forwarding method checks mWebView because it is only set in initView, and the
        // activity may call these before the dialog's view is built.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    public void onActivityPause() {
        Logger.log("Treaty --> onActivityPause");
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onActivityDestroy() {
        Logger.log("Treaty --> onActivityDestroy");
        if (mWebView != null) {
            mWebView.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("Treaty --> onActivityResult , " + requestCode + " , " + resultCode + " , " + data);
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    // ==========================================================================================================

    @Override
    protected int initDialogWidth() {
        // Width and height are the full phone pixel sizes, so the dialog covers the whole screen.
        return DimensionsUtils.getPhoneWidthPixels(mActivity);
    }

    @Override
    protected int initDialogHeight() {
        return DimensionsUtils.getPhoneHeightPixels(mActivity);
    }
}
