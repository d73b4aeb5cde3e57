package com.fenvatro.sdk.ui.floating.normal.main;

import android.app.Activity;

import com.fenvatro.sdk.SdkManager;
import com.garnelin.ui.BasePresenter;
import com.sdk.common.manager.ThreadPoolManager;

public class NormalFloatingPresenter extends BasePresenter<NormalFloatingContract.View> implements NormalFloatingContract.Presenter {

    public NormalFloatingPresenter(Activity activity, NormalFloatingContract.View view) {
        super(activity, view);
    }

    @Override
    public void initData() {
       // Renders the cached VIP info immediately, then reloads it on a pool thread, so opening the
       // panel never waits on the load.
       mView.initVipLevel(SdkManager.getInstance().getVipInfo());
        ThreadPoolManager.getInstance().execute(() -> {
            SdkManager.getInstance().loadVipInfo();
        });
    }
}
