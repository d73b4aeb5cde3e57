/*
 * Receives the MergeUserResult once a channel login or real-name payload is parsed.
 */
package com.zennerel.sdk.interfaces.channel;

import com.zennerel.sdk.models.MergeUserResult;

public interface IChannelLoginResultCallback {

    void result(MergeUserResult result);
}
