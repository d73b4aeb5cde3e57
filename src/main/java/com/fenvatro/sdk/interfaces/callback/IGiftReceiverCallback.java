/*
 * Gift-list callback that adds receiverGift, which passes a row position and its GiftModel, to the
 * contract inherited from ILoadMoreCallback.
 */
package com.fenvatro.sdk.interfaces.callback;

import com.fenvatro.sdk.models.GiftModel;
import com.garnelin.ui.interfaeces.ILoadMoreCallback;

public interface IGiftReceiverCallback extends ILoadMoreCallback {

    void receiverGift(int position, GiftModel giftModel);
}
