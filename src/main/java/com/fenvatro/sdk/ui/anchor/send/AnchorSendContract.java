/*
 * Contract between the send-reward dialog and its presenter. The view swaps the reward frame by
 * index and opens the type picker. The presenter sends the reward request, opens the gear dialog,
 * forwards type-picker requests and stores the countdown that is sent as ttl.
 */
package com.fenvatro.sdk.ui.anchor.send;

import android.app.Activity;

import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorRewardGear;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

import java.util.List;

public interface AnchorSendContract {
    interface View extends IPBaseView {
        
        void showChildView(int index);
        
        void showMoreType();
    }
    
    interface Presenter extends IPBasePresenter {
        void sendReward(Activity context, String amount, AnchorReward anchorReward, AnchorRewardGear selectedGear, boolean firstPayLimit);
        
        void showMoreCount(List<AnchorRewardGear> rewardGears);
        
        void showMoreType();
        
        void updateSelectTime(int selectedTime);
    }
}
