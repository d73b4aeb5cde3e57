/*
 * Shows a full-screen dialog whose web view loads the agreement page TreatyUrlHelper builds for
 * the given TreatyType. initView looks up the title bar, close button and web view by resource
 * name and routes the button's clicks to onClick. initData then pushes the title bar below the
 * status bar in portrait, colours it and loads the URL. Closing is handed to the presenter's
 * onDetached.
 */
package com.sdk.treaty.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.ScreenUtils;
import com.sdk.treaty.TreatyUrlHelper;
import com.sdk.treaty.models.TreatyType;
import com.sdk.treaty.web.TreatyWebView;

/**
 * 服务协议dialog
 */
public class TreatyDialog extends BaseDialog implements TreatyContract.View {

    public ConstraintLayout titleLayout;
    public AppCompatImageView closeImage;
    public TreatyWebView webView;

    /**
     * Fixed at construction and read only in initData to pick the URL.
     */
    public final TreatyType treatyType;

    public TreatyDialog(Activity context, TreatyType treatyType) {
        super(context);
        this.treatyType = treatyType;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("treaty_dialog");
    }

    @Override
    public final void initView() {
        //标题布局
        titleLayout = rootView.findViewById(loadId("treaty_title_layout"));
        //关闭按钮
        closeImage = rootView.findViewById(loadId("treaty_close_img"));
        //webView
        webView = rootView.findViewById(loadId("treaty_web"));
        //绑定事件
        closeImage.setOnClickListener(this);
    }

    @Override
    public final int initDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final int initDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Needs initView to have run first, since titleLayout and webView are dereferenced here.
     */
    @Override
    public final void initData() {
        //如果是竖屏则处理状态栏高度
        if (MetaDataUtils.loadMetaDataValue(mActivity, "WINDOW_SCREEN_FIT", true) && ScreenUtils.isScreenPortrait(mActivity)) {
            // The cast holds only while the title bar's parent in treaty_dialog is a
            // LinearLayoutCompat. setMargins also zeroes left, right and bottom, so only the
            // status bar height remains as a margin.
            LinearLayoutCompat.LayoutParams lp = (LinearLayoutCompat.LayoutParams) titleLayout.getLayoutParams();
            //上边距增加状态栏高度
            lp.setMargins(0, DimensionsUtils.getStatusHeight(mActivity), 0, 0);
            //重新赋值
            titleLayout.setLayoutParams(lp);
        }
        //设置RGB背景
        titleLayout.setBackgroundColor(loadColor("issue_theme_high_light"));
        //加载webView
        webView.loadUrl(TreatyUrlHelper.getUrl(mActivity, treatyType));
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new TreatyPresenter(mActivity, this);
    }

    @Override
    public void onClick(View v) {
        // The cast requires mPresenter to be the TreatyPresenter type that initPresenter creates.
        if (closeImage != null && v.getId() == closeImage.getId()) {
            ((TreatyPresenter) mPresenter).onDetached();
        }
    }
}
