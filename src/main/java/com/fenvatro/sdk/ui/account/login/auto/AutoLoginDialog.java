/*
 * Shows a waiting dialog for the first cached account and logs it in after a short delay unless
 * the user switches first. initData asks the presenter for the account. startLoading starts the
 * animation and schedules a task that, after two seconds, hides the switch button and calls
 * startAutoLogin on the UI thread. showLoginDialog and dismiss both hand any pending task to
 * cancelScheduledTask.
 */
package com.fenvatro.sdk.ui.account.login.auto;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.models.sql.SqlUserAccount;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.manager.ThreadPoolManager;
import com.zennerel.extension.common.utils.DimensionsUtils;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AutoLoginDialog extends BaseDialog implements AutoLoginContract.View {

    public AppCompatTextView loadingText;
    public AppCompatImageView loadingImg;
    public AppCompatButton switchLoginBtn;

    public AutoLoginDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new AutoLoginPresenter(mActivity, this);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_auto_login");
    }

    @Override
    public final void initView() {
        loadingImg = rootView.findViewById(loadId("faw_loading_img"));

        loadingText = rootView.findViewById(loadId("faw_loading_tv"));

        switchLoginBtn = rootView.findViewById(loadId("faw_switch_login_btn"));
        switchLoginBtn.setOnClickListener(this);
    }

    @Override
    public final int initDialogWidth() {
        // Fixed width of 250 dp, converted to pixels for the current screen density.
        return DimensionsUtils.dp2px(250);
    }

    @Override
    public final void initData() {
        ((AutoLoginPresenter) mPresenter).getLoginAccount();
    }

    @Override
    public void onClick(View v) {
        if (switchLoginBtn != null && switchLoginBtn.getId() == v.getId()) {
            ((AutoLoginPresenter) mPresenter).switchLogin();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void startLoading(SqlUserAccount account) {
        mActivity.runOnUiThread(() -> {
            // The cast expects the user_anim drawable to be an animation list. A null result skips
            // the animation, but the text and the timer still go ahead.
            AnimationDrawable animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(mActivity, loadDrawable("user_anim"));
            if (animationDrawable != null) {
                loadingImg.setImageDrawable(animationDrawable);
                animationDrawable.start();
            }
            loadingText.setText("账号 : " + account.getUsername() + " , " + "自动登录中...");

            // The task is kept in a field so showLoginDialog and dismiss can cancel it. It is
            // assigned on the UI thread inside this block, so it stays null until the block runs.
            autoLoginTask = ThreadPoolManager.getInstance().scheduleTask(() -> {
                Logger.debug("调起自动登录");
                mActivity.runOnUiThread(() -> {
                    // Hiding the switch button as the login starts leaves no way to switch while
                    // the request is in flight.
                    switchLoginBtn.setVisibility(View.GONE);
                    ((AutoLoginPresenter) mPresenter).startAutoLogin();
                });

            }, 2L, TimeUnit.SECONDS);
        });
    }

    @Override
    public void showLoginDialog(String account, String password, String message) {
        mActivity.runOnUiThread(() -> {
            if (autoLoginTask != null) {
                ThreadPoolManager.getInstance().cancelScheduledTask(autoLoginTask);
            }

            // A null or empty message shows no toast, as in the switchLogin case and the case with
            // no password and no token.
            if (message != null && !TextUtils.isEmpty(message)) {
                toastMessage(message);
            }

            UiManager.getInstance().showPhoneSdkAuth();
            ((AutoLoginPresenter) mPresenter).onDetached();
        });
    }

    /**
     * Handle of the delayed auto-login; it is null until the UI block in startLoading has run.
     */
    public ScheduledFuture autoLoginTask;

    @Override
    public void dismiss() {
        super.dismiss();
        if (autoLoginTask != null)
            ThreadPoolManager.getInstance().cancelScheduledTask(autoLoginTask);
    }
}
