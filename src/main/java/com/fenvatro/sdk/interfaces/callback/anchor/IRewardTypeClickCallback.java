/*
 * Single-method callback that passes the AnchorReward chosen by a click to its handler.
 */
package com.fenvatro.sdk.interfaces.callback.anchor;

import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;

public interface IRewardTypeClickCallback {
    void click(AnchorReward anchorReward);
}
