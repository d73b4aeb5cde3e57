/*
 * Hosts the phone-binding flow as one dialog whose FrameLayout shows a single child frame at a
 * time: a tip, a phone-entry form or a code-entry form. initData subscribes to the code-sent
 * event, then lets the presenter parse the extension JSON to pick the first frame. Each frame is
 * given the presenter, so its actions go there, and the presenter calls back into showChildView to
 * switch frames.
 */
package com.fenvatro.sdk.ui.phone.binding.normal;

import android.app.Activity;
import android.widget.FrameLayout;

import com.fenvatro.sdk.ui.phone.binding.normal.frame.BindingPhoneCodeFrame;
import com.fenvatro.sdk.ui.phone.binding.normal.frame.BindingPhoneFrame;
import com.fenvatro.sdk.ui.phone.binding.normal.frame.BindingPhoneTipFrame;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class BindingPhoneDialog extends PBaseDialog<BindingPhonePresenter> implements BindingPhoneContract.View{

    /**
     * Holds the frame now shown, or null before the first switch. The event handler reads its
     * class to decide what a sent code means.
     */
    private PBaseFrameLayout childView;
    private final String extension;
    private FrameLayout mFrameLayout;

    public BindingPhoneDialog(Activity context,String aExtension) {
        super(context);
        extension=aExtension;
    }

    @Override
    protected BindingPhonePresenter initPresenter() {
        return new BindingPhonePresenter(mActivity,this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_phone_binding");
    }

    @Override
    protected void initView() {
        mFrameLayout=rootView.findViewById(loadId("faw_frame_layout"));
    }

    @Override
    protected void initData() {
        // A sent code moves the user from phone entry to code entry. If code entry is already
        // shown, that frame is told about the sent code instead.
        HgEventBus.get().with("bindingPhoneSendCodeSuccess",String.class).observe(this, phone -> {
            if(childView!=null&&childView.getClass()== BindingPhoneFrame.class){
                mPresenter.showBindingCode(phone);
            }
            if(childView!=null&&childView.getClass()== BindingPhoneCodeFrame.class){
                ((BindingPhoneCodeFrame)childView).sendCodeSuccess(phone);
            }
        });
        mPresenter.initData(extension);
    }

    @Override
    protected int initDialogWidth() {
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        }
        return DimensionsUtils.dp2px(340);
    }

    @Override
    public void showChildView(int position,String phone) {
        Logger.debug("Binding Phone --> Position : "+position+" , Phone : "+phone);
        // Frames are swapped on the UI thread, and the old frame is dismissed and removed before
        // the new one is built. Position 0 is the tip, 1 is phone entry and 2 is code entry using
        // phone; no other value creates a frame.
        mActivity.runOnUiThread(()->{
            if(childView!=null){
                childView.dismiss();
            }
            mFrameLayout.removeAllViews();
            childView=null;

            switch (position){
                case 0:
                    childView=new BindingPhoneTipFrame(mActivity,mPresenter);
                    break;
                case 1:
                    childView=new BindingPhoneFrame(mActivity,mPresenter);
                    break;
                case 2:
                    childView=new BindingPhoneCodeFrame(mActivity,mPresenter,phone);
                    break;
            }
            mFrameLayout.addView(childView);
        });
    }
}
