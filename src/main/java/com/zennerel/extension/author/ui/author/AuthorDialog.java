/*
 * Shows the pre-authorization dialog: it inflates a layout holding a title and a frame container,
 * records in CacheConfig that the prompt was shown, and asks its presenter for child view 0. The
 * presenter calls back into showChildView, which replaces the container's single child with either
 * the authorization frame or the exit frame and sets the matching title. Width and height depend
 * on the PreAuthorizationFullScreen meta-data flag and on screen orientation.
 */
package com.zennerel.extension.author.ui.author;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennerel.extension.author.models.MetaData;
import com.zennerel.extension.author.ui.author.view.AuthorFrame;
import com.zennerel.extension.author.ui.author.view.ExitFrame;
import com.zennerel.extension.author.utils.Logger;
import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class AuthorDialog extends PBaseDialog<AuthorPresenter> implements AuthorContract.ContentView {

    private FrameLayout mFrameLayout;
    private TextView titleTv;

    private PBaseFrameLayout childView;
    /**
     * -1 matches no valid type, so the first showChildView call always builds a child.
     */
    private int lastChildViewType = -1;

    public AuthorDialog(Activity context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("author_dialog_author");
    }

    @Override
    protected void initView() {
        titleTv = (TextView) rootView.findViewById(loadId("author_title_tv"));
        mFrameLayout = (FrameLayout) rootView.findViewById(loadId("author_frame_layout"));
    }

    @Override
    protected void initData() {
        CacheConfig.showPreAuthorAlready(mActivity);
        // Goes through the presenter, which calls showChildView on this dialog with 0, the
        // authorization frame.
        mPresenter.showChildView(0);
    }

    @Override
    protected AuthorPresenter initPresenter() {
        return new AuthorPresenter(mActivity, this);
    }

    @Override
    public void showChildView(int viewType) {
        // View changes run on the UI thread; a request for the type already shown returns early
        // without rebuilding the child.
        mActivity.runOnUiThread(() -> {
            if (lastChildViewType == viewType) {
                return;
            }
            // The previous child is dismissed before the container is cleared, and childView is
            // reset so an unknown type leaves nothing to dismiss later.
            if (null != childView) {
                childView.dismiss();
            }
            mFrameLayout.removeAllViews();
            childView = null;
            // Types other than 0 or 1 leave the container empty and the title unchanged, yet are
            // still recorded as the last type.
            switch (viewType) {
                case 0: {
                    // 展示授权视图
                    AuthorFrame authorFrame = new AuthorFrame(mActivity, mPresenter);
                    childView = authorFrame;
                    mFrameLayout.addView(authorFrame);
                    titleTv.setText("用户及隐私政策提示");
                    break;
                }
                case 1: {
                    // 展示退出游戏视图
                    ExitFrame exitFrame = new ExitFrame(mActivity, mPresenter);
                    childView = exitFrame;
                    mFrameLayout.addView(exitFrame);
                    titleTv.setText("温馨提示");
                    break;
                }
            }
            // Casts rootView's layout params to FrameLayout.LayoutParams, then centers the root
            // and stretches it to the parent's height after each swap.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(lp);
            lastChildViewType = viewType;
        });
    }

    @Override
    public void dismiss() {
        // The active child is dismissed before the dialog itself.
        if (null != childView) {
            childView.dismiss();
        }
        super.dismiss();
    }

    /**
     * 设置dialog宽度
     */
    @Override
    protected int initDialogWidth() {
        // Full screen wins; otherwise landscape uses half the width and portrait four fifths. With
        // a width of 1080 in portrait, 1080 / 5 * 4 = 216 * 4 = 864; integer division runs first,
        // so 1084 also gives 864.
        boolean isFullScreen = MetaDataUtils.loadMetaDataValue(mActivity, MetaData.PRE_AUTHORIZATION_FULLSCREEN, false);
        Logger.debug("initDialogWidth --> isFullScreen : " + isFullScreen);
        if (isFullScreen){
            return DimensionsUtils.getPhoneWidthPixels(mActivity);
        }
        if (ScreenUtils.isScreenLandscape(mActivity)){
            return DimensionsUtils.getPhoneWidthPixels(mActivity) / 2;
        }else{
            return DimensionsUtils.getPhoneWidthPixels(mActivity) / 5 * 4;
        }

    }

    /**
     * 设置dialog高度
     */
    @Override
    protected int initDialogHeight() {
        // Full screen uses the whole height, landscape four fifths (720 / 5 * 4 = 576), and
        // portrait keeps the base dialog's height.
        boolean isFullScreen = MetaDataUtils.loadMetaDataValue(mActivity, MetaData.PRE_AUTHORIZATION_FULLSCREEN, false);
        Logger.debug("initDialogHeight --> isFullScreen : " + isFullScreen);
        if (isFullScreen){
            return DimensionsUtils.getPhoneHeightPixels(mActivity);
        }
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.getPhoneHeightPixels(mActivity) / 5 * 4;
        }else{
            return super.initDialogHeight();
        }
    }
}
