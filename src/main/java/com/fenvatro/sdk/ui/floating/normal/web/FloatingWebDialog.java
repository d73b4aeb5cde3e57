/*
 * Shows a given URL in a web view inside a dialog, either filling the screen or sized in dp by
 * orientation. initView looks up the web view and the back and close buttons, and initData then
 * loads the URL into that web view, so initView must run first. The host calls onActivityResume
 * and onActivityPause to pass its lifecycle on to the web view. dismiss tears the web view down.
 * Back steps through web history and closes through the presenter once history is empty.
 */
package com.fenvatro.sdk.ui.floating.normal.web;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvatro.sdk.ui.widget.webview.FloatingWebView;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

/**
 * 悬浮窗口网页显示
 *
 */
public class FloatingWebDialog extends BaseDialog implements FloatingWebContract.View {

  public final String url;
  public final boolean fullScreen;
  public AppCompatImageView backImg, closeImg;
  public FloatingWebView webView;

  public FloatingWebDialog(Activity activity, String url, boolean isFullScreen) {
    super(activity);
    Logger.debug("Floating Web Service : " + url + " , isFullScreen : " + isFullScreen);
    this.url = url;
    this.fullScreen = isFullScreen;
  }

  @Override
  public final int initDialogWidth() {
    // A full-screen dialog ignores orientation. Otherwise it is 400dp wide in landscape and 340dp
    // in portrait.
    if (this.fullScreen) {
      return ViewGroup.LayoutParams.MATCH_PARENT;
    } else {
      if (ScreenUtils.isScreenLandscape(mActivity)) {
        return DimensionsUtils.dp2px(400);
      } else {
        return DimensionsUtils.dp2px(340);
      }
    }
  }

  @Override
  public final int initDialogHeight() {
    if (this.fullScreen) {
      return ViewGroup.LayoutParams.MATCH_PARENT;
    } else {
      if (ScreenUtils.isScreenLandscape(mActivity)) {
        // In landscape the dialog is the screen height minus a 40dp margin.
        return DimensionsUtils.getPhoneHeightPixels(mActivity) - DimensionsUtils.dp2px(40);
      } else {
        // Division runs before multiplication, so a 1000px screen gives 1000/3 = 333, then 333*2 =
        // 666px.
        return (DimensionsUtils.getPhoneHeightPixels(mActivity) / 3) * 2;
      }
    }
  }

  @Override
  public final int initLayoutId() {
    return loadLayout("faw_dialog_floating_view_web");
  }

  @Override
  public final IPBasePresenter initPresenter() {
    return new FloatingWebPresenter(mActivity, this);
  }

  @Override
  public final void initView() {
    backImg = rootView.findViewById(loadId("faw_back_img"));
    closeImg = rootView.findViewById(loadId("faw_close_img"));
    webView = rootView.findViewById(loadId("faw_web"));
    backImg.setOnClickListener(this);
    closeImg.setOnClickListener(this);
  }

  @Override
  public final void initData() {
    webView.show(this.url);
  }

  public void onActivityResume() {
    if (webView != null) {
      webView.onResume();
    }
  }

  public void onActivityPause() {
    if (webView != null) {
      webView.onPause();
    }
  }

  @Override
  public void dismiss() {
    // The web view is blanked, emptied and destroyed after the dialog closes. The null check
    // covers a dismiss before initView has set the field.
    super.dismiss();
    if (webView != null) {
      webView.loadUrl("about:blank");
      webView.removeAllViews();
      webView.destroy();
    }
  }

  @Override
  public void onClick(android.view.View view) {
    if (backImg != null && view.getId() == backImg.getId()) {
      // The close path is the same as the close button's, reached only when the page has no
      // history left.
      if (webView.canGoBack()) {
        webView.goBack();
      } else {
        ((FloatingWebPresenter) mPresenter).onDetached();
      }
    } else if (closeImg != null && view.getId() == closeImg.getId()) {
      ((FloatingWebPresenter) mPresenter).onDetached();
    } else {
      super.onClick(view);
    }
  }
}
