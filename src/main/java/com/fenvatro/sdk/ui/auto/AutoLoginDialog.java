/*
 * Shows a loading animation and a countdown for the first stored account, then asks the presenter
 * to log that account in. initData asks the presenter for the account, and the presenter calls
 * back into startLoading. When the countdown finishes, the switch button is hidden and
 * startAutoLogin runs. The switch button and each presenter failure path end in showLoginDialog.
 * That method cancels a running countdown, toasts any message, opens the phone-auth login dialog
 * and detaches the presenter. The countdown object is the state shared between the loading path
 * and the switch path.
 */
package com.fenvatro.sdk.ui.auto;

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
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;

public class AutoLoginDialog extends PBaseDialog<AutoLoginPresenter> implements AutoLoginContract.View {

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
     * Created in startLoading; showLoginDialog cancels it if it still reports started, so
     * switching during the countdown stops it before onFinish can fire startAutoLogin.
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
        loadingImg = rootView.findViewById(loadId("faw_loading_img"));
        loadingTv = rootView.findViewById(loadId("faw_loading_tv"));
        switchLoginBtn = rootView.findViewById(loadId("faw_switch_login_btn"));
        // The dialog is its own click listener; onClick sends this button to the presenter.
        switchLoginBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.getLoginAccount();
    }

    @Override
    protected int initDialogWidth() {
        return DimensionsUtils.dp2px(250);
    }

    @Override
    public void onClick(View v) {
        // The null check covers clicks that arrive before initView has assigned the button; any
        // other view falls through to the base class handling, such as its close behaviour.
        if (switchLoginBtn != null && (v.getId() == switchLoginBtn.getId())) {
            mPresenter.switchLogin();
        } else {
            // 执行基类点击事件的处理逻辑
            super.onClick(v);
        }
    }

    @Override
    protected AutoLoginPresenter initPresenter() {
        return new AutoLoginPresenter(mActivity, this);
    }

    @Override
    public void startLoading(LocalAccount account) {
        // Posted to the UI thread so the presenter may drive the view from callbacks on other
        // threads.
        mActivity.runOnUiThread(() -> {
            AnimationDrawable anim = (AnimationDrawable)
                    mActivity.getResources().getDrawable(
                            loadDrawable("common_anim_loading")
                    );
            loadingImg.setImageDrawable(anim);
            anim.start();
            loadingTv.setText("账号 : " + account.getAccount() + " , 自动登录中...");
            // onFinish posts again to the UI thread, because the thread that calls the listener is
            // not assumed. Hiding the button there stops a switch once the login request has been
            // sent.
            mCountTimeUtils = new CountTimeUtils(3000L, new ICountDownListener() {
                @Override
                public void onFinish() {
                    Logger.debug("调起自动登录");
                    mActivity.runOnUiThread(() -> {
                        switchLoginBtn.setVisibility(View.GONE);
                        mPresenter.startAutoLogin();
                    });
                }

                @Override
                public void onTick(long second) {
                    Logger.debug("自动登录倒计时 --> " + second);
                }
            });
            mCountTimeUtils.start();
        });
    }

    @Override
    public void showLoginDialog(String account, String pwd, String msg) {
        mActivity.runOnUiThread(() -> {
            if (mCountTimeUtils != null && mCountTimeUtils.isStart()) {
                mCountTimeUtils.cancel();
            }
            // Only a non-empty message, such as the error text from a failed login, is toasted;
            // the switch path and the case with no password and no token pass null.
            if (msg != null && !TextUtils.isEmpty(msg)) {
                toastMessage(msg);
            }
            // The account and pwd arguments are not forwarded; the phone-auth dialog opens with
            // only the activity.
            UiManager.getInstance().showPhoneAuthLoginDialog(mActivity);
            mPresenter.onDetached();
        });
    }
}
