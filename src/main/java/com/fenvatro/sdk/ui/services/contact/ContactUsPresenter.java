/*
 * Reads the SDK config from FawSdkManager and tells the view to reveal each contact option that is
 * set.
 */
package com.fenvatro.sdk.ui.services.contact;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.SdkConfigInfo;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class ContactUsPresenter extends PBasePresneter<ContactUsContract.View> implements ContactUsContract.Presenter {

    public ContactUsPresenter(Activity activity, ContactUsContract.View view) {
        super(activity, view);
    }

    @Override
    public void loadData() {

        SdkConfigInfo sdkConfig = FawSdkManager.getInstance().sdkConfig;

        // TextUtils.isEmpty treats null and an empty string alike, so either one leaves that
        // section hidden; for example, an empty phone number skips showHotLine.
        if (!TextUtils.isEmpty(sdkConfig.getCustomerServiceWebSite())) {
            mView.showWebSite(sdkConfig.getCustomerServiceWebSite());
        }
        if (!TextUtils.isEmpty(sdkConfig.getCustomerServicePhoneNumber())) {
            mView.showHotLine(sdkConfig.getCustomerServicePhoneNumber());
        }
        if (sdkConfig.isShowOnlineService()) {
            mView.ShowOnlineService();
        }
    }
}
