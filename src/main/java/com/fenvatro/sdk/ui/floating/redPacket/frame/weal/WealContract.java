/*
 * Declares the view callbacks that receive the coupon activity's and the timed red-packet
 * activity's status for the welfare panel.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.weal;

import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface WealContract {
    interface View extends IPBaseView {
        void changeCouponActivityStatus(boolean ended , String imageUrl , boolean isRegistration , String registrationRule);
        void changeTimedActivityStatus(boolean ended , String redPacketValue , String timedRule);
    }
}
