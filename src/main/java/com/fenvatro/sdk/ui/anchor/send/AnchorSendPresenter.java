/*
 * Sends the anchor reward. sendReward shows a loading state, builds request parameters on the
 * shared HttpRequestManager and calls sdk.activity.sendRewardV2. On either result it hides
 * loading, then toasts and detaches on the UI thread. The presenter also opens the gear dialog,
 * forwards type-picker requests to the view, and keeps the countdown set through updateSelectTime
 * for use as ttl.
 */
package com.fenvatro.sdk.ui.anchor.send;

import android.app.Activity;

import com.fenvatro.sdk.AnchorSendRequestCallback;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorRewardGear;
import com.fenvatro.sdk.ui.anchor.count.AnchorCountDialog;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

import java.util.List;

public class AnchorSendPresenter extends PBasePresneter<AnchorSendContract.View> implements AnchorSendContract.Presenter {
    /**
     * 红包倒计时
     */
    public int selectedTime = 0;
    
    public AnchorSendPresenter(Activity activity, AnchorSendContract.View iView) {
        super(activity, iView);
    }
    
    @Override
    public void sendReward(Activity activity, String amount, AnchorReward reward, AnchorRewardGear gear, boolean firstPayLimit) {
        mView.showLoading("正在发放");
        HttpRequestManager core = HttpRequestManager.getInstance();
        String userName = FawSdkManager.getInstance().userAccount.getUserName();
        String ttl = String.valueOf(selectedTime);
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onFailed(String msg) {
                // hideLoading runs on the callback's thread; only the toast and onDetached move to
                // the UI thread.
                mView.hideLoading();
                
                activity.runOnUiThread(() -> {
                    mView.toastMessage(msg);
                    onDetached();
                });
            }
            
            @Override
            public void onSuccess(String message) {
                mView.hideLoading();
                
                activity.runOnUiThread(() -> {
                    // Success also posts REFRESH_MINE_DATA before the toast.
                    postMessage(new ChannelEvent(ChannelCode.REFRESH_MINE_DATA));
                    mView.toastMessage("发放成功");
                    onDetached();
                });
            }
        };
        
        // 构建请求参数
        core.params = MapFactory.createMap(core);
        core.params.put("username", userName);
        core.params.put("num", amount);
        core.params.put("ttl", ttl);
        core.params.put("liverRewardType", String.valueOf(reward.getId()));
        // gearId is sent only when a gear is given; a null gear leaves it out.
        if (gear != null) {
            core.params.put("gearId", String.valueOf(gear.getId()));
        }
        // These four keys are always sent as empty strings.
        core.params.put("money", "");
        core.params.put("levelLimit", "");
        core.params.put("title", "");
        core.params.put("playType", "");
        // The flag is sent as "1" or "0".
        if (firstPayLimit) {
            core.params.put("firstPayLimit", "1");
        } else {
            core.params.put("firstPayLimit", "0");
        }
        core.sendRequest("sdk.activity.sendRewardV2", core.params, new AnchorSendRequestCallback(callback));
    }
    
    @Override
    public void showMoreCount(List<AnchorRewardGear> rewards) {
        // The chosen gear comes back to AnchorSendDialog as an ANCHOR_SELECT_COUNT event.
        mActivity.runOnUiThread(() -> new AnchorCountDialog(mActivity, rewards).show());
    }
    
    @Override
    public void showMoreType() {
        mView.showMoreType();
    }
    
    @Override
    public void updateSelectTime(int selectedTime) {
        this.selectedTime = selectedTime;
        
        Logger.debug("更新红包倒计时 : " + selectedTime);
    }
}
