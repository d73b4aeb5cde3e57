/*
 * Gives presenters a common base, holding the Activity and the view they drive, both fixed at
 * construction. onDetached closes the view through its dismiss callback. postMessage sends events
 * through the shared MessageManager instance.
 */
package com.zennerel.extension.common.ui.base.p;

import android.app.Activity;

import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public abstract class PBasePresneter<P extends IPBaseView> implements IPBasePresenter {

    protected final Activity mActivity;

    protected final P mView;
    
    public PBasePresneter(Activity mActivity , P mView){
        this.mActivity = mActivity;
        this.mView = mView;
    }

    @Override
    public void onDetached() {
        if(mView != null){
            // Calls the view's own dismiss: for PBaseActivity this finishes the activity, while
            // PBaseFrameLayout does nothing.
            mView.dismiss();
        }
    }

    public void postMessage(BaseMessageEvent messageEvent) {
        MessageManager.getInstance().postMessage(messageEvent);
    }
}
