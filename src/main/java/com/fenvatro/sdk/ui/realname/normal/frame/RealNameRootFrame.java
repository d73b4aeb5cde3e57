/*
 * Collects a real name and an ID card number and starts verification through RealNamePresenter, or
 * lets the user switch to account login instead. Opening the frame sends a tracking event, and so
 * does pressing verify. The frame passes itself to the presenter as the view for the request.
 */
package com.fenvatro.sdk.ui.realname.normal.frame;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvatro.sdk.manager.EventTrackManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.ui.realname.normal.RealNamePresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.Objects;

public class RealNameRootFrame extends PBaseFrameLayout<RealNamePresenter> {


    private EditText nameEdt;
    private EditText idCardEdt;
    private Button loginBtn;
    private Button realNameBtn;

    public RealNameRootFrame(Activity activity, RealNamePresenter rootPresenter) {
        super(activity, rootPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_frame_real_name");
    }

    @Override
    protected void initView() {
        nameEdt = rootView.findViewById(loadId("faw_name_edt"));
        idCardEdt = rootView.findViewById(loadId("faw_id_card_edt"));
        loginBtn = rootView.findViewById(loadId("faw_login_btn"));
        realNameBtn = rootView.findViewById(loadId("faw_real_name_btn"));
        loginBtn.setOnClickListener(this);
        realNameBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Logs that the real-name page was opened; the submit event is logged separately in
        // onClick.
        EventTrackManager.getInstance().trackEventOpenRealNameAuthPage();
    }

    @Override
    public void onClick(View v) {
        if (loginBtn != null && v.getId() == loginBtn.getId()) {
            // Opens account login first, then detaches the real-name presenter, which ends this
            // flow.
            UiManager.getInstance().showAccountLogin(mActivity);
            rootPresenter.onDetached();
            return;
        }
        // Both fields are read as they are, with no trimming or format check, so empty strings
        // still go to the presenter. requireNonNull turns a null Editable into a
        // NullPointerException that is thrown out of onClick.
        if (realNameBtn != null && v.getId() == realNameBtn.getId()) {
            // 真实姓名
            String name = Objects.requireNonNull(nameEdt.getText()).toString();
            // 身份证
            String idCard = Objects.requireNonNull(idCardEdt.getText()).toString();
            // Tracked before the request starts, so it counts every submit attempt whatever the
            // result.
            EventTrackManager.getInstance().trackEventRealNameAuth();
            rootPresenter.realName(this, name, idCard);
            return;
        }
        super.onClick(v);
    }
}
