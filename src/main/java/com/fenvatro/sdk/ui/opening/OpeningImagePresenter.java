/*
 * Runs the countdown for the opening image dialog: a CountTimeUtils timer forwards each tick to
 * the view's countDown and calls onDetached when it finishes.
 */
package com.fenvatro.sdk.ui.opening;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.utils.CountTimeUtils;

public class OpeningImagePresenter extends PBasePresneter<OpeningImageContract.View> implements OpeningImageContract.Presenter {


    public final CountTimeUtils countTimer;

    public OpeningImagePresenter(Activity context, OpeningImageContract.View view) {
        super(context, view);
        // The timer is created here but only started by startCountDown; 10000L is the length
        // handed to CountTimeUtils.
        countTimer = new CountTimeUtils(10000L, new ICountDownListener() {
            @Override
            public void onFinish() {
                OpeningImagePresenter.this.onDetached();
            }

            @Override
            public void onTick(long second) {
                view.countDown(second);
            }
        });
    }

    @Override
    public void startCountDown() {
        countTimer.start();
    }
}
