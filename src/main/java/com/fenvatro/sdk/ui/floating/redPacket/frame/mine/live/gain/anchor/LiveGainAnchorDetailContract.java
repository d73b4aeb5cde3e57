/*
 * View contract for the anchor gain detail screen; it only inherits IPBaseView.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.anchor;

import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface LiveGainAnchorDetailContract {

    interface View extends IPBaseView {

    }
}
