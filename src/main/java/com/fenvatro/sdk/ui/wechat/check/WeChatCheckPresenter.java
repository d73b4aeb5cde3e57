/*
 * Presenter created by WeChatCheckDialog that adds no logic of its own and only passes the
 * activity and view to PBasePresneter.
 */
package com.fenvatro.sdk.ui.wechat.check;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class WeChatCheckPresenter extends PBasePresneter<WeChatCheckContract.View> implements WeChatCheckContract.Presenter {
    public WeChatCheckPresenter(Activity activity, WeChatCheckContract.View view) {
        super(activity, view);
    }

}
