/*
 * A real-name form view that reads a name and an ID card number and sends them to
 * RealNamePresenter. The presenter calls back through the RealNameView methods to show or hide
 * loading and to report failures. These callbacks post their work with runOnUiThread, so the
 * presenter may call them from any thread. View setup and click handling catch exceptions and only
 * print them.
 */
package com.fenvatro.sdk.ui.realname.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.FawCode;
import com.fenvatro.sdk.ui.realname.RealNameContract;
import com.fenvatro.sdk.ui.realname.RealNamePresenter;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;

import java.util.Objects;

/**
 * 实名认证 界面
 */
public class RealName extends BaseFrameLayout implements RealNameContract.RealNameView {

    /**
     * Supplied by the caller in the constructor and never replaced.
     */
    private final RealNamePresenter mPresenter;
    private EditText nameEdt;
    private EditText idCardEdt;
    private Button realNameBtn;

    public RealName(Activity activity, String fragmentTag, RealNamePresenter presenter) {
        super(activity, fragmentTag);
        this.mPresenter = presenter;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_real_name");
    }

    @Override
    protected void initView() {
        // If any lookup fails, the exception is printed and the fields after it stay null. Because
        // onClick checks realNameBtn for null, clicks then do nothing.
        try {
            nameEdt = rootView.findViewById(loadId("faw_name_edt"));
            idCardEdt = rootView.findViewById(loadId("faw_id_card_edt"));
            realNameBtn = rootView.findViewById(loadId("faw_real_name_btn"));
            realNameBtn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        try {
            // Exceptions from reading the fields, such as a null Editable rejected by
            // requireNonNull, are caught and printed. In that case nothing is sent to the
            // presenter.
            if (realNameBtn != null && v.getId() == realNameBtn.getId()) {
                // 真实姓名
                String name = Objects.requireNonNull(nameEdt.getText()).toString();
                // 身份证
                String idCard = Objects.requireNonNull(idCardEdt.getText()).toString();
                // 请求实名信息
                mPresenter.realName(this, name, idCard);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showLoading(String msg) {
        // runOnUiThread runs the lambda at once when already on the UI thread and queues it
        // otherwise.
        mActivity.runOnUiThread(() -> UiManager.getInstance().showLoadingDialog(mActivity, msg));
    }

    @Override
    public void hideLoading() {
        mActivity.runOnUiThread(() -> UiManager.getInstance().dismissLoadingDialog());
    }

    @Override
    public void requestFailed(String contentMsg) {
        // Inside this runnable, hideLoading runs at once because the code is already on the UI
        // thread, so the loading dialog is gone before the result and toast. Every failure is
        // reported to ChannelManager with REAL_NAME_FAILED_NOT_ADULT and the message.
        mActivity.runOnUiThread(() -> {
            //隐藏 loading 动画
            hideLoading();
            ChannelManager.getInstance().onResult(FawCode.REAL_NAME_FAILED_NOT_ADULT, contentMsg);
            showToast(contentMsg);
        });
    }
}
