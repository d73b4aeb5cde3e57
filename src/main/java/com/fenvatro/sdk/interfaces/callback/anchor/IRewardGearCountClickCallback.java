/*
 * Single-method callback that passes the AnchorRewardGear chosen by a click to its handler.
 */
package com.fenvatro.sdk.interfaces.callback.anchor;

import com.fenvatro.sdk.models.redPacket.anchor.AnchorRewardGear;

public interface IRewardGearCountClickCallback {

    void click(AnchorRewardGear gear);
}
