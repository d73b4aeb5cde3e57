/*
 * Dialog that hosts the red-packet phone-binding flow. It creates a BindingPhonePresenter over
 * itself and hands it the raw extension string in initData. Whenever showChildView is called, it
 * swaps the frame's content between the phone-entry view (type 1) and the code-entry view (type
 * 2). Each swap dismisses the old child, clears the frame and changes the content background. The
 * presenter and the children share this one presenter instance, and all view work is posted to the
 * UI thread.
 */
package com.fenvatro.sdk.ui.bindphone.rebPacket;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.ui.bindphone.BindingPhoneContract;
import com.fenvatro.sdk.ui.bindphone.BindingPhonePresenter;
import com.fenvatro.sdk.ui.bindphone.rebPacket.view.RedPacketBindingPhone;
import com.fenvatro.sdk.ui.bindphone.rebPacket.view.RedPacketCodeView;
import com.fenvatro.sdk.ui.widget.titlebar.TitleBar;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;
import com.zennerel.extension.common.ui.base.dialog.BasePresenterDialog;

public class RebPacketBindingPhoneDialog extends BasePresenterDialog<BindingPhonePresenter> implements BindingPhoneContract.ContentView {

    private TitleBar mTitleBar;
    private ConstraintLayout contentLayout;
    private FrameLayout mFrameLayout;
    private BaseFrameLayout childView;

    public RebPacketBindingPhoneDialog(Activity activity, String data) {
        super(activity, data);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_binding_phone_red_packet");
    }

    @Override
    protected void initView() {
        try {

            // The title bar is given this dialog as its click listener, so taps on its close image
            // arrive in onClick below. A failed lookup is printed and swallowed, leaving the
            // fields unset.
            mTitleBar = new TitleBar(mActivity,rootView.findViewById(loadId("faw_title_bar")),this);

            contentLayout = rootView.findViewById(loadId("faw_content_layout"));
            mFrameLayout = rootView.findViewById(loadId("faw_frame_layout"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Only the raw extension string is passed on here. No child view exists until
        // showChildView is called.
        mPresenter.parseExtensionData(extension);
    }

    @Override
    public void onClick(View v) {
        // Close acts only when the title bar has a close image, and it notifies the presenter
        // instead of dismissing the dialog directly.
        if(mTitleBar.closeImg != null && v.getId() == mTitleBar.closeImg.getId()){
            mPresenter.onDetached();
        }
    }

    @Override
    protected BindingPhonePresenter initPresenter() {
        return new BindingPhonePresenter(this,mActivity);
    }

    @Override
    public void showChildView(int type) {
        Logger.log("Show View : "+type);
        // The caller may be on any thread, so the child swap is posted to the UI thread, where
        // view changes must happen.
        runOnUiThread(()->{
            try {


                // The previous child is dismissed before being removed so its own cleanup runs;
                // for example, RedPacketCodeView cancels its countdown in dismiss.
                if(childView != null)childView.dismiss();
                mFrameLayout.removeAllViews();
                childView = null;
                switch (type){

                    case 1:

                        // The phone view gets the dialog's original extension, while type 2 gets
                        // the presenter's current extension, from which RedPacketCodeView reads
                        // its "Phone" key.
                        childView = new RedPacketBindingPhone(mActivity,extension,mPresenter);
                        mTitleBar.showClose();
                        contentLayout.setBackgroundResource(loadDrawable("faw_red_bag_root_layout_background"));

                        break;

                    case 2:

                        childView = new RedPacketCodeView(mActivity,mPresenter.getExtension(),mPresenter);
                        mTitleBar.showClose();
                        contentLayout.setBackgroundResource(loadDrawable("faw_bg_rc_solid_white_15"));

                        break;

                }

                // Types other than 1 or 2 reach this line with childView null, after the frame has
                // already been cleared.
                mFrameLayout.addView(childView);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void showLoading(String title) {
        // Loading goes through the shared UiManager singleton, so hideLoading clears the same
        // dialog that any child view showed.
        runOnUiThread(()-> UiManager.getInstance().showLoadingDialog(mActivity,title));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(()->UiManager.getInstance().dismissLoadingDialog());
    }
}
