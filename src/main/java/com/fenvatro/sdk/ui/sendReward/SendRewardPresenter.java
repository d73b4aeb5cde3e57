/*
 * Sends a reward request for the current login account and drives the dialog's loading, toasts and
 * dismissal from the result. Each callback switches to the activity's UI thread, hides loading,
 * shows a toast, then calls onDetached, which dismisses the view and drops the reference.
 */
package com.fenvatro.sdk.ui.sendReward;

import android.app.Activity;
import android.widget.Toast;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.zennerel.extension.common.events.HgEventBus;

public class SendRewardPresenter implements SendRewardContract.Presenter {
    /**
     * Set to null in onDetached, after the view is dismissed.
     */
    private SendRewardContract.View mView;

    public SendRewardPresenter(SendRewardContract.View view) {
        mView = view;
    }

    @Override
    public void onDetached() {
        mView.dismiss();
        mView = null;
    }

    @Override
    public void sendReward(Activity activity, String count, String amount, String time) {
        try {
            // Count, amount and time go to the API unchanged; time is minutes without the min
            // suffix.
            mView.showLoading("正在发放");

            ApiManager.getInstance().sendReward(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), count, amount, time, new IApiCallback() {
                @Override
                public void onSuccess(String obj) {
                    activity.runOnUiThread(()->{
                        mView.hideLoading();
                        // Posts a null payload on the refreshMineData channel of the event bus.
                        HgEventBus.get().with("refreshMineData").post(null);
                        Toast.makeText(activity,"发放成功",Toast.LENGTH_SHORT).show();
                        // Runs last because it clears mView, which hideLoading above still needs.
                        onDetached();
                    });
                }

                @Override
                public void onFailed(String msg) {
                    activity.runOnUiThread(()->{
                        mView.hideLoading();
                        Toast.makeText(activity,"发放失败,"+msg,Toast.LENGTH_SHORT).show();
                        onDetached();
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
