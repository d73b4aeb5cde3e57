package com.fenvatro.sdk.ui.floating.redPacket.frame.weal;

import com.garnelin.ui.interfaeces.IBaseView;

/**
 * View callbacks through which a presenter pushes coupon and timed red-packet activity state into
 * the frame.
 */
public interface WealContract {
    interface View extends IBaseView {
        void changeCouponActivityStatus(boolean ended , String imageUrl , boolean isRegistration , String registrationRule);
        void changeTimedActivityStatus(boolean ended , String redPacketValue , String timedRule);
    }
}
