/*
 * Hosts the phone-binding flow in a dialog that shows one child panel at a time inside a frame
 * container. initView finds the title bar, content layout and frame, and initData hands the raw
 * extension string to the presenter's parseExtensionData. Calls to showChildView with type 0, 1 or
 * 2 pick the tip, phone-entry or code-entry panel. Each panel gets the same presenter instance,
 * which initPresenter creates with this dialog as its content view. Loading show and hide are
 * passed to the UiManager singleton on the UI thread.
 */
package com.fenvatro.sdk.ui.bindphone.normal;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.ui.bindphone.BindingPhoneContract;
import com.fenvatro.sdk.ui.bindphone.BindingPhonePresenter;
import com.fenvatro.sdk.ui.bindphone.normal.view.BindingPhone;
import com.fenvatro.sdk.ui.bindphone.normal.view.BindingPhoneTip;
import com.fenvatro.sdk.ui.bindphone.normal.view.CodeView;
import com.fenvatro.sdk.ui.widget.titlebar.TitleBar;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;
import com.zennerel.extension.common.ui.base.dialog.BasePresenterDialog;

public class BindingPhoneDialog extends BasePresenterDialog<BindingPhonePresenter> implements BindingPhoneContract.ContentView {

    /**
     * Wraps the title bar view; onClick compares clicks against its closeImg, and showChildView
     * hides the title or shows the close icon for each panel.
     */
    private TitleBar mTitleBar;

    /**
     * Its background is swapped for each panel: the tip and code panels use the white rounded
     * drawable, and the phone-entry panel uses the root background.
     */
    private ConstraintLayout contentLayout;

    /**
     * Holds at most one panel, because showChildView clears it before adding the new one.
     */
    private FrameLayout mFrameLayout;

    /**
     * The panel now shown. It is dismissed before being replaced so its cleanup runs, for example
     * CodeView cancelling its countdown.
     */
    private BaseFrameLayout childView;

    public BindingPhoneDialog(Activity activity, String extension) {
        super(activity, extension);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_binding_phone");
    }

    @Override
    protected void initView() {
        // If a lookup fails, the exception is printed and the later fields stay null.
        try {
            mTitleBar = new TitleBar(mActivity , rootView.findViewById(loadId("faw_title_bar")) , this);

            contentLayout = rootView.findViewById(loadId("faw_content_layout"));
            mFrameLayout = rootView.findViewById(loadId("faw_frame_layout"));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        mPresenter.parseExtensionData(extension);
    }

    @Override
    public void onClick(View view) {
        // The close icon does not dismiss the dialog here; it tells the presenter through
        // onDetached.
        if (mTitleBar.closeImg != null && view.getId() == mTitleBar.closeImg.getId()){
            mPresenter.onDetached();
        }
    }

    @Override
    protected BindingPhonePresenter initPresenter() {
        return new BindingPhonePresenter(this , mActivity);
    }

    @Override
    public void showChildView(int type) {
        Logger.log("Show View : " + type);
        // All view changes are posted to the UI thread, so this method can be called from any
        // thread.
        runOnUiThread(() -> {
            try {
                // The old panel is dismissed and the container emptied before the new panel is
                // chosen, so two panels never sit in the frame together.
                if (childView != null){
                    childView.dismiss();
                }
                mFrameLayout.removeAllViews();
                childView = null;
                switch (type){
                    case 0:
                        // 初次提示
                        childView = new BindingPhoneTip(mActivity , extension , mPresenter);
                        mTitleBar.hideTitle();
                        contentLayout.setBackgroundResource(loadDrawable("faw_bg_rc_solid_white_15"));
                        break;
                    case 1:
                        // 绑定页面
                        childView = new BindingPhone(mActivity , extension , mPresenter);
                        mTitleBar.showClose();
                        contentLayout.setBackgroundResource(loadDrawable("faw_root_layout_background"));
                        break;
                    case 2:
                        // 验证码页面
                        childView = new CodeView(mActivity , mPresenter.getExtension() , mPresenter);
                        mTitleBar.showClose();
                        contentLayout.setBackgroundResource(loadDrawable("faw_bg_rc_solid_white_15"));
                        break;
                    default:
                        break;
                }
                mFrameLayout.addView(childView);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    @Override
    public void showLoading(String msg) {
        runOnUiThread(() -> UiManager.getInstance().showLoadingDialog(mActivity ,msg));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> UiManager.getInstance().dismissLoadingDialog());
    }
}
