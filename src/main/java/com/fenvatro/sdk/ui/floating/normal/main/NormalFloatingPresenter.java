/*
 * Feeds VIP data to the floating menu: initData renders the VipInfo that FawSdkManager already
 * holds, then calls loadVipInfo on a ThreadPoolManager thread.
 */
package com.fenvatro.sdk.ui.floating.normal.main;

import android.app.Activity;

import com.fenvatro.sdk.FawSdkManager;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.manager.ThreadPoolManager;

public class NormalFloatingPresenter extends PBasePresneter<NormalFloatingContract.View> implements NormalFloatingContract.Presenter {

    public NormalFloatingPresenter(Activity activity, NormalFloatingContract.View view) {
        super(activity, view);
    }

    @Override
    public void initData() {
       mView.initVipLevel(FawSdkManager.getInstance().getVipInfo());
        // Running loadVipInfo on a pool thread keeps initData, which the dialog calls from its own
        // initData, from waiting on it.
        ThreadPoolManager.getInstance().execute(() -> {
            FawSdkManager.getInstance().loadVipInfo();
        });
    }
}
