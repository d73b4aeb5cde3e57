/*
 * Shows a frame for a user whose real-name check is already done. Its one confirm button hands
 * control back to the shared RealNamePresenter through confirmRealNameInfo.
 */
package com.fenvatro.sdk.ui.realname.normal.frame;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.fenvatro.sdk.ui.realname.normal.RealNamePresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

public class AlreadyRealNameFrame extends PBaseFrameLayout<RealNamePresenter> {


    private Button confirmBtn;

    public AlreadyRealNameFrame(Activity activity, RealNamePresenter rootPresenter) {
        super(activity, rootPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_frame_real_name_already");
    }

    @Override
    protected void initView() {
        // rootView must already hold the layout named in initLayoutId. The id is looked up by its
        // resource name, so renaming it in the layout breaks this lookup.
        confirmBtn = rootView.findViewById(loadId("faw_confirm_btn"));
        confirmBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id, and any click other than the confirm button falls through
        // to the base class handler.
        if (confirmBtn != null && v.getId() == confirmBtn.getId()) {
            rootPresenter.confirmRealNameInfo();
            return;
        }
        super.onClick(v);
    }

}
