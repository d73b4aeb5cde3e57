/*
 * Hosts three swappable sub-views in one frame layout: phone-code login, account login and
 * registration. Bottom navigation clicks map them to positions 0, 1 and 2. The presenter parses
 * the extension string in initData and can drive the dialog back through showChildView and
 * updateExtension. A "refreshLocalAccountData" event-bus observer passes a new account to the
 * presenter, and also to the account-login child when that is the one showing. Only one child
 * exists at a time; it is dismissed before it is replaced and when the dialog closes.
 */
package com.fenvatro.sdk.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.ui.login.view.AccountLogin;
import com.fenvatro.sdk.ui.login.view.PhoneCodeLogin;
import com.fenvatro.sdk.ui.login.view.RegisterAccount;
import com.fenvatro.sdk.ui.widget.BottomNavigation;
import com.fenvatro.sdk.ui.widget.titlebar.TitleBar;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;
import com.zennerel.extension.common.ui.base.dialog.BasePresenterDialog;

public class LoginDialog extends BasePresenterDialog<LoginPresenter> implements LoginContract.ContentView {

    private TitleBar mTitleBar;
    private BottomNavigation mBottomNavigation;
    private FrameLayout mFrameLayout;
    /**
     * Starts at -1 so the first showChildView builds a view for any position. After that it lets a
     * repeat request for the showing tab be ignored.
     */
    private int lastChildViewPosition = -1;
    /**
     * The single view inside mFrameLayout, or null when none is shown.
     */
    private BaseFrameLayout childView;

    public LoginDialog(Activity activity, String extension) {
        super(activity, extension);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_login");
    }

    @Override
    protected void initView() {
        try {
            mTitleBar = new TitleBar(mActivity, rootView.findViewById(loadId("faw_title_bar")), this);
            mFrameLayout = (FrameLayout) rootView.findViewById(loadId("faw_frame_layout"));
            mBottomNavigation = new BottomNavigation(mActivity, rootView.findViewById(loadId("faw_navigation_layout")), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            mPresenter.parseExtensionData(extension);
            // Registers with this dialog as the observer's owner, passing String account values.
            HgEventBus.get().with("refreshLocalAccountData", String.class).observe(this, account -> {
                Logger.log("Event onChanged --> " + account);
                // An exact class match, so only a showing AccountLogin is refreshed. The
                // dialog-wide refreshExtension runs on every event either way.
                if (childView != null && childView.getClass() == AccountLogin.class) {
                    mPresenter.refreshExtension((LoginContract.AccountLoginView) childView, extension, account);
                }
                mPresenter.refreshExtension(extension, account);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Positions 0, 1 and 2 must match the switch in showChildView. Clicks on any other view
        // are ignored here.
        if (mBottomNavigation.phoneLoginBtn != null && view.getId() == mBottomNavigation.phoneLoginBtn.getId()) {
            showChildView(0);
        } else if (mBottomNavigation.accountLoginBtn != null && view.getId() == mBottomNavigation.accountLoginBtn.getId()) {
            showChildView(1);
        } else if (mBottomNavigation.registerBtn != null && view.getId() == mBottomNavigation.registerBtn.getId()) {
            showChildView(2);
        }
    }

    @Override
    public void showLoading(String content) {
        runOnUiThread(() -> UiManager.getInstance().showLoadingDialog(mActivity, content));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> UiManager.getInstance().dismissLoadingDialog());
    }

    @Override
    public void dismiss() {
        Logger.log("LoginDialog --> dismiss");
        if (childView != null) {
            // The child is dismissed before the dialog so its own teardown runs first.
            childView.dismiss();
        }
        super.dismiss();
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void showChildView(int position) {
        Logger.log("Show View : " + position + " , Last Child View Position : " + lastChildViewPosition);
        runOnUiThread(() -> {
            try {
                // The check runs inside the UI-thread task. If position 1 is showing, a second
                // showChildView(1) returns without rebuilding, so the account-login view is kept
                // as is.
                if (lastChildViewPosition == position) return;
                if (childView != null) {
                    childView.dismiss();
                }
                mFrameLayout.removeAllViews();
                // Cleared before the switch, so an unknown position such as 3 leaves the frame
                // empty and childView null, and records 3 as last.
                childView = null;
                // 0: phone code login, 1: account login, 2: register
                switch (position) {
                    case 1:
                        // Only AccountLogin receives extension, and it reads the field's current
                        // value, so updateExtension must come first to take effect here.
                        childView = new AccountLogin(mActivity, extension, mPresenter);
                        mFrameLayout.addView(childView);
                        mBottomNavigation.showAccountLogin();
                        mTitleBar.showTitle("账号登录");
                        break;
                    case 0:
                        childView = new PhoneCodeLogin(mActivity, mPresenter);
                        mFrameLayout.addView(childView);
                        mBottomNavigation.showPhoneLogin();
                        mTitleBar.showTitle("手机登录");
                        break;
                    case 2:
                        childView = new RegisterAccount(mActivity, mPresenter);
                        mFrameLayout.addView(childView);
                        mBottomNavigation.showRegister();
                        mTitleBar.showTitle("账号注册");
                        break;
                }
                // Set only after the view is built. An exception skips it, so the same position
                // can be tried again.
                lastChildViewPosition = position;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void updateExtension(String extension) {
        try {
            // Replaces the value used by later AccountLogin builds and by the event handler;
            // existing child views keep what they were given.
            this.extension = extension;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
