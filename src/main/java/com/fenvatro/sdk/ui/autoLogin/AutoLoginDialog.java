/*
 * Shows a loading animation and a countdown for the first stored account, then asks the presenter
 * to log it in automatically. initData asks the presenter for the account, and the presenter calls
 * back startLoading. When the countdown finishes, the switch button is made invisible and
 * startAutoLogin runs. showLoginDialog cancels a running countdown, toasts any message, opens the
 * account login dialog with the given account and password, and detaches the presenter.
 * showLoading and hideLoading forward to the shared loading dialog, and every view update is
 * posted through the inherited runOnUiThread.
 */
package com.fenvatro.sdk.ui.autoLogin;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.account.LocalAccount;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.dialog.BasePresenterDialog;
import com.zennerel.extension.common.utils.CountTimeUtils;

public class AutoLoginDialog extends BasePresenterDialog<AutoLoginPresenter> implements AutoLoginContract.View {

    /**
     * 加载图片
     */
    private ImageView loadingImg;

    /**
     * 加载提示
     */
    private TextView loadingTv;

    /**
     * 切换账号登录按钮
     */
    private Button switchLoginBtn;

    /**
     * Kept so showLoginDialog can cancel a countdown that is still in progress.
     */
    private CountTimeUtils mCountTimeUtils;

    public AutoLoginDialog(Activity mActivity) {
        super(mActivity);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_auto_login");
    }

    @Override
    protected void initView() {
        // A lookup failure is only printed, and the later fields stay null. For example, if the
        // button cannot be found, no click listener is set.
        try {
            loadingImg = rootView.findViewById(loadId("faw_loading_img"));
            loadingTv = rootView.findViewById(loadId("faw_loading_tv"));
            switchLoginBtn = rootView.findViewById(loadId("faw_switch_login_btn"));
            switchLoginBtn.setOnClickListener(this);
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        mPresenter.getLoginAccount();
    }

    @Override
    public void onClick(View view) {
        try {
            // Clicks on any other view are ignored, and no base class click handling runs.
            if (switchLoginBtn != null && (view.getId() == switchLoginBtn.getId())) {
                mPresenter.switchLogin();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected AutoLoginPresenter initPresenter() {
        return new AutoLoginPresenter(this);
    }

    @Override
    public void startLoading(LocalAccount account) {
        // runOnUiThread is inherited from the base dialog, so startLoading can be called from a
        // presenter on any thread.
        runOnUiThread(()-> {
            AnimationDrawable anim = (AnimationDrawable)
                    mActivity.getResources().getDrawable(
                            loadDrawable("common_anim_loading")
                    );
            loadingImg.setImageDrawable(anim);
            anim.start();
            loadingTv.setText("账号 : " + account.getAccount() + " , 自动登录中...");
            mCountTimeUtils = new CountTimeUtils(3000L, new ICountDownListener() {
                @Override
                public void onFinish() {
                    Logger.log("调起自动登录");
                    // INVISIBLE keeps the button's layout space, so the dialog keeps its size
                    // while the login request runs.
                    switchLoginBtn.setVisibility(View.INVISIBLE);
                    mPresenter.startAutoLogin();
                }

                @Override
                public void onTick(long second) {
                    Logger.log("自动登录倒计时 --> " + second);
                }
            });
            mCountTimeUtils.start();
        });
    }

    @Override
    public void showLoginDialog(String account, String pwd, String msg) {
        runOnUiThread(()-> {
            // Stops the countdown first, so a switch during loading does not also trigger
            // startAutoLogin later.
            if (mCountTimeUtils != null && mCountTimeUtils.isStart())
                mCountTimeUtils.cancel();
            if (msg != null && !TextUtils.isEmpty(msg))
                showToast(msg);
            // Unlike the phone-auth path, account and pwd from the caller are forwarded to the
            // login dialog together with the literal 1.
            UiManager.getInstance().showLoginDialog(mActivity, 1, account, pwd);
            mPresenter.onDetached();
        });
    }

    @Override
    public void showLoading(String msg) {
        // The loading dialog is owned by UiManager, not by this dialog; hideLoading dismisses it
        // through the same manager.
        runOnUiThread(()-> UiManager.getInstance().showLoadingDialog(mActivity, msg));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(()-> UiManager.getInstance().dismissLoadingDialog());
    }
}
