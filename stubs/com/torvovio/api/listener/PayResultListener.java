// Stand-in for the Torvovio payment core result listener.
package com.torvovio.api.listener;

import com.torvovio.api.dto.RespParams;

public interface PayResultListener {
    void onPayResult(RespParams respParams);
}
