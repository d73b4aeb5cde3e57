/*
 * Presenter for the WeChat check dialog; it only passes the activity and view to the base
 * presenter and adds no behaviour.
 */
package com.fenvatro.sdk.ui.wechat.redPacket.check;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class WeChatCheckPresenter extends PBasePresneter<WeChatCheckContract.View> implements WeChatCheckContract.Presenter {
    public WeChatCheckPresenter(Activity mActivity, WeChatCheckContract.View mView) {
        super(mActivity, mView);
    }
}
