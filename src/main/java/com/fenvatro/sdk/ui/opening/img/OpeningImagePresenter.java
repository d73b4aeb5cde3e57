/*
 * Runs a ten-second auto-close timer for the image opening dialog. Each tick is passed to the view
 * as a seconds value. When the timer finishes, the floating icon comes back and the presenter
 * detaches. Because onDetached cancels the timer, detaching by a tap also stops it.
 */
package com.fenvatro.sdk.ui.opening.img;

import android.app.Activity;

import com.fenvatro.sdk.manager.FloatViewManager;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CountTimeUtils;

public class OpeningImagePresenter extends PBasePresneter<OpeningImageContract.View> implements OpeningImageContract.Presenter {

    /**
     * Created once in the constructor, so startCountDown starts this same timer.
     */
    private final CountTimeUtils mTimeUtils;

    public OpeningImagePresenter(Activity mActivity, OpeningImageContract.View mView) {
        super(mActivity, mView);
        // The duration is 10 * 1000L = 10000 milliseconds.
        mTimeUtils = new CountTimeUtils(10 * 1000L, new ICountDownListener() {
            @Override
            public void onFinish() {
                /*关闭后再次显示浮标*/
                FloatViewManager.getInstance().showFloat(true);
                // The explicit outer this is needed inside the anonymous listener. It routes
                // through the overridden onDetached, so cancel runs there as well.
                OpeningImagePresenter.this.onDetached();
            }

            @Override
            public void onTick(long second) {
                // The seconds value goes through unchanged; the view adds the unit text.
                mView.countDown(second);
            }
        });
    }

    @Override
    public void startCountDown() {
        mTimeUtils.start();
    }

    @Override
    public void onDetached() {
        // A tap on the image or the close button ends the auto-close too.
        mTimeUtils.cancel();
        // The timer is cancelled before the base detach runs.
        super.onDetached();
    }
}
